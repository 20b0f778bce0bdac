/*
 * Holds a response code and a list of Product entries under productList.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.Product;

import java.util.List;

/**
 * 点击抢购 -- 普通众筹接口
 * 
 */
public class CrowdFundingNormalResult {
	  public String code;
	  public List<Product> productList;
}
