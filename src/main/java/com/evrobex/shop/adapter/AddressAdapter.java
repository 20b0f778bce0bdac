/*
 * Shows AddressVO entries in the platform two-line row, one row per list element: name and phone
 * above, address and postcode below. The adapter reads the list it was given on every call, so
 * changes to that list appear once the adapter is notified.
 */
package com.evrobex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrobex.shop.vo.AddressVO;

import java.util.List;

/**
 * 收货地址列表：第一行姓名和电话，第二行地址和邮编
 */
public class AddressAdapter extends BaseAdapter {
	private Context context;
	private List<AddressVO> list;

	public AddressAdapter(Context context, List<AddressVO> list) {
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
		// Ids are positions, so they shift when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			// A recycled row is reused as it is; only its two texts are rewritten.
			v = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Fields are joined with two spaces, and a null field shows as the text null through
		// string concatenation.
		AddressVO address = list.get(position);
		((TextView) v.findViewById(android.R.id.text1)).setText(address.name + "  " + address.tel);
		((TextView) v.findViewById(android.R.id.text2)).setText(address.address + "  " + address.postcode);
		return v;
	}
}
