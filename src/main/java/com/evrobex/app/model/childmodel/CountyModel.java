/*
 * Holds one county name through a plain getter and setter.
 */
package com.evrobex.app.model.childmodel;

/**
 * 区县（地区选择列表的一项）
 */
public class CountyModel {
	private String county;

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}
}
