/*
 * Holds a CrowdFundingPointsProductListResult in public field result, beside inherited
 * HomeFragmentEvent state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingPointsProductListResult;

public class CrowdFundingPointsProductListEvent extends HomeFragmentEvent {
    public CrowdFundingPointsProductListResult result;
}
