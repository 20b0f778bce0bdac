/*
 * Plain holder with a single string field, code, and nothing inherited.
 */
package com.evrobex.app.events;

public class PublishImageEvent {
    public String code;
}
