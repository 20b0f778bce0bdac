/*
 * Holds a response code and a single ProductPoints object under product.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.ProductPoints;

/**
 * 获取积分商品详情接口实体类
 * 
 */
public class CrowdFundingProductPointsDetailResult {
	 public String code;
	 public ProductPoints product;
}
