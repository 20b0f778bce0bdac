/*
 * Holds a response code plus two integer lists, id and count.
 */
package com.evrobex.app.model;

import java.util.List;

/**
 * 买积分商品接口
 * 
 */
public class CrowdFundingBuyPointsProductResult {
	public String code;
	public List<Integer> id;
	public List<Integer> count;
}
