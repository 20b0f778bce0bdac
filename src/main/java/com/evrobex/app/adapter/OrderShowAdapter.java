/*
 * Shows shared-order posts in a ListView, one row per OrderShow, using the show_order layout.
 * getView inflates a row only when no recycled view is offered, and ViewHolder binds its seven
 * views through ButterKnife; the holder is kept as the row's tag. Each bind writes the nickname,
 * the title, the creation time formatted from epoch seconds, the description and up to three
 * images loaded from a fixed server prefix.
 */
package com.evrobex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.OrderShow;
import com.evrobex.app.utils.ImageLoadOptions;
import com.evrobex.app.config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderShowAdapter extends BaseAdapter {

    /**
     * Kept by reference; getCount, getItem and getView all read this one list.
     */
    private List<OrderShow> mBeans;
    /**
     * Made once from the constructor's context and reused for every row that has to be inflated.
     */
    private LayoutInflater mInflater;
    private Context mContext;

    public OrderShowAdapter(Context pContext, List<OrderShow> pBeans) {
        mContext = pContext;
        mBeans = pBeans;
        mInflater = LayoutInflater.from(pContext);
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, and getItemId uses the row position as its id.
        return mBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderShow item = mBeans.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; parent only supplies
            // its layout params.
            convertView = mInflater.inflate(R.layout.show_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.sharer.setText(item.user_nickname);
        holder.share_title.setText(item.title);
        Date date = new Date();
        // create_time holds seconds as a string and is scaled by 1000: "60" becomes 60000 ms. A
        // null or non-numeric value throws NumberFormatException.
        date.setTime(Long.parseLong(item.create_time)*1000);
        // A new formatter is made for each row, using the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.share_time.setText(sdf.format(date));
        holder.share_description.setText(item.describe);
        // Image paths are relative and are appended to a fixed server prefix. Null or empty paths
        // clear the view (and its pending load).
        if (item.img_url_1!=null&&!item.img_url_1.isEmpty()){
           ImageLoader.getInstance().displayImage(AppConfig.BASE_FILE_URL + item.img_url_1,
                    holder.Img1, ImageLoadOptions.getOptions());
        } else {
            ImageLoader.getInstance().displayImage(null, holder.Img1); // clears a recycled row
        }
        if (item.img_url_2!=null&&!item.img_url_2.isEmpty()){
            ImageLoader.getInstance().displayImage(AppConfig.BASE_FILE_URL + item.img_url_2,
                    holder.Img2, ImageLoadOptions.getOptions());
        } else {
            ImageLoader.getInstance().displayImage(null, holder.Img2); // clears a recycled row
        }
        if (item.img_url_3!=null&&!item.img_url_3.isEmpty()){
            ImageLoader.getInstance().displayImage(AppConfig.BASE_FILE_URL + item.img_url_3,
                    holder.Img3, ImageLoadOptions.getOptions());
        } else {
            ImageLoader.getInstance().displayImage(null, holder.Img3); // clears a recycled row
        }
        // The returned row is the recycled view when one was offered, otherwise the one just
        // inflated.
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.sharer) TextView sharer;
        @InjectView(R.id.share_title) TextView share_title;
        @InjectView(R.id.share_time) TextView share_time;
        @InjectView(R.id.share_description) TextView share_description;
        @InjectView(R.id.Img1) ImageView Img1;
        @InjectView(R.id.Img2)ImageView Img2;
        @InjectView(R.id.Img3)ImageView Img3;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view; this runs only once per inflated row,
            // because recycled rows reuse the holder stored in their tag.
            ButterKnife.inject(this, view);
        }
    }
}
