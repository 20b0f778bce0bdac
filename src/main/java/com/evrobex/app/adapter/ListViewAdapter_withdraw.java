/*
 * Shows withdrawal records in a list, one row per State, built from the ui_withdrawal_state_item
 * layout. getView inflates a row only when no recycled view is offered and keeps its views in a
 * ViewHolder stored as the row's tag. It then writes the payment account name, amount, withdrawal
 * date and status.
 */
package com.evrobex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.State;

import java.util.List;

public class ListViewAdapter_withdraw extends BaseAdapter {
    private List<State> list;

    private Context context;
    private int TIME = 3000;

    public ListViewAdapter_withdraw(Context context, List<State> list) {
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
        // A fresh holder is made on every call; for a recycled row it is replaced at once by the
        // one saved in the tag.
        ViewHolder hold = new ViewHolder();
        if (convertView == null) { // 缓存convertView

            // Inflated with a null root, so the row does not take layout params from the list.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ui_withdrawal_state_item, null); // 给convertView填充内容
            hold.IV_Pic=(ImageView) convertView.findViewById(R.id.IV_Pic);
            hold.tv_account = (TextView) convertView.findViewById(R.id.tv_account);
            hold.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            hold.tv_withdrawal_time = (TextView) convertView.findViewById(R.id.tv_withdrawal_time);
            hold.tv_withdrawal_state = (TextView) convertView.findViewById(R.id.tv_withdrawal_state);
            convertView.setTag(hold);
        } else { // 直接取得hold
            hold = (ViewHolder) convertView.getTag();
        }
        // position comes from the list and lies between 0 and getCount()−1.
        State node = list.get(position);


        // All four texts are rewritten on every bind, so a recycled row shows only the current
        // record.
        hold.tv_account.setText(node.getZhifuName());
        hold.tv_money.setText(node.getMoney());
        hold.tv_withdrawal_time.setText(node.getDrawDate());
        hold.tv_withdrawal_state.setText(node.getIsDraw());
        return convertView;
    }

    class ViewHolder {
        ImageView IV_Pic;
        TextView tv_account, tv_money, tv_withdrawal_time, tv_withdrawal_state;
    }
}
