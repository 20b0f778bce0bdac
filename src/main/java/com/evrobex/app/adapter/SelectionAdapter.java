/*
 * Shows SelectionItem entries, each row pairing a FontAwesome icon with a label from
 * adapter_select_picture_item. Rows are recycled through a ViewHoder stored in the row tag, whose
 * fields ButterKnife fills on construction. Each item's own SelectID serves as the row id.
 */
package com.evrobex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.evrobex.app.R;

import java.util.List;

public class SelectionAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<SelectionItem> mSelectionItems;

    public SelectionAdapter(Context context, List<SelectionItem> selectionitems) {
        layoutInflater = LayoutInflater.from(context);
        mSelectionItems = selectionitems;
    }

    @Override
    public int getCount() {
        return mSelectionItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectionItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the caller's SelectID rather than the position, so an id follows its item even
        // if the list is reordered; two items with the same SelectID get the same id.
        return mSelectionItems.get(position).SelectID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectionItem selectionItem = mSelectionItems.get(position);
        ViewHoder hoder;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row take layout params from parent
            // without being added to it; the list view attaches the row itself.
            convertView = layoutInflater.inflate(R.layout.adapter_select_picture_item, parent, false);
            hoder = new ViewHoder(convertView);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // SelectIcon is passed as the icon string that FontAwesomeText.setIcon accepts.
        hoder.mIconView.setIcon(selectionItem.SelectIcon);
        hoder.mItemName.setText(selectionItem.Select);
        return convertView;
    }

    public class ViewHoder {
        @InjectView(R.id.icon_adapt_select_picture)
        FontAwesomeText mIconView;
        @InjectView(R.id.tv_adapt_select_itemname)
        TextView mItemName;

        public ViewHoder(View view) {
            // Fills mIconView and mItemName from the row. Both ids must exist in the inflated
            // layout, or injection throws.
            ButterKnife.inject(this, view);
        }
    }

    /**
     * A value holder whose public fields are set once by the constructor: an id, a label and an
     * icon string.
     */
    public static class SelectionItem {
        public int SelectID;
        public String Select;
        public String SelectIcon;

        public SelectionItem(int selectid, String select, String selecticon) {
            SelectID = selectid;
            Select = select;
            SelectIcon = selecticon;
        }
    }
}
