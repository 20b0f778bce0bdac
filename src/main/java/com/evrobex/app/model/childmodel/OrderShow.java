/*
 * Public-field record for one shared order post, with up to three images and counters.
 */
package com.evrobex.app.model.childmodel;

public class OrderShow {

	public String title;
	public String create_time;
	public String img_url_1;
	public String img_url_2;
	public String img_url_3;
	public String describe;
	public String thumbs_count;
	public String reply_count;
	public String user_id;
	public String user_nickname;
	public String product_name;
	public String share_id;
}
