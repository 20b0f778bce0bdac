/*
 * Holds a response code and a list of ProductOpenned entries under product_list.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.ProductOpenned;

import java.util.List;

/**
 * 获取自己的某个抽奖记录的结果
 * 
 */
public class CrowdFundingMyBuyRecordResult {
	public String code;
	public List<ProductOpenned> product_list;
}
