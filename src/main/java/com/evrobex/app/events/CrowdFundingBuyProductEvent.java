/*
 * Holds a CrowdFundingBuyProductResult in public field result, beside inherited HomeFragmentEvent
 * state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingBuyProductResult;

public class CrowdFundingBuyProductEvent extends HomeFragmentEvent {
    public CrowdFundingBuyProductResult result;

}
