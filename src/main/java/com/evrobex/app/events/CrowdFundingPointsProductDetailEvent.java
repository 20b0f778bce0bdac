/*
 * Holds a CrowdFundingProductPointsDetailResult in public field result, beside inherited
 * HomeFragmentEvent state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingProductPointsDetailResult;

public class CrowdFundingPointsProductDetailEvent extends HomeFragmentEvent {
    public CrowdFundingProductPointsDetailResult result;
}
