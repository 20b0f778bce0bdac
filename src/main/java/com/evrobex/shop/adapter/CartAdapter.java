/*
 * Binds CarVO cart entries into ListView rows, reusing row views through a Helper holder stored as
 * the view tag. Every row action ends by summing num times per_price over all checked entries and
 * broadcasting the result. Plus and minus update the shown count and the entry's num, then click
 * the checkbox. Delete unchecks the row and removes the entry. Both checkbox listeners run the
 * same summing code. The list reference comes from the caller and is changed in place.
 */
package com.evrobex.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.shop.vo.CarVO;
import com.evrobex.app.config.AppConfig;

import java.util.List;

/**
 * ListView adapter over cart entries. Checking a row, changing its quantity or deleting it
 * broadcasts the price total of all checked rows.
 */
@SuppressLint("InflateParams")
public class CartAdapter extends BaseAdapter {
	int plus;
	int minus = 0;
	List<CarVO> list;
	Context context;

	public CartAdapter(Context context, List<CarVO> list) {
		this.context = context;
		this.list = list;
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
	public View getView(final int position, View v, final ViewGroup parent) {

		// A new Helper is made on every call, but for a recycled view it is replaced by the tagged
		// one, so child views are looked up only when a row is inflated.
		Helper h = new Helper();
		if (v == null) {
			// Inflated without a parent, so the root element's layout params are not applied. The
			// matching lint warning is suppressed on the class.
			v = LayoutInflater.from(context).inflate(
					R.layout.shop_cart_list_item, null);
			h.ck = (CheckBox) v.findViewById(R.id.cart_list_item_select);
			h.img = (ImageView) v.findViewById(R.id.cart_list_item_image);
			h.cf_periods = (TextView) v.findViewById(R.id.cf_periods);
			h.name = (TextView) v.findViewById(R.id.cart_list_item_name);
			h.per_price = (TextView) v
					.findViewById(R.id.cart_list_item_price_priceSum_show);
			h.number = (TextView) v.findViewById(R.id.cart_list_item_people);
			h.buy_number = (TextView) v.findViewById(R.id.cart_list_item_num);
			h.plus = (TextView) v.findViewById(R.id.cart_list_item_num_plus);
			h.minus = (TextView) v.findViewById(R.id.cart_list_item_num_minus);
			h.delete = (TextView) v.findViewById(R.id.cart_list_item_num_delete);
			v.setTag(h);
		} else {
			h = (Helper) v.getTag();
		}
		// Final copies let the listeners below reach this row's count view and checkbox.
		final TextView bnumber = h.buy_number;
		final CheckBox ck = h.ck;

		// Listeners are set on every bind and replace those from the view's previous position, so
		// a recycled view acts on its new position.
		h.plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				plus++;
				// The shown count changes and is stored in the CarVO num, which the totals read;
				// the checkbox's listener sends the new total.
				bnumber.setText("" + (Integer.parseInt(bnumber.getText().toString()) + 1));
				list.get(position).setNum(Integer.parseInt(bnumber.getText().toString()));
				// callOnClick runs the checkbox's click listener without toggling it, so the
				// checked state stays as it was and only the total is resent.
				ck.callOnClick();
			}
		});

		h.minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				minus--;
				// The count stops at 0: at 1 a tap gives 0, and at 0 the text and num stay
				// unchanged, yet the total is still resent.
				if (Integer.parseInt(bnumber.getText().toString()) > 0) {
					bnumber.setText(""
							+ (Integer.parseInt(bnumber.getText().toString()) - 1));
					list.get(position).setNum(Integer.parseInt(bnumber.getText().toString()));
				}
				ck.callOnClick(); // the checkbox's listener sends the new total
			}
		});

		h.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ck.setChecked(false); // unchecking sends the total without this row
				// Removal shifts later entries down one index, and notifyDataSetChanged rebinds
				// every row so their listeners get the new positions.
				list.remove(position);
				notifyDataSetChanged();
			}
		});
		
		h.ck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the state after a user toggle, or the unchanged state when reached through
				// callOnClick.
				CheckBox cb = (CheckBox) v;
				list.get(position).setChecked(cb.isChecked());
				float sum = 0;
				// A float sum keeps fractional prices: two checked rows of 1 × 9.5 give 19.0.
				for (CarVO carVO : list) {
					if (carVO.isChecked()) {
						// per_price is a String parsed on each pass, so a non-numeric price throws
						// NumberFormatException here.
						sum+=carVO.getNum()*Float.parseFloat(carVO.getGoods().per_price);
					}
				}
				
				
				Intent intent = new Intent();
				// Receivers filter on this exact action string and read the "sum" extra as a String.
				intent.setAction("87.6");
				intent.putExtra("sum", String.valueOf(sum));
				context.sendBroadcast(intent);
				
			}
		});
		// Fires on every checked-state change, including the setChecked calls made by delete and
		// during binding below. A user tap runs both this listener and the click listener, and
		// each sends the same total.
		h.ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				list.get(position).setChecked(isChecked);
				float sum = 0;
				for (CarVO carVO : list) {
					if (carVO.isChecked()) {
						sum += carVO.getNum()*Float.parseFloat(carVO.getGoods().per_price);
					}
				}
				
				Intent intent = new Intent();
				intent.setAction("87.6");
				intent.putExtra("sum", String.valueOf(sum));
				context.sendBroadcast(intent);
			}
		});

		// Options are rebuilt on each bind. Images are cached in memory and on disk, RGB_565 uses
		// 2 bytes per pixel instead of 4, and fixed drawables stand in for an empty URI or a
		// failed load.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.bag)
				.showImageOnFail(R.drawable.mp4)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// img_url_1 is a path appended to the host URL plus "/shop".
		ImageLoader.getInstance()
				.displayImage(
						AppConfig.HOST_URL + "/shop"
								+ list.get(position).getGoods().img_url_1,
						h.img, options);
		
		// Restores the entry's checked state on a recycled view. Because this runs after the
		// listener is attached, a change here also sends a broadcast.
		h.ck.setChecked(list.get(position).isChecked());
		h.cf_periods.setText(list.get(position).getGoods().periods);
		h.name.setText(list.get(position).getGoods().product_name);
		h.per_price.setText(list.get(position).getGoods().per_price);
		// Remaining places are total_speed minus speed: 100 and 35 show 65.
		h.number.setText(""
				+ (list.get(position).getGoods().total_speed - list.get(position).getGoods().speed));
		h.buy_number.setText("" + list.get(position).getNum());
		return v;
	}

	/**
	 * On click, reads an Integer tag from the given view for each tag key and passes the values in
	 * the same order to onClickCallBack. A key with no tag gives null, and unboxing it throws.
	 */
	abstract class OnviewClickListener implements android.view.View.OnClickListener {
		private View view;
		private int[] positionIds;

		public OnviewClickListener(View view,int... positionIds) {
			this.view = view;
			this.positionIds = positionIds;
		}

		@Override
		public void onClick(View v) {
			int len = positionIds.length;
			int[] positions = new int[len];
			for (int i = 0; i < len; i++) {
				positions[i] = (Integer) view.getTag(positionIds[i]);
			}
			onClickCallBack(v,positions);
		}

		public abstract void onClickCallBack(View target,int... positions);
	}

	/**
	 * Holds a row's child views so a recycled view needs no new lookups.
	 */
	static class Helper {
		CheckBox ck;
		ImageView img;
		TextView cf_periods;
		TextView name, per_price, number, buy_number, plus, minus, delete;
	}

}
