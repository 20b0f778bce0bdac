/*
 * Holds a response code plus two money amounts held as float values.
 */
package com.evrobex.app.model;

/**
 * 获取我的资产信息的返回结果信息
 */
public class MyAssetsResult {
	  public String code;
	  public float backstageRecharge;
	  public float account_money;
}
