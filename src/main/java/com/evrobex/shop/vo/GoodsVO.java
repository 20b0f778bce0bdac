/*
 * Wraps a Product for the filter list; getId returns its product_id, which ShowInfoAdapter uses as
 * the row id.
 */
package com.evrobex.shop.vo;

import com.evrobex.app.model.childmodel.Product;

/**
 * 分类筛选列表里的一件商品
 */
public class GoodsVO {
	private Product goods;

	public GoodsVO(Product goods) {
		this.goods = goods;
	}

	public int getId() {
		return goods.product_id;
	}

	public Product getGoods() {
		return goods;
	}
}
