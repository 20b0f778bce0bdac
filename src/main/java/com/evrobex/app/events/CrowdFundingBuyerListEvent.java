/*
 * Holds a CrowdFundingBuyerListResult in public field result, beside inherited HomeFragmentEvent
 * state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingBuyerListResult;

public class CrowdFundingBuyerListEvent extends HomeFragmentEvent {
    public CrowdFundingBuyerListResult result;
}
