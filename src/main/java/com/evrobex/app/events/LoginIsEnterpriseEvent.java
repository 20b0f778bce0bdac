/*
 * Plain holder carrying only a resultcode string; it does not extend HomeFragmentEvent.
 */
package com.evrobex.app.events;

public class LoginIsEnterpriseEvent {
    public String resultcode;
}
