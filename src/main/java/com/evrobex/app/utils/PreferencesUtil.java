/*
 * Wraps one private SharedPreferences file holding a first-run flag, an auto-login flag, a user
 * name and a password string. A single instance bound to the application Context is reused. Each
 * setter writes one key and commits synchronously, and getters fall back to false or an empty
 * string for keys never written.
 */
package com.evrobex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置：是否已看过引导页、自动登录及其用户名和密码（MD5）
 */
public class PreferencesUtil {

    private static final String PREFS_NAME = "dianzan_settings";
    private static final String KEY_LOGIN_FIRST = "login_first";
    private static final String KEY_LOGIN_AUTO = "login_auto";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PASSWORD = "user_password";

    private static PreferencesUtil mInstance;
    private Context mContext;
    private SharedPreferences mPreferences;

    private PreferencesUtil(Context context) {
        // Keeping the application context means the instance never holds on to an Activity.
        mContext = context.getApplicationContext();
        mPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesUtil getInstance(Context context) {
        // The comparison uses the application context, so calls from different Activities share
        // one instance.
        if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
            mInstance = new PreferencesUtil(context);
        }
        return mInstance;
    }

    /**
     * 是否已经启动过（看过引导页）
     */
    public boolean isLoginFrist() {
        // This stays false until setLoginFrist has been called once, and nothing in this class
        // clears it again.
        return mPreferences.getBoolean(KEY_LOGIN_FIRST, false);
    }

    /**
     * 记录已经启动过
     */
    public void setLoginFrist() {
        // commit writes to disk before it returns, so it briefly blocks the calling thread.
        mPreferences.edit().putBoolean(KEY_LOGIN_FIRST, true).commit();
    }

    public boolean isLoginAuto() {
        return mPreferences.getBoolean(KEY_LOGIN_AUTO, false);
    }

    public void setUserAuto(boolean auto) {
        mPreferences.edit().putBoolean(KEY_LOGIN_AUTO, auto).commit();
    }

    public String getUserName() {
        return mPreferences.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        mPreferences.edit().putString(KEY_USER_NAME, userName).commit();
    }

    public String getUserPassword() {
        return mPreferences.getString(KEY_USER_PASSWORD, "");
    }

    /**
     * The string is stored exactly as passed, so any hashing has to happen in the caller, e.g.
     * with CommonUtils.md5.
     */
    public void setUserPassword(String password) {
        mPreferences.edit().putString(KEY_USER_PASSWORD, password).commit();
    }
}
