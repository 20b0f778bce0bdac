/*
 * Holds app-wide constants for request codes and publishing and ad types, plus static display and
 * version fields; initVersion fills the version pair from the package manager.
 */
package com.evrobex.app.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class Constants {
    public final static Boolean IS_DEBUG = false;

    /**
     * Starts null and is not assigned in this class, so readers must handle null until other code
     * sets it.
     */
    public static DisplayMetrics LOCAL_DISPLAY_METRICS = null;

    /**
     * -1 and null mean initVersion has not run or could not find the package.
     */
    public static int versionCode = -1;
    public static String versionName = null;

    // 设置浮动按钮类型
    public final static int FLOAT_TYPE_OTHER = 1;
    public final static int FLOAT_TYPE_SHOP = 2;

    /**
     * RESULT REQUEST
     */
    public final static int GET_ADDRESS = 1;
    public final static int GET_PICTURES = 2;
    public final static int GET_SCOPE = 3;

    /**
     * Shares the value 100 with TYPE_FROM_PICTURES, so a result handler cannot tell the two apart
     * by code alone.
     */
    public final static int IS_FULLSELECTED = 100;
    /** 请求配置 读取ＳＤ卡中的图片 */
    public static final int TYPE_FROM_PICTURES = 100;
    /*UP_AD_TYPE 1 个人发布*/
    public static final  int PUBLISH_TYPE_PERSONAL =1;
    /*UP_AD_TYPE 2 企业发布*/
    public static final  int PUBLISH_TYPE_ENTERPRISE=2;
    /*从系统相机获取照片*/
    public static final int CHOOSE_PICTURE =12;
    public static final int CAMERA_MYLUCK_REQUEST = 21;

    /*广告类型*/
    /**图片类型*/
    public static final int AD_TYPE_IMG = 1;
    /**son_type 2 视频*/
    public static final int AD_TYPE_VIDEO =2;

    public static final int SCOPE_ONE=1;
    public static final int SCOPE_TWO=2;

/***
 * 获取version信息
 */
public static void initVersion(Context context) {
    try {
        // Looks up the fixed package name rather than context.getPackageName(), so the values
        // always describe that package.
        Constants.versionCode = context.getPackageManager().getPackageInfo(
                "com.evrobex.app", 0).versionCode;
        Constants.versionName = context.getPackageManager().getPackageInfo(
                "com.evrobex.app", 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
        // On failure only the stack trace is printed, and both fields keep their previous values.
        e.printStackTrace();
    }
}
}
