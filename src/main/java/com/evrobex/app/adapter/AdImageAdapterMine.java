/*
 * Shows AdverTis items in an AdapterView using the show_order row layout. Each row gets the title,
 * three labelled amounts, the address and a picture chosen by mType. getView reuses rows through a
 * ViewHolder kept in the view's tag, and it rewrites relative image URLs inside the shared
 * AdverTis objects. add appends to the caller's own list and asks the widget to redraw.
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
import com.evrobex.app.model.childmodel.AdverTis;
import com.evrobex.app.utils.ImageLoadOptions;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;

import java.util.List;

//广告列表的适配器
public class AdImageAdapterMine extends BaseAdapter {
    private List<AdverTis> mBeans;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Only Constants.AD_TYPE_IMG and AD_TYPE_VIDEO change the picture. Other values keep the
     * reused row's last image.
     */
    private int mType;
    public AdImageAdapterMine(Context context , List<AdverTis> list , int type){
        mContext = context;
        mBeans = list;
        mInflater = LayoutInflater.from(context);
        mType = type;
    }
    @Override
    public int getCount() {
        return mBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so an id belongs to a slot, not to an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	AdverTis adlistBean = mBeans.get(position);
        ViewHolder holder;
        // Inflate and look up views only for a fresh row. A reused row already carries its holder
        // in the tag.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.show_order,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mItemTitle.setText(adlistBean.ad_title);

        holder.mItemReserve.setText("总金额：" + adlistBean.ad_rmb);
        holder.mItemShare.setText("分享金额：" + adlistBean.ad_to);
        holder.mItemWatch.setText("观看金额：" +adlistBean.ad_see);
        // Prefixing happens at most once per item: "p/1.jpg" becomes BASE_FILE_URL + "p/1.jpg",
        // and that value starts with "http" on the next bind. A null imageurl throws.
        if(!adlistBean.imageurl.ad_url_1.startsWith("http")){
        	adlistBean.imageurl.ad_url_1= AppConfig.BASE_FILE_URL+adlistBean.imageurl.ad_url_1;
        }
        if(mType == Constants.AD_TYPE_IMG){
            ImageLoader.getInstance().displayImage(adlistBean.imageurl.ad_url_1,holder.mItemShow,ImageLoadOptions.getOptions());
        }else if(mType == Constants.AD_TYPE_VIDEO){
            holder.mItemShow.setImageResource(R.drawable.video_img);
        }
        holder.mItemPosition.setText(adlistBean.ad_addres);

        return convertView;
    }
    /**
     * Adds to the list given to the constructor, so the caller's list grows too.
     * notifyDataSetChanged then redraws all rows.
     */
    public void add(AdverTis adlistBean) {
    	mBeans.add(adlistBean);
        notifyDataSetChanged();
    }
    /**
     * Views found once per row by ButterKnife. mItemTag is bound but never written by getView.
     */
    class ViewHolder{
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

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
