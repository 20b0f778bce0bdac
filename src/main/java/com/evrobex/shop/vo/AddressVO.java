/*
 * A mutable holder for one address's four text fields; UpdateAddressActivity edits its public
 * fields in place.
 */
package com.evrobex.shop.vo;

/**
 * 一条收货地址
 */
public class AddressVO {
	public String name;
	public String tel;
	public String address;
	public String postcode;

	public AddressVO(String name, String tel, String address, String postcode) {
		this.name = name;
		this.tel = tel;
		this.address = address;
		this.postcode = postcode;
	}
}
