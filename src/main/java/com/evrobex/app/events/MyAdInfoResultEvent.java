/*
 * Pairs a resultcode string with a MyAdListInfo result, without extending HomeFragmentEvent.
 */
package com.evrobex.app.events;

import com.evrobex.app.model.MyAdListInfo;

public class MyAdInfoResultEvent {
    public String resultcode;
    public MyAdListInfo result;
}
