/*
 * Holds a CrowdFundingResult in public field result, beside inherited state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingResult;

public class CrowdFundingEvent extends HomeFragmentEvent {
    public CrowdFundingResult result;
}
