/*
 * Holds a CrowdFundingMyLuckImgResult, the same type CrowdFundingMyLuckImgResultEvent carries, as
 * result.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingMyLuckImgResult;

public class MyInfoImgResultEvent extends HomeFragmentEvent{
    public CrowdFundingMyLuckImgResult result;
}
