/*
 * Feeds an ExpandableListView with category groups and their items from two string-array
 * resources. The constructor splits each entry of the children array on commas into the items for
 * the group at the same index, and every other method reads those fixed arrays. Group rows use the
 * platform expandable-list item layout and child rows the single-line layout.
 */
package com.evrobex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evrobex.app.R;

/**
 * 商品分类：大类和各自的小类，取自资源 shop_sort_groups / shop_sort_children
 * （shop_sort_children 的第 i 项是第 i 个大类的小类，用逗号分隔）
 */
public class SortAdapter extends BaseExpandableListAdapter {
	private Context context;
	private String[] groups;
	private String[][] children;

	public SortAdapter(Context context) {
		this.context = context;
		groups = context.getResources().getStringArray(R.array.shop_sort_groups);
		String[] all = context.getResources().getStringArray(R.array.shop_sort_children);
		children = new String[groups.length][];
		for (int i = 0; i < groups.length; i++) {
			// The children array needs at least as many entries as groups, and extra entries are
			// ignored. split drops trailing empty strings, so "a,b," gives two items, while an
			// empty entry gives one empty item.
			children[i] = all[i].split(",");
		}
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children[groupPosition][childPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are indexes; they stay stable because the arrays never change after construction.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
		if (v == null) {
			// Both platform layouts are a single TextView, which is why the row itself is cast.
			v = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) v).setText(groups[groupPosition]);
		return v;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
		if (v == null) {
			v = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) v).setText(children[groupPosition][childPosition]);
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
