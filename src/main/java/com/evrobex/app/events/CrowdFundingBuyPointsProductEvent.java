/*
 * Holds a CrowdFundingBuyPointsProductResult in public field result, beside inherited
 * HomeFragmentEvent state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingBuyPointsProductResult;

public class CrowdFundingBuyPointsProductEvent extends HomeFragmentEvent {
    public CrowdFundingBuyPointsProductResult result;
}
