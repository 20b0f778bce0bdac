/*
 * Writes error-level logs under a fixed tag, only while Constants.IS_DEBUG is true.
 */
package com.evrobex.app.utils;

import android.util.Log;

import com.evrobex.app.config.Constants;

/**
 * 日志工具，只在调试模式下输出
 */
public class LogUtil {

    private static final String TAG = "dianzan";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text null.
        if (Constants.IS_DEBUG)
            Log.e(TAG, String.valueOf(msg));
    }
}
