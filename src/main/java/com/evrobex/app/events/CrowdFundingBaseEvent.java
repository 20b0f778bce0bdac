/*
 * Holds a CrowdFundingBaseResult in public field result, beside inherited HomeFragmentEvent state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingBaseResult;

public class CrowdFundingBaseEvent extends HomeFragmentEvent {
    public CrowdFundingBaseResult result;
}
