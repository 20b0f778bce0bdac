/*
 * Pairs a resultcode string with a LoginResult, without extending HomeFragmentEvent.
 */
package com.evrobex.app.events;

import com.evrobex.app.model.LoginResult;

public class LoginResultEvent {

    public String resultcode;

    public LoginResult result;

}
