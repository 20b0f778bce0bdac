/*
 * Holds a response code and a list of Product entries under openList.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.Product;

import java.util.List;

/**
 * 点开奖图标，获取所有已开奖列表
 * 
 */
public class CrowdFundingOpennedResult {
	public String code;
	public List<Product> openList;
}
