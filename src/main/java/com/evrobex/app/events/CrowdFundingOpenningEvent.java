/*
 * Holds a CrowdFundingOpenningResult in public field result, beside inherited HomeFragmentEvent
 * state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingOpenningResult;

public class CrowdFundingOpenningEvent extends HomeFragmentEvent{
    public CrowdFundingOpenningResult result;
}
