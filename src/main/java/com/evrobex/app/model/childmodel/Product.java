package com.evrobex.app.model.childmodel;

import java.io.Serializable;

/**
 * Base class for ProductOpenned and ProductOpenning. Fields added here are inherited and
 * serialized by both.
 */
public class Product implements Serializable {

	//商品模型
	public int product_id;
	public String product_description; //商品描述
	public String product_name;
	public String product_price;
	/**
	 * speed and total_speed are int, so an unset value reads as 0. The sample total_speed of
	 * 269840 fits easily.
	 */
	public int speed;         //商品起印进度
	public String open_time;
	public String create_author;// "phone"
	public String create_time; //帖子发布时 间 "create_time": "2016-07-25T02:58:14.000Z",
	public String per_price;  //"per_price": 1
	public String img_url_1;
	public String img_url_2;
	public String img_url_3;
	public String img_url_4;
	public String img_url_5;
	public String authority_user;//"authority_user": 4,
	public String autority_time;//"create_time": " 2015-03-04 04:35:24",
	public String periods;  //当前期號
	public String is_hot;//"is_hot": 1, 是否是热销商品
	public String status;  //商品状态 "status": "0",
	public String author_status;
	/**
	 * The price fields are text, so parse them before doing arithmetic.
	 */
	public String confused_description;//商品进度表述
	public int total_speed; //  "total_speed": 269840,总进度
	public String product_cost;  //成本价

	//商家信息
	public String province; //省
	public String city;//市
	public String district;//县区
	public String business_addr;//地址
	public String bussiness_phone;//电话
}
