/*
 * Holds an AdListInfo plus an int type; FragmentADImage acts only when type equals
 * Constants.AD_TYPE_IMG.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.AdListInfo;

public class HomeAdInfoResultEvent extends HomeFragmentEvent {
    public AdListInfo result;
    public int type;
}
