/*
 * Shows the shared CarVO list as RecyclerView cart rows. Each bind attaches listeners for that
 * position. Plus and minus keep num between 0 and the remaining count, refresh all rows and click
 * the checkbox, whose listener sums num times per_price over the checked entries and broadcasts
 * the total. Delete unchecks the row and calls remove, which also saves the cart through
 * CustomUtil.
 */
package com.evrobex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.utils.CustomUtil;
import com.evrobex.shop.vo.CarVO;
import com.evrobex.app.config.AppConfig;

import java.text.DecimalFormat;
import java.util.List;

/**
 * RecyclerView cart adapter. Quantity changes are written into the CarVO, and checking rows,
 * changing their quantity or deleting them broadcasts the total as a two-decimal string.
 */
public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.MyViewHolder> {

	int plus;
	int minus = 0;
	List<CarVO> mList;
	Context mContext;
	LayoutInflater mInflater;
	/**
	 * Formats sums to two decimals: 19.5 becomes "19.50".
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	public MyCartAdapter(Context context, List<CarVO> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(mContext);
		// With stable ids, getItemId returns the position itself, so an id follows the slot and
		// not the entry.
		setHasStableIds(true);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Inflates with the parent and attachToRoot false, so the root's layout params apply while
		// RecyclerView does the attaching.
		return new MyViewHolder(
				mInflater.inflate(R.layout.shop_cart_list_item, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(final MyViewHolder h, final int position) {
		// Listeners capture this bind's position and are replaced the next time the holder is
		// bound.
		h.plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// num rises only while it is below the remaining count, total_speed minus speed.
				// With 10 remaining, num stops at 10, and a tap at the limit does nothing, not
				// even a broadcast.
				if (mList.get(position).getNum() < mList.get(position).getGoods().total_speed-mList.get(position).getGoods().speed) {
					mList.get(position).setNum(mList.get(position).getNum() + 1);
					// A full refresh rebinds the rows, so the count view shows the new num.
					MyCartAdapter.this.notifyDataSetChanged();
					h.ck.callOnClick(); // the checkbox's listener sends the new total
				}
			}
		});

		h.minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				minus--;
				// num never goes below 0. Unlike plus, the refresh and broadcast still run when
				// num is already 0.
				if (mList.get(position).getNum() > 0) {
					mList.get(position).setNum(mList.get(position).getNum() - 1);
				}
				MyCartAdapter.this.notifyDataSetChanged();
				h.ck.callOnClick(); // the checkbox's listener sends the new total
			}
		});

		h.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				h.ck.setChecked(false); // unchecking sends the total without this row
				// remove also saves the updated cart.
				remove(position);
			}
		});

		h.ck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the state after a user toggle, or the unchanged state when reached through
				// callOnClick from plus or minus.
				CheckBox cb = (CheckBox) v;
				mList.get(position).setChecked(cb.isChecked());
				float sum = 0;
				for (CarVO carVO : mList) {
					if (carVO.isChecked()) {
						// per_price is a String parsed on each pass, so a non-numeric price throws
						// NumberFormatException.
						sum = sum
								+ carVO.getNum()
								* Float.parseFloat(carVO.getGoods().per_price);
					}
				}

				Intent intent = new Intent();
				intent.setAction("87.6");
				// The "sum" extra is a String, as in CartAdapter. Receivers of this action must read
				// it to match.
				intent.putExtra("sum", df.format(sum));
				mContext.sendBroadcast(intent);
			}
		});
		// Runs on every checked-state change, including the setChecked calls made during binding
		// and by delete. A user tap triggers both this listener and the click listener, so the
		// same formatted total is broadcast twice.
		h.ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				mList.get(position).setChecked(isChecked);
				float sum = 0;
				for (CarVO carVO : mList) {
					if (carVO.isChecked()) {
						sum = sum
								+ carVO.getNum()
								* Float.parseFloat(carVO.getGoods().per_price);
					}
				}
				Intent intent = new Intent();
				intent.setAction("87.6");
				intent.putExtra("sum", df.format(sum));
				mContext.sendBroadcast(intent);
			}
		});

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.bag)
				.showImageOnFail(R.drawable.mp4).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(
				AppConfig.HOST_URL + "/shop"
						+ mList.get(position).getGoods().img_url_1, h.img,
				options);
		// Applied after the listeners are attached, so binding a recycled holder whose state
		// differs also broadcasts a total.
		h.ck.setChecked(mList.get(position).isChecked());
		// The period is wrapped in 【第…】 before the product name: period 12 shows 【第12】 followed by
		// the name.
		h.name.setText("【第" + mList.get(position).getGoods().periods + "】"
				+ mList.get(position).getGoods().product_name);
		h.per_price.setText("总共众筹:1人次/￥"
				+ mList.get(position).getGoods().per_price);
		// Remaining places are total_speed minus speed: 50 and 20 show 30 after the label.
		h.number
				.setText("剩余人数:"
						+ (mList.get(position).getGoods().total_speed - mList.get(
								position).getGoods().speed));
		h.buy_number.setText("" + mList.get(position).getNum());
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}
	
	/**
	 * Removes the entry from the shared list. At position 0 the whole list is refreshed; at any
	 * other position only that removal is notified.
	 */
	public void remove(int position) {
		mList.remove(position);
		if (position == 0) {
			this.notifyDataSetChanged();
		} else {
			this.notifyItemRemoved(position);
		}
		// 数据变化就要保存更新
		CustomUtil.getInstance().saveCartList();
	}

	/**
	 * Looks up each row's child views once, when RecyclerView creates the holder.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		CheckBox ck;
		ImageView img;
		TextView cf_periods;
		TextView name, per_price, number, buy_number, plus, minus, delete;

		public MyViewHolder(View view) {
			super(view);
			ck = (CheckBox) view.findViewById(R.id.cart_list_item_select);
			img = (ImageView) view.findViewById(R.id.cart_list_item_image);
			cf_periods = (TextView) view.findViewById(R.id.cf_periods);
			name = (TextView) view.findViewById(R.id.cart_list_item_name);
			per_price = (TextView) view
					.findViewById(R.id.cart_list_item_price_priceSum_show);
			number = (TextView) view.findViewById(R.id.cart_list_item_people);
			buy_number = (TextView) view.findViewById(R.id.cart_list_item_num);
			plus = (TextView) view.findViewById(R.id.cart_list_item_num_plus);
			minus = (TextView) view.findViewById(R.id.cart_list_item_num_minus);
			delete = (TextView) view.findViewById(R.id.cart_list_item_num_delete);
		}

	}

}
