/*
 * Plain holder, not a HomeFragmentEvent, pairing a code string with an AdPublishLimit.
 */
package com.evrobex.app.events;

import com.evrobex.app.model.childmodel.AdPublishLimit;

public class GetAdPublishLimitEvent {
    public String code;
    public AdPublishLimit result;
}
