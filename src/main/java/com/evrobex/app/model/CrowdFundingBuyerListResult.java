/*
 * Holds a response code and a list of Buyer entries under OrderList.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.Buyer;

import java.util.List;

/**
 * 购买记录列表接口 bean
 * 
 */
public class CrowdFundingBuyerListResult {
	   public String code;
	   public List<Buyer> OrderList;
}
