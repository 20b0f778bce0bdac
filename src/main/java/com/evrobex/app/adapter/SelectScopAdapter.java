/*
 * Shows JobDirection entries as text rows, each displaying its scope_name. It reuses the address
 * picker's row layout and its tv_select_area text view. The list can be swapped through
 * setScopData, and a null list counts as empty.
 */
package com.evrobex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.JobDirection;

import java.util.List;

public class SelectScopAdapter extends BaseAdapter {

    private List<JobDirection> mScops;
    private Context mContext;

    public SelectScopAdapter(Context context, List<JobDirection> scops) {
        this.mContext = context;
        this.mScops = scops;
    }

    /**
     * Replaces the list and invalidates the data set, so attached views rebuild from the new
     * entries. Null empties it.
     */
    public void setScopData(List<JobDirection> scops) {
        this.mScops = scops;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return mScops == null ? 0 : mScops.size();
    }

    @Override
    public Object getItem(int position) {
        return mScops == null ? null : mScops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id is not tied to a given scope once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        if (mScops != null) {
            JobDirection j_scop = mScops.get(position);
            // The text view is cached directly as the row tag; later rows reuse it instead of
            // inflating again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_selectaddress_item, null);
                TextView tv_show = (TextView) convertView.findViewById(R.id.tv_select_area);
                convertView.setTag(tv_show);
            }
            TextView tv_show = (TextView) convertView.getTag();
            tv_show.setText(j_scop.scope_name);
            result = convertView;
        }
        // This stays null only for a null list, where getCount already returned zero.
        return result;
    }
}
