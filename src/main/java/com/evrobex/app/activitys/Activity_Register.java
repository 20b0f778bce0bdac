/*
 * Declares a BaseActivity subclass that adds no members or behaviour of its own.
 */
package com.evrobex.app.activitys;

import com.evrobex.app.base.BaseActivity;

public class Activity_Register extends BaseActivity {

}
