/*
 * Declares no fields, so only its type and inherited HomeFragmentEvent state distinguish it.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;

public class CrowdFundingHomeResultEvent extends HomeFragmentEvent {

}
