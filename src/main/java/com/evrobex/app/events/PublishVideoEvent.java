/*
 * Plain holder with a code string and an int ad_id.
 */
package com.evrobex.app.events;

public class PublishVideoEvent {
    public String code;
    public int ad_id;
}
