/*
 * One cart row: a Product, a quantity and a checked flag. Writing it with Java serialization also
 * requires Product to be Serializable, or NotSerializableException is thrown.
 */
package com.evrobex.shop.vo;

import com.evrobex.app.model.childmodel.Product;

import java.io.Serializable;

/**
 * 购物车里的一行：商品、购买份数和是否勾选
 */
public class CarVO implements Serializable {
	private boolean checked;
	private Product goods;
	private int num;

	public CarVO(boolean checked, Product goods, int num) {
		this.checked = checked;
		this.goods = goods;
		this.num = num;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public Product getGoods() {
		return goods;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
