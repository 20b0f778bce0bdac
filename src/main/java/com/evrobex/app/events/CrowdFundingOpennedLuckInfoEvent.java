/*
 * Holds a CrowdFundingOpennedLuckInfoResult in public field result, beside inherited
 * HomeFragmentEvent state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingOpennedLuckInfoResult;

public class CrowdFundingOpennedLuckInfoEvent extends HomeFragmentEvent {
    public CrowdFundingOpennedLuckInfoResult result;
}
