/*
 * Same field set as ProductPoints, but with status declared as a String instead of an int.
 */
package com.evrobex.app.model.childmodel;

import java.io.Serializable;

public class ProductPointsHistory implements Serializable{

	public String count;  //总计多少名
	/**
	 * A String, so values such as 0, 1 or 2 must be compared as text.
	 */
	public String status; //商品状态（0:未开放兑换,1:已开放兑换,2.下架）
	public String is_out; //商品是否下架（0:未下架,1:下架）
	public String authority_user; //审核人（授权人）
	public String autority_time;//审核时间
	public String create_author;//创建人
	public String create_time; //创建时间
	public String integal;  //需要的积分
	public String img_url_1;
	public String img_url_2;
	public String img_url_3;
	public String img_url_4;
	public String img_url_5;
	public String integal_product_id;
	public String integal_product_name;//名字
	public String integal_product_price;//价格
	public String integal_product_description;//商品描述
	/**
	 * Nested OrderDetail is Serializable too, as serializing this class requires.
	 */
	public OrderDetail orderDetail;
}
