/*
 * Supplies a list of strings to an AdapterView, one row per string, using the platform's
 * single-text-line layout and reusing a recycled row when one is passed in. A null list counts as
 * empty, and each item id is its row position.
 */
package com.evrobex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 一行一个文字的列表（对话框里的选项），getItem 返回该行的文字
 */
public class SimpleListAdapter extends BaseAdapter {
    private List<String> mItems;
    private Context mContext;

    public SimpleListAdapter(Context context, List<String> items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mItems.get(position));
        return convertView;
    }
}
