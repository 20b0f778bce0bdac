/*
 * Shows Area entries as single-text rows from adapter_selectaddress_item, each displaying its
 * area_name. The list can be replaced later through setAddressData. A null list counts as empty.
 */
package com.evrobex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.Area;

import java.util.List;

public class SelectAddressAdapter extends BaseAdapter {
    private List<Area> mAreas;
    private Context mContext;

    public SelectAddressAdapter(Context context, List<Area> areas) {

        this.mAreas = areas;
        this.mContext = context;
    }

    /**
     * Replaces the list and calls notifyDataSetInvalidated so attached views drop the old rows.
     * Passing null leaves the adapter empty.
     */
    public void setAddressData(List<Area> areas) {
        this.mAreas = areas;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return mAreas == null ? 0 : mAreas.size();
    }

    @Override
    public Object getItem(int position) {
        return mAreas == null ? null : mAreas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an area only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        if (mAreas != null) {
            Area area = mAreas.get(position);
            // The TextView itself is stored as the tag, so no holder class is needed, and a
            // recycled row skips both the inflate and the lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_selectaddress_item, null);
                TextView tv_show = (TextView) convertView.findViewById(R.id.tv_select_area);

                convertView.setTag(tv_show);
            }
            TextView tv_show = (TextView) convertView.getTag();
            tv_show.setText(area.area_name);
            result = convertView;
        }
        // This is null only when the list is null, and then getCount reports zero rows.
        return result;
    }
}
