/*
 * Holds one coupon record whose fields mirror the JSON sample below, though in a different order.
 * All fields are package-private, so other packages reach them only through the getter and setter
 * pairs.
 */
package com.evrobex.app.model.childmodel;

public class Coupons {
	/*"ucd_id":	1,
	"user_id":	2,
	"coupon_start_date": "2016-05-28 00:00:00",
	"coupon_end_date": "2016-06-11",
	"coupon_last_month": 2,
	"coupon_count": 0,
	"code": "ABCD",
	"baoyue": 9*/

		String ucd_id;

		/**
		 * Typed as String although the sample shows numbers for ucd_id and user_id, so callers
		 * compare these as text, not as numbers.
		 */
		String user_id;
		String coupon_start_date;
		/**
		 * Also a String while the sample value is a number. Its setter sits before
		 * coupon_end_date's setter, following this field order.
		 */
		String coupon_last_month;
		String coupon_end_date;
		/**
		 * Primitive int, so an unset count reads as 0, not null.
		 */
		int coupon_count;
		String code;
		/**
		 * Primitive int as well, so it also defaults to 0 when never set.
		 */
		int baoyue;

		public String getUcd_id() {
			return ucd_id;
		}
		public void setUcd_id(String ucd_id) {
			this.ucd_id = ucd_id;
		}
		public String getUser_id() {
			return user_id;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		public String getCoupon_start_date() {
			return coupon_start_date;
		}
		public void setCoupon_start_date(String coupon_start_date) {
			this.coupon_start_date = coupon_start_date;
		}
		public String getCoupon_last_month() {
			return coupon_last_month;
		}
		public void setCoupon_last_month(String coupon_last_month) {
			this.coupon_last_month = coupon_last_month;
		}
		public String getCoupon_end_date() {
			return coupon_end_date;
		}
		public void setCoupon_end_date(String coupon_end_date) {
			this.coupon_end_date = coupon_end_date;
		}
		public int getCoupon_count() {
			return coupon_count;
		}
		public void setCoupon_count(int coupon_count) {
			this.coupon_count = coupon_count;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public int getBaoyue() {
			return baoyue;
		}
		public void setBaoyue(int baoyue) {
			this.baoyue = baoyue;
		}


}
