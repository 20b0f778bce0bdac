/*
 * Holds a response code, a last_time string, a list of ProductOpenning entries and a list of
 * Product entries.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.model.childmodel.ProductOpenning;

import java.util.List;

/**
 * 获取首页接口中热门抽奖接口结果
 */
public class CrowdFundingResult {
	   public String code;
	   public String last_time;
	   public List<ProductOpenning> openList;
	   public List<Product> productList;
}
