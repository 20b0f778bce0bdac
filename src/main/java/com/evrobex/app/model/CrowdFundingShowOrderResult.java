package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.OrderShow;

import java.util.List;

/**
 * 晒单接口实体
 * 
 */
public class CrowdFundingShowOrderResult {
	public String code;
	/**
	 * The list key is shareList, not orderList.
	 */
	public List<OrderShow> shareList;
}
