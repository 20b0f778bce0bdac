/*
 * Keeps data, resultCode and requestCode as static fields, so one value set is shared
 * process-wide.
 */
package com.evrobex.app.model;

/**
 * 接获锁图像接口效果
 * 
 */
public class CrowdFundingMyLuckImgResult {
	public static String data;
	public static int resultCode;
	public static int requestCode;
}
