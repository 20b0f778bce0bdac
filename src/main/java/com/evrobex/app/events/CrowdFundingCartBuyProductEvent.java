/*
 * Holds a CrowdFundingBuyProductResult, the same result type CrowdFundingBuyProductEvent carries,
 * as result.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingBuyProductResult;

public class CrowdFundingCartBuyProductEvent extends HomeFragmentEvent {
    public CrowdFundingBuyProductResult result;
}
