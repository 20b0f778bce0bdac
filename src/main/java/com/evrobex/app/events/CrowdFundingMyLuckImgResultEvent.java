/*
 * Holds a CrowdFundingMyLuckImgResult in public field result, beside inherited HomeFragmentEvent
 * state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingMyLuckImgResult;

public class CrowdFundingMyLuckImgResultEvent extends HomeFragmentEvent {
    public CrowdFundingMyLuckImgResult result;
}
