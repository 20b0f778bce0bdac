/*
 * Holds a CrowdFundingMyBuyRecordResult in public field result, beside inherited HomeFragmentEvent
 * state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingMyBuyRecordResult;

public class CrowdFundingMyBuyRecordEvent extends HomeFragmentEvent{
    public CrowdFundingMyBuyRecordResult result;
}
