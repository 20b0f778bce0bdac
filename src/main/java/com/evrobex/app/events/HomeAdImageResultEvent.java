/*
 * Holds an AdImageListInformaction in public field result, beside inherited HomeFragmentEvent
 * state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.AdImageListInformaction;

public class HomeAdImageResultEvent extends HomeFragmentEvent {
    public AdImageListInformaction result;
}
