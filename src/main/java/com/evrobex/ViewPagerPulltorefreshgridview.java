/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.evrobex;

public class ViewPagerPulltorefreshgridview {
}
