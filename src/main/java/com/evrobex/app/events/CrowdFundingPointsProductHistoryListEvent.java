/*
 * Holds a CrowdFundingPointsProductHistoryListResult in public field result, beside the state
 * inherited from HomeFragmentEvent.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingPointsProductHistoryListResult;

public class CrowdFundingPointsProductHistoryListEvent extends HomeFragmentEvent {
    public CrowdFundingPointsProductHistoryListResult result;
}
