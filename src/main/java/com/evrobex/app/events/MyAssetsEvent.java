/*
 * Holds a MyAssetsResult in public field result, beside inherited state.
 */
package com.evrobex.app.events;

import com.evrobex.app.base.HomeFragmentEvent;
import com.evrobex.app.model.MyAssetsResult;

public class MyAssetsEvent extends HomeFragmentEvent{
    public MyAssetsResult result;
}
