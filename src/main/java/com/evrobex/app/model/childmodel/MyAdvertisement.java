/*
 * Private-field bean describing one advertisement: its contact details, content, value, budget and
 * two prices.
 */
package com.evrobex.app.model.childmodel;

public class MyAdvertisement {

	private String adPhone;
	private String adWebsite;
	private String content;
	private String adid;
	private String address;
	/**
	 * advalue has two accessor pairs, getAdvalue/setAdvalue and getAdValue/setAdValue, and both
	 * read and write this one field. A value set through either pair is returned by both getters.
	 */
	private String advalue;
	private String url;
	private String yuSuan;

	public String getAdWebsite() {
		return adWebsite;
	}

	public void setAdWebsite(String adWebsite) {
		this.adWebsite = adWebsite;
	}

	/**
	 * price1 and price2 are declared between methods but are ordinary private fields like the
	 * rest, each with its own getter and setter.
	 */
	private String price1;
	private String price2;

	public String getAdPhone() {
		return adPhone;
	}

	public void setAdPhone(String adPhone) {
		this.adPhone = adPhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAdid() {
		return adid;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public String getAdvalue() {
		return advalue;
	}

	public void setAdvalue(String advalue) {
		this.advalue = advalue;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getYuSuan() {
		return yuSuan;
	}

	public void setYuSuan(String yuSuan) {
		this.yuSuan = yuSuan;
	}

	public String getPrice1() {
		return price1;
	}

	public void setPrice1(String price1) {
		this.price1 = price1;
	}

	public String getPrice2() {
		return price2;
	}

	public void setPrice2(String price2) {
		this.price2 = price2;
	}

	/**
	 * Differs from setAdvalue only in letter case, so calling this overwrites whatever setAdvalue
	 * stored earlier.
	 */
	public void setAdValue(String adValue) {
		this.advalue = adValue;
	}

	public String getAdValue() {
		return advalue;
	}
}
