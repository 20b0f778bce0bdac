/*
 * Holds one city name through a plain getter and setter.
 */
package com.evrobex.app.model.childmodel;

/**
 * 城市（地区选择列表的一项）
 */
public class CityModel {
	private String city;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
