/*
 * Holds one coupon as nine private fields, each read and written only through its own getter and
 * setter, with no checks or conversions.
 */
package com.evrobex.app.model.childmodel;

/**
 * 用户领到的一张优惠券
 */
public class UserCoupons {
	private String cou_brand;
	private String cou_money;
	private String cou_content;
	private String ent_dress;
	/**
	 * start_date and end_date are plain strings; nothing here parses or compares them.
	 */
	private String start_date;
	private String end_date;
	/**
	 * csd_id is a primitive int, so it reads 0 rather than null when never set.
	 */
	private int csd_id;
	private String describe;
	/**
	 * cou_id is kept as a String, unlike csd_id, and stays null until set.
	 */
	private String cou_id;

	public String getCou_brand() {
		return cou_brand;
	}

	public void setCou_brand(String cou_brand) {
		this.cou_brand = cou_brand;
	}

	public String getCou_money() {
		return cou_money;
	}

	public void setCou_money(String cou_money) {
		this.cou_money = cou_money;
	}

	public String getCou_content() {
		return cou_content;
	}

	public void setCou_content(String cou_content) {
		this.cou_content = cou_content;
	}

	public String getEnt_dress() {
		return ent_dress;
	}

	public void setEnt_dress(String ent_dress) {
		this.ent_dress = ent_dress;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public int getCsd_id() {
		return csd_id;
	}

	public void setCsd_id(int csd_id) {
		this.csd_id = csd_id;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getCou_id() {
		return cou_id;
	}

	public void setCou_id(String cou_id) {
		this.cou_id = cou_id;
	}
}
