/*
 * Holds app-wide shared state and helpers. It keeps a static province list that other code can
 * fill and reuse, and maps server result codes to user-facing Chinese messages. It also reads the
 * full display size through reflection and finds the running Application, which CustomUtil and
 * FileUtil use as their Context. The methods keep no state of their own, and every caller shares
 * the one mutable province list.
 */
package com.evrobex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.evrobex.app.config.AppConfig;
import com.evrobex.app.model.childmodel.Area;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据与公共方法
 */
public class ApplicationUtil {

    /**
     * 省份列表缓存，第一次取到后不再请求
     */
    public static List<Area> Provinces = new ArrayList<Area>();

    /**
     * 根据服务器返回码取得提示信息
     */
    public static String getErrorStringByErrorCode(String code) {
        // A switch on a null String throws NullPointerException, so null is answered here with the
        // generic message, without the code suffix the default branch adds.
        if (code == null)
            return "未知错误，请重试！";
        switch (code) {
            case AppConfig.NET_ERROR:
                return "网络连接失败，请检查网络！";
            case AppConfig.JSON_ERROR:
                return "访问出错，请重试！";
            case "0404":
                return "参数出现错误，请重试！";
            case AppConfig.LOGIN_USER_OTHER_PLACES:
                return "该账号已在其他设备上登陆！";
            case AppConfig.LOGIN_USER_UNREGISTER:
                return "用户未注册！";
            case AppConfig.LOGIN_PWD_UNMATH:
                return "用户名或密码错误！";
            case AppConfig.LOGIN_USER_ISLOGIN:
                return "该用户已经登录！";
            // Several codes fall through to one shared message, so inserting a case between them
            // would split the group.
            case AppConfig.DATABASE_FAILURE:
            case AppConfig.DATABASE_ERR:
            case AppConfig.CF_DATABASE_ERR:
                return "数据库异常！";
            case AppConfig.FILE_FAILURE:
                return "文件存储或读取失败！";
            case AppConfig.PARAMETER_FAILED:
                return "参数获取失败！";
            case AppConfig.NO_DATA:
                return "没有广告数据";
            case AppConfig.CF_GET_NO_SHARE_INFO:
                return "未获取到管理共享人信息";
            case AppConfig.CROWD_FUNDING__UPLOAD_FAILURE:
                return "晒单发布失败";
            case AppConfig.CF_GET_DATA_FAILURE:
                return "获取数据失败";
            case AppConfig.CF_NO_BUYER:
                return "当前没有伴买人";
            case AppConfig.CROWD_FUNDING_NO_LUCK_INFO:
                return "暂无中奖信息";
            case AppConfig.CF_NO_BUY_RECORD:
                return "没有购买记录";
            case AppConfig.NOT_SUFFICIENT_FUNDS:
                return "余额不足，请充值！";
            case AppConfig.PRODUCT_BUY_FAILED:
                return "疑似非法交易，产品购买失败";
            case AppConfig.POINTS_NOT_ENOUGH:
                return "积分余额不足！";
            case AppConfig.POINTS_PRODUCT_BUY_FAILURE:
                return "疑似非法交易，积分产品购买失败";
            case AppConfig.POINTS_PRODUCT_GET_FAILED:
            case AppConfig.POINTS_PRODUCT_GET_FAILURE:
                return "获取积分产品失败";
            case AppConfig.POINTS_PRODUCT_ORDER_GET_FAILED:
                return "获取积分产品订单失败";
            // Unrecognised codes keep the generic message with the raw code appended, e.g. code X
            // gives the message followed by (X).
            default:
                return "未知错误，请重试！(" + code + ")";
        }
    }

    /**
     * 屏幕的真实宽高（像素，包括虚拟按键区域）：{宽, 高}
     */
    public static int[] getRealScreenSize(Activity activity) throws Exception {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics is looked up and invoked by reflection, and any failure in the lookup or
        // call is thrown straight to the caller.
        Method method = Display.class.getMethod("getRealMetrics", DisplayMetrics.class);
        method.invoke(display, dm);
        // Index 0 is the width and index 1 is the height, both in pixels.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 当前应用的 Context，供无法传入 Context 的工具类使用
     */
    static Context getAppContext() {
        try {
            // ActivityThread is a hidden framework class, so it is reached by name, and its static
            // currentApplication is invoked with a null receiver.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure is printed and yields null, so callers must check the result
            // before use.
            return null;
        }
    }
}
