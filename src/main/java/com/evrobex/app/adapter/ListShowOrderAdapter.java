/*
 * Shows shared-order posts in a RecyclerView, one row per OrderShow in a list the caller supplies.
 * onCreateViewHolder inflates the row layout given to the constructor, and ViewHolder then binds
 * its seven views through ButterKnife. onBindViewHolder fills a row with the nickname, the title,
 * a formatted creation time, the description and up to three images. add, clear, removeData and
 * addItem change the same list and then send the matching RecyclerView change notice, so the rows
 * stay in step with the data.
 */
package com.evrobex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ListShowOrderAdapter extends RecyclerView.Adapter<ListShowOrderAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: changes made here through add or removeData also change the
     * caller's list, and the reverse.
     */
    private List<OrderShow> items;

    /**
     * Any layout passed in must contain the seven ids that ViewHolder binds, or inject fails when
     * a holder is created.
     */
    private int itemLayout;

    public ListShowOrderAdapter(List<OrderShow> items, int itemLayout) {
        this.items = items;
        this.itemLayout = itemLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderShow item = items.get(position);
        holder.sharer.setText(item.user_nickname);
        holder.share_title.setText(item.title);
        Date date = new Date();
        // create_time is a decimal string of seconds, scaled to milliseconds: "100" becomes 100000
        // ms. A null or non-numeric value throws NumberFormatException and the row is not bound.
        date.setTime(Long.parseLong(item.create_time)*1000);
        // A new formatter is made on each bind and uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.share_time.setText(sdf.format(date));
        holder.share_description.setText(item.describe);

        //显示图片
        if (item.img_url_1!=null&&!item.img_url_1.isEmpty()){
            // Image paths are relative and are appended to a fixed server prefix. Null or empty
            // paths clear the view (and its pending load).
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

        // Stores the bound OrderShow on the row view, so code that has only the view can get the
        // item back.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared list, so it must change only together with
        // a notify call.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.inject in the constructor; each field stays null until then.
         */
        @InjectView(R.id.sharer) TextView sharer;
        @InjectView(R.id.share_title) TextView share_title;
        @InjectView(R.id.share_time) TextView share_time;
        @InjectView(R.id.share_description) TextView share_description;
        @InjectView(R.id.Img1) ImageView Img1;
        @InjectView(R.id.Img2)ImageView Img2;
        @InjectView(R.id.Img3)ImageView Img3;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder, so the lookups are not repeated when a recycled row is
            // bound again.
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Appends at the end and refreshes every row, with no insert animation.
     */
    public void add(OrderShow s) {
        items.add(s);
        notifyDataSetChanged();
    }
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
    /**
     * position must be between 0 and size−1; otherwise List.remove throws before any notice is
     * sent.
     */
    public void removeData(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * positionToAdd may range from 0 to size; inserting at size appends the item.
     */
    public void addItem(OrderShow model, int positionToAdd) {
        items.add(positionToAdd, model);
        //此时执行默认的增加特效
        notifyItemInserted(positionToAdd);
    }
}
