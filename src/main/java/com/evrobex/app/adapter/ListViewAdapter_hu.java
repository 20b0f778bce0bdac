/*
 * Lists a user's coupons from the list_item_hui layout, one row per UserCoupons. getView reuses a
 * recycled row's ViewHolder or builds one, writes the brand, amount, content and the start and end
 * dates, and colours each row's background from a four-colour palette chosen by position.
 */
package com.evrobex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.UserCoupons;

import java.util.List;
import java.util.Random;

public class ListViewAdapter_hu extends BaseAdapter {
    private List<UserCoupons> list;
    private Context context;
    private int TIME = 3000;
    /**
     * Four background colour resources, picked in turn by row position.
     */
    private int[] color = {R.color.hui_a, R.color.hui_b, R.color.hui_c, R.color.hui_d};
    /**
     * One field shared across getView calls; each call reassigns it, so it holds only the current
     * row's views.
     */
    private ViewHolder hold;

    Random random = new Random();

    public ListViewAdapter_hu(Context context, List<UserCoupons> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with a null root, so the layout's own root layout params are not applied to the
        // row.
        if (convertView == null) { // 缓存convertView
            hold = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_hui, null); // 给convertView填充内容
            hold.ad_title_hui = (TextView) convertView.findViewById(R.id.ad_title_hui);
            hold.list_item_value = (TextView) convertView.findViewById(R.id.list_item_value);
            hold.tv_consume = (TextView) convertView.findViewById(R.id.tv_consume);
            hold.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            hold.tv_stop_time = (TextView) convertView.findViewById(R.id.tv_stop_time);
            hold.LL_color = (LinearLayout) convertView.findViewById(R.id.LL_hui);
            hold.btn_use = (TextView) convertView.findViewById(R.id.btn_use);
            convertView.setTag(hold);
        } else { // 直接取得hold
            hold = (ViewHolder) convertView.getTag();
        }
        // position is within 0 to getCount()−1, so list.get does not go out of range.
        UserCoupons node = list.get(position);

        hold.ad_title_hui.setText(node.getCou_brand());
        hold.list_item_value.setText(node.getCou_money());
        hold.tv_consume.setText(node.getCou_content());
        hold.tv_start_time.setText(node.getStart_date());
        hold.tv_stop_time.setText(node.getEnd_date());
        // position % 4 repeats the palette every four rows: row 5 gives index 1 and so gets hui_b,
        // and row 8 gives index 0 and gets hui_a.
        hold.LL_color.setBackgroundResource(color[position % 4]);
        return convertView;
    }

    class ViewHolder {
        TextView ad_title_hui, text, list_item_value, tv_consume, tv_start_time, tv_stop_time, btn_use;
        LinearLayout LL_color;
    }

}
