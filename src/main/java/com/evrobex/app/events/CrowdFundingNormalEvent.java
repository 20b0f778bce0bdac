/*
 * Holds a CrowdFundingNormalResult in public field result, beside inherited HomeFragmentEvent
 * state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingNormalResult;

public class CrowdFundingNormalEvent extends HomeFragmentEvent {
    public CrowdFundingNormalResult result;
}
