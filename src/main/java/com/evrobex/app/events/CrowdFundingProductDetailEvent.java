/*
 * Holds a CrowdFundingProductDetailResult in public field result, beside inherited
 * HomeFragmentEvent state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingProductDetailResult;

public class CrowdFundingProductDetailEvent extends HomeFragmentEvent {
    public CrowdFundingProductDetailResult result;
}
