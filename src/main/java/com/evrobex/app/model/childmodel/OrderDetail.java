/*
 * Serializable record of one points-product order, mixing int and String fields.
 */
package com.evrobex.app.model.childmodel;

import java.io.Serializable;

public class OrderDetail implements Serializable {

	/*"id": 1,
	"authority_user": 0,
	"authority_time": 0,
	"create_time": "2016-10-12 08:09:57",
	"user_id": 2,
	"integal_product_id": 1,
	"order_count": 5,
	"status": 0,  // 审核状态(0:待审核,1:已发货,2:未通过)
	"address": ""*/

	public String id;
	public int authority_user;
	/**
	 * Held as int because the sample sends 0 here. IntegalList keeps authority_time as a String
	 * timestamp instead.
	 */
	public int authority_time;
	public String create_time;
	public String user_id;
	public String integal_product_id;
	public String order_count;
	/**
	 * Primitive int, so a missing status reads as 0, the first value in the sample's code list.
	 */
	public int status;
	public String address;
	public String phone;
}
