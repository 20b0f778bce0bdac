/*
 * Describes one points-product order, with its shipping details and the product it redeems. It is
 * Serializable so a whole instance can be passed as a unit.
 */
package com.evrobex.app.model.childmodel;

import java.io.Serializable;

public class IntegalList implements Serializable {

	/*"id": 1,
	"order_num": "1476246289176",
	"order_count": 5,
	"authority_user": 2,
	"status": 1,
	"authority_time": "2016-10-12 06:07:34",
	"create_time": "2016-10-12 06:07:34",
	"user_id": 2,
	"integal_product_id": 1,
	"express_name": "德邦物流"*/

	public String status;
	/**
	 * Every field is a String even where the sample shows numbers, such as status and order_count.
	 */
	public String authority_user;
	public String create_time;
	public String authority_time; // 审核时间
	public String id;
	public String order_num;
	public String order_count;
	public String user_id;
	public String integal_product_id;
	public String name;
	public String express_name;
	public String postcode;
	public String phone;
	public String address;
	/**
	 * Nested ProductPoints is itself Serializable, which Java serialization of an IntegalList
	 * requires.
	 */
	public ProductPoints product;
}
