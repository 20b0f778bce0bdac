/*
 * Holds only a response code string, which the upload loader copies into its event.
 */
package com.evrobex.app.model;

/**
 * 众筹接口成功失败返回结果
 *
 */
public class CrowdFundingBaseResult {
	  public String code;
}
