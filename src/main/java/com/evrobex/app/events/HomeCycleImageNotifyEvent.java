/*
 * Holds a CycleImageNotify in public field result, beside inherited HomeFragmentEvent state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CycleImageNotify;

public class HomeCycleImageNotifyEvent extends HomeFragmentEvent {
    public CycleImageNotify result;
}
