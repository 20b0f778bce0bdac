/*
 * Holds a response code and a list of ProductOpenning entries under openList.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.ProductOpenning;

import java.util.List;

/**
 * 首页接口中的正在开奖接口
 * 
 */
public class CrowdFundingOpenningResult {
	public String code;
	public List<ProductOpenning> openList;
}
