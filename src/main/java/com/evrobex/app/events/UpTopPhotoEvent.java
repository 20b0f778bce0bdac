/*
 * Holds a CrowdFundingBaseResult, like CrowdFundingBaseEvent does, beside inherited
 * HomeFragmentEvent state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.CrowdFundingBaseResult;

public class UpTopPhotoEvent extends HomeFragmentEvent {

    public CrowdFundingBaseResult result;
}
