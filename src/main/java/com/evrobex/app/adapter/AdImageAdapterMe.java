/*
 * A RecyclerView adapter over a list of AdverTis whose row layout is passed in as itemLayout.
 * onCreateViewHolder inflates that layout and gives each new MyViewHolder the click and long-click
 * listeners registered at that moment. onBindViewHolder fills the views, prefixes relative image
 * URLs in place and stores the item as the row's tag. add, clear, removeData and addItem change
 * the shared list and then notify the RecyclerView. A change made to the list any other way is not
 * signalled.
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
import com.evrobex.app.model.childmodel.AdverTis;
import com.evrobex.app.utils.ImageLoadOptions;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;

import java.util.List;

//广告列表的适配器
public class AdImageAdapterMe extends RecyclerView.Adapter<AdImageAdapterMe.MyViewHolder> {
    private List<AdverTis> items;
    /**
     * The layout must contain all seven ids MyViewHolder injects, or holder creation fails.
     */
    private int itemLayout;

    private int mType;
    public AdImageAdapterMe(List<AdverTis> items , int itemLayout, int type) {
        this.items = items;
        this.itemLayout=itemLayout;
        mType = type;
    }

    @Override
    public AdImageAdapterMe.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        // The listeners are read only here, so a listener set after rows exist reaches only
        // holders created later.
        return new MyViewHolder(v,mItemClickListener,mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(AdImageAdapterMe.MyViewHolder holder, int position) {
        AdverTis adverTis = items.get(position);
        holder.mItemTitle.setText(adverTis.ad_title);
        holder.mItemReserve.setText("总金额：" + adverTis.ad_rmb);
        holder.mItemShare.setText("分享金额：" + adverTis.ad_to);
        holder.mItemWatch.setText("观看金额：" + adverTis.ad_see);
        // A path without "http" gets BASE_FILE_URL in front. For example, "a.png" becomes
        // BASE_FILE_URL + "a.png". The stored field changes, so rebinding the item leaves it as
        // is.
        if(!adverTis.imageurl.ad_url_1.startsWith("http")){
            adverTis.imageurl.ad_url_1 = AppConfig.BASE_FILE_URL + adverTis.imageurl.ad_url_1;
        }

        // A type other than image or video leaves the previous picture in a recycled holder.
        if(mType == Constants.AD_TYPE_IMG){
            ImageLoader.getInstance().displayImage(adverTis.imageurl.ad_url_1,holder.mItemShow,  ImageLoadOptions.getOptions());
        }else if(mType == Constants.AD_TYPE_VIDEO){
            holder.mItemShow.setImageResource(R.drawable.video_img);
        }
        holder.mItemPosition.setText(adverTis.ad_addres);

        // Tagging the row with its item lets code holding only the clicked View read the bound
        // AdverTis.
        holder.itemView.setTag(adverTis);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the injected views and both listeners. The whole itemView is the click and long-click
     * target.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        @InjectView(R.id.tv_adlist_item_title)
        TextView mItemTitle;
        @InjectView(R.id.tv_adlist_item_position)
        TextView mItemPosition;
        @InjectView(R.id.tv_adlist_item_reserve)
        TextView mItemReserve;
        @InjectView(R.id.tv_adlist_item_share)
        TextView mItemShare;
        @InjectView(R.id.tv_adlist_item_tag)
        TextView mItemTag;
        @InjectView(R.id.tv_adlist_item_watch)
        TextView mItemWatch;
        @InjectView(R.id.img_adlist_item_show)
        ImageView mItemShow;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;
        public MyViewHolder(View itemView,MyItemClickListener listener,MyItemLongClickListener longClickListener) {
            super(itemView);
            ButterKnife.inject(this,itemView);
            this.mListener=listener;
            this.mLongClickListener=longClickListener;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener!=null){
                mListener.onItemClick(v,getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true even with no listener, so the long press counts as consumed and no
            // onClick follows it.
            if (mLongClickListener!=null){
                mLongClickListener.onItemLongClick(v,getPosition());
            }

            return true;
        }
    }
    /**
     * Appends to the end and redraws every row, not just the new one.
     */
    public void add(AdverTis item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The position must be from 0 to size-1 or List.remove throws. For example, removing 2 of 5
     * moves items 3 and 4 down to 2 and 3, and only that removal is announced.
     */
    public void removeData(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    //添加一个item
    public void addItem(AdverTis model,int positionToAdd) {
        // positionToAdd may range from 0 to size. Passing size appends, and later items shift up
        // by one.
        items.add(positionToAdd, model);
        notifyItemInserted(positionToAdd);
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener=listener;
    }
    public void setOnItemLongClickListener(MyItemLongClickListener listener){
        this.mItemLongClickListener=listener;
    }
    /**
     * Both stay null until their setters run; each holder handles null.
     */
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;
    public static interface MyItemClickListener{
        public void onItemClick(View view,int postion);
    }
    public static interface MyItemLongClickListener{
        public void onItemLongClick(View view, int postion);
    }
}
