/*
 * An event object carrying one result code string, public and null until set.
 */
package com.evrobex.app.base;

public class HomeFragmentEvent {
    public String resultcode;
}
