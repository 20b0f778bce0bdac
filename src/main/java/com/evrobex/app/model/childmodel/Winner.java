package com.evrobex.app.model.childmodel;

public class Winner {
	public String buy_time; // buy_count 商品数量	 	   user_name 用户昵称	 	    user_topphoto 用户头像  									   open_time 中奖时间
	public String open_time;
	public String luck_number;
	public String user_name;
	public String user_topphoto;
	public String user_telephone;
	/**
	 * buy_count is text, so parse it before counting or comparing.
	 */
	public String buy_count; //参与次数
}
