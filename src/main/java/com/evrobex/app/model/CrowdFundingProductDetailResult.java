/*
 * Holds a response code, one Product, a list of Buyer entries and one Winner; any part missing
 * from the response stays null.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.Buyer;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.model.childmodel.Winner;

import java.util.List;

/**
 * 获取抽奖商品详情接口
 * 
 */
public class CrowdFundingProductDetailResult {
	   public String code;
	   public Product product;
	   public List<Buyer> buyerList;
	   public Winner winner;
}
