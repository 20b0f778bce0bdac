/*
 * Holds three amounts as strings, account_money, user_score and earn_money, beside inherited
 * HomeFragmentEvent state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;

public class MyAccountEvent extends HomeFragmentEvent {

    public String account_money;
    public String user_score;
    public String earn_money;
}
