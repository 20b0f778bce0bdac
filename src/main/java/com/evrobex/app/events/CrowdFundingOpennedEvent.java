/*
 * Holds a CrowdFundingOpennedResult in public field result, beside inherited HomeFragmentEvent
 * state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingOpennedResult;

public class CrowdFundingOpennedEvent extends HomeFragmentEvent {

    public CrowdFundingOpennedResult result;
}
