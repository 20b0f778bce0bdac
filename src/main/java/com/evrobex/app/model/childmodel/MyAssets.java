/*
 * Empty class with no fields or methods.
 */
package com.evrobex.app.model.childmodel;

public class MyAssets {

}
