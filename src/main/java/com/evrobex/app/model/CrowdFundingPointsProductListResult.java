/*
 * Holds a response code and a list of ProductPoints entries under the integalList key.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.ProductPoints;

import java.util.List;

/**
 * 点击积分商城后，获取积分商品列表的bean返回值
 * 
 */
public class CrowdFundingPointsProductListResult {
	 public String code;
	 public List<ProductPoints> integalList;
}
