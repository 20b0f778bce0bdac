/*
 * Plain holder for a list of Area objects, an int type and a code string.
 */
package com.evrobex.app.events;

import com.evrobex.app.model.childmodel.Area;

import java.util.List;

public class LoadAreaEvent {

    public List<Area> areas;

    public int type;

    public String code;

}
