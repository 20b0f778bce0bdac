/*
 * Plain holder for a JobDirection list in enterprise_one, with an int level and a code string.
 */
package com.evrobex.app.events;

import com.evrobex.app.model.childmodel.JobDirection;

import java.util.List;

public class LoadScopeEvent {
    public int level;
    public String code;
    public List<JobDirection> enterprise_one;

}
