/*
 * Holds a CrowdFundingShowOrderResult in public field result, beside inherited HomeFragmentEvent
 * state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingShowOrderResult;

public class CrowdFundingOrderShowEvent extends HomeFragmentEvent {
    public CrowdFundingShowOrderResult result;
}
