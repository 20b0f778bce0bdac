package com.evrobex.app.model.childmodel;

/**
 * open_periods is long because the sample 201604220686 exceeds the int maximum of 2147483647.
 * open_number, 100100100, fits in an int.
 */
public class OrderWinInfo {

	/*"open_periods": 201604220686,
	"open_number": 100100100,
	"product": "第104期原创方案纯51vip会员",
	"craete_time": "2015年03月05日 18:28:56",
	"status": "未使用",
	"product_id": 1*/

	public long open_periods;
	public int open_number;
	public long total;
	public int orderCount;
	public String craete_time;
	public String status;
	public String product_id;
	public String win_id;
	 /*"win_id":6,
		"user_id":1,
		"product_id":1,
		"ticket_id":2,
		"win_num":100076997*/

	public String user_id;
	public String ticket_id;
	public String win_num;
}
