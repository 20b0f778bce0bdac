/*
 * Small shared helpers: a lowercase MD5 hex string of a string's UTF-8 bytes, and one app-wide
 * guard against repeated taps.
 */
package com.evrobex.app.utils;

import java.io.UnsupportedEncodingException;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * Time of the last accepted tap, shared by every caller in the app.
     */
    private static long lastClickTime;

    /**
     * 密码的MD5摘要，与登录时 MD5.getMessageDigest 的结果一致
     */
    public static String md5(String str) {
        try {
            return MD5.getMessageDigest(str.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 两次点击间隔小于500毫秒时视为重复点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // Only accepted taps move lastClickTime, e.g. taps at 1000, 1300 and 1600 ms return false,
        // true, false.
        if (0 < interval && interval < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
