/*
 * Shows a list of ProductOpenned records in a RecyclerView, one row per item. Each row is inflated
 * from the layout id given to the constructor, its holder finds the views through ButterKnife, and
 * onBindViewHolder fills them from the item at that position. The adapter works on the caller's
 * own list, so add, clear, removeData and addItem change that list and then tell the RecyclerView
 * what changed.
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
import com.evrobex.app.model.childmodel.ProductOpenned;
import com.evrobex.app.partviews.MarqueeText2;
import com.evrobex.app.utils.ImageLoadOptions;
import com.evrobex.app.config.AppConfig;

import java.util.List;

public class ListBuyRecordAdapter extends RecyclerView.Adapter<ListBuyRecordAdapter.ViewHolder> {

	/**
	 * Held by reference, not copied, and must stay non-null, since getItemCount and binding read
	 * it directly.
	 */
	private List<ProductOpenned> items;
	
	private int itemLayout;
							
	public ListBuyRecordAdapter(List<ProductOpenned> items, int itemLayout) {
		this.items = items;
		this.itemLayout = itemLayout;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
		return new ViewHolder(v);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		ProductOpenned item = items.get(position);

        // The image address is the configured base file URL with the item's relative path
        // appended; ImageLoader loads it asynchronously into the row's image view.
        ImageLoader.getInstance().displayImage(AppConfig.BASE_FILE_URL + item.img_url_1,holder.imgAdlistItemShow, ImageLoadOptions.getOptions());
        // Title is the name plus the period, e.g. product "Phone" with periods 12 gives
        // "Phone【第12期】".
        holder.tvAdlistItemTitle.setText(item.product_name+"【第"+item.periods+"期】");
        holder.luckNumber.setText("幸运号码："+item.luck_number);
        holder.openTime.setText("");
		holder.itemView.setTag(item);
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}


    public void add(ProductOpenned s) {
        items.add(s);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

	public void removeData(int position) {
		items.remove(position);
		notifyItemRemoved(position);
	}

	/**
	 * positionToAdd must be between 0 and the list size inclusive or List.add throws; the targeted
	 * notify lets only the new row animate in, unlike add, which redraws every row.
	 */
	public void addItem(ProductOpenned model, int positionToAdd) {
		items.add(positionToAdd, model);
		notifyItemInserted(positionToAdd);
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.img_adlist_item_show)
        ImageView imgAdlistItemShow;
        @InjectView(R.id.tv_adlist_item_title)
        TextView tvAdlistItemTitle;
        @InjectView(R.id.open_time)
        TextView openTime;
        @InjectView(R.id.mt_home_fragment_marqueetext)
        MarqueeText2 luckNumber;

		public ViewHolder(View itemView) {
			super(itemView);
            ButterKnife.inject(this,itemView);
		}
	}
}
