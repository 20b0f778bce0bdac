/*
 * Shows GoodsVO items in the platform two-line row: the product name above and the per-portion
 * price below. Each row reads the Product wrapped in its GoodsVO, and row ids come from that
 * product's id instead of the position.
 */
package com.evrobex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrobex.app.model.childmodel.Product;
import com.evrobex.shop.vo.GoodsVO;

import java.util.ArrayList;

/**
 * 分类筛选的商品列表：商品名和每份价格
 */
public class ShowInfoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GoodsVO> list;

	public ShowInfoAdapter(Context context, ArrayList<GoodsVO> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from GoodsVO.getId, which is the product's product_id.
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			v = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// per_price is joined between the currency sign and the suffix, so a value of 12 shows as
		// ￥12/份.
		Product goods = list.get(position).getGoods();
		((TextView) v.findViewById(android.R.id.text1)).setText(goods.product_name);
		((TextView) v.findViewById(android.R.id.text2)).setText("￥" + goods.per_price + "/份");
		return v;
	}
}
