package com.evrobex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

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
        if (code == null)
            return "未知错误，请重试！";
        switch (code) {
            case "404":
                return "网络连接失败，请检查网络！";
            case "500":
                return "访问出错，请重试！";
            case "0404":
                return "参数出现错误，请重试！";
            case "4010":
                return "该账号已在其他设备上登陆！";
            case "10003":
                return "用户未注册！";
            case "10004":
                return "用户名或密码错误！";
            case "10005":
                return "该用户已经登录！";
            case "400":
            case "888897":
            case "666697":
                return "数据库异常！";
            case "401":
                return "文件存储或读取失败！";
            case "999998":
                return "参数获取失败！";
            case "17001":
                return "没有广告数据";
            case "777798":
                return "未获取到管理共享人信息";
            case "777709":
                return "晒单发布失败";
            case "888899":
                return "获取数据失败";
            case "888893":
                return "当前没有伴买人";
            case "888894":
                return "暂无中奖信息";
            case "888895":
                return "没有购买记录";
            case "888896":
                return "余额不足，请充值！";
            case "888898":
                return "疑似非法交易，产品购买失败";
            case "666696":
                return "积分余额不足！";
            case "666698":
                return "疑似非法交易，积分产品购买失败";
            case "666695":
            case "666692":
                return "获取积分产品失败";
            case "666693":
                return "获取积分产品订单失败";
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
        Method method = Display.class.getMethod("getRealMetrics", DisplayMetrics.class);
        method.invoke(display, dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 当前应用的 Context，供无法传入 Context 的工具类使用
     */
    static Context getAppContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
