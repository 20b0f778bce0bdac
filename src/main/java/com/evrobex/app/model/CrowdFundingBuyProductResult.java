/*
 * Holds a response code plus two integer lists, id and count.
 */
package com.evrobex.app.model;

import java.util.List;

/**
 * 发起购买接口bean
 * 
 */
public class CrowdFundingBuyProductResult {
	public String code;
	public List<Integer> id;
	public List<Integer> count;
}
