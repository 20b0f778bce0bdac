/*
 * Holds one province name, read and written through a plain getter and setter.
 */
package com.evrobex.app.model.childmodel;

/**
 * 省份（地区选择列表的一项）
 */
public class ProvinceModel {
	private String province;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
