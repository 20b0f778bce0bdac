/*
 * Holds a response code and a list of IntegalList entries under the integalList key.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.IntegalList;

import java.util.List;

/**
 * 获取历史积分商品列表结果
 * 
 */
public class CrowdFundingPointsProductHistoryListResult {
	  public String code;
	  public List<IntegalList> integalList;
}
