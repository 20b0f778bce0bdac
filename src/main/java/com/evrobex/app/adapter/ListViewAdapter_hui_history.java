/*
 * Lists used coupons with the same list_item_hui layout as the active-coupon list, one row per
 * UserCoupons. getView reuses a recycled row's ViewHolder or builds a new one, then writes the
 * brand, amount, content and dates. It gives every row the same light-gray background and a gray
 * button labelled "已使用" (used), so no row is shown in the colour palette.
 */
package com.evrobex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.UserCoupons;

import java.util.List;
import java.util.Random;

public class ListViewAdapter_hui_history extends BaseAdapter {
    private List<UserCoupons> list;
    private Context context;
    private int TIME = 3000;
    private int[] color = {R.color.hui_a, R.color.hui_b, R.color.hui_c,R.color.hui_d};
    /**
     * A single field that each getView call reassigns before use, so it refers only to the row
     * being bound.
     */
    private ViewHolder hold;
    Random random = new Random();

    public ListViewAdapter_hui_history(Context context,List<UserCoupons> list) {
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
        // New rows get their seven views looked up once and saved as the tag; recycled rows read
        // that holder back.
        if (convertView == null) { // 缓存convertView
            hold = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_hui, null); // 给convertView填充内容
            hold.ad_title_hui = (TextView) convertView.findViewById(R.id.ad_title_hui);
            hold.list_item_value = (TextView) convertView.findViewById(R.id.list_item_value);
            hold.tv_consume = (TextView) convertView.findViewById(R.id.tv_consume);
            hold.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            hold.tv_stop_time = (TextView) convertView.findViewById(R.id.tv_stop_time);
            hold.LL_color=(LinearLayout) convertView.findViewById(R.id.LL_hui);
            hold.btn_use=(TextView) convertView.findViewById(R.id.btn_use);
            convertView.setTag(hold);
        } else { // 直接取得hold
            hold = (ViewHolder) convertView.getTag();
        }
        // Values are set on every bind, so a recycled row never keeps the text of a previous
        // coupon.
        UserCoupons node = list.get(position);

        hold.ad_title_hui.setText(node.getCou_brand());
        hold.list_item_value.setText(node.getCou_money());
        hold.tv_consume.setText(node.getCou_content());
        hold.tv_start_time.setText(node.getStart_date());
        hold.tv_stop_time.setText(node.getEnd_date());
        // A fixed gray background replaces any per-position colour, so every row looks the same
        // whatever its index.
        hold.LL_color.setBackgroundResource(R.color.lightgray);
        // The button label and background are set again on each bind, so a recycled row always
        // shows the used state.
        hold.btn_use.setText("已使用");
        hold.btn_use.setBackgroundResource(R.color.lightgray);
        return convertView;
    }

    class ViewHolder {
        TextView  text, ad_title_hui,list_item_value,tv_consume,
                tv_start_time,tv_stop_time,btn_use;
        ImageView ad_image;
        LinearLayout LL_color;
    }

}
