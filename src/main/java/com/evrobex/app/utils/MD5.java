/*
 * Turns a byte array into its MD5 digest as lowercase hex text, returning null if MD5 is
 * unavailable.
 */
package com.evrobex.app.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 返回32位小写十六进制的MD5摘要
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md = digest.digest(buffer);
            // The 16 digest bytes become 32 characters.
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // The high nibble comes first, and the mask drops the sign bits added by byte
                // promotion, e.g. byte 0xAB gives 'a' then 'b'.
                str[k++] = HEX_DIGITS[(b >>> 4) & 0x0f];
                str[k++] = HEX_DIGITS[b & 0x0f];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
