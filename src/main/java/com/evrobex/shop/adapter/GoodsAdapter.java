/*
 * Binds Product entries into grid cells for crowdfunding items. Each cell shows an image, the
 * period, the name and the unit price, plus the target, joined and remaining counts and a progress
 * bar of speed over total_speed. Child views are looked up once per inflated cell and kept in a
 * Helper stored as the view tag.
 */
package com.evrobex.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.config.AppConfig;

import java.util.List;

@SuppressLint("InflateParams")
public class GoodsAdapter extends BaseAdapter {
	private Context context;
	private List<Product> list;

	public GoodsAdapter(Context context,List<Product> list) {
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
	public View getView(int position, View v, ViewGroup parent) {

		// A holder is created only for a freshly inflated view, since a recycled one already
		// carries it; both cases read it back from the tag below.
		if (v == null) {
			Helper h = new Helper();
			v = LayoutInflater.from(context).inflate(
					R.layout.shop_goods_grid_item, null);
			h.image = (ImageView) v.findViewById(R.id.detail_image);
			h.periods = (TextView) v.findViewById(R.id.cf_periods);
			h.name = (TextView) v.findViewById(R.id.detail_name);
			h.per_price = (TextView) v.findViewById(R.id.detail_price);
			h.cf_total_speed = (TextView) v.findViewById(R.id.cf_total_speed);
			h.OnPerson = (TextView) v.findViewById(R.id.OnPerson);
			h.OffPerson = (TextView) v.findViewById(R.id.OffPerson);
			h.PbSum = (ProgressBar) v.findViewById(R.id.PbSum);
			v.setTag(h);
		}
		Helper h = (Helper) v.getTag();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		// img_url_1 is trimmed before being appended to the host and "/shop", so a null path
		// throws here.
		ImageLoader.getInstance().displayImage(AppConfig.HOST_URL + "/shop"+list.get(position).img_url_1.trim(), h.image, options);
		h.periods.setText(list.get(position).periods);
		h.name.setText(list.get(position).product_name);
		h.per_price.setText(list.get(position).per_price);
		// The "" prefix turns the int into text. Passing the int itself to setText would treat it
		// as a string resource id.
		h.cf_total_speed.setText(""+list.get(position).total_speed);
		
		h.OnPerson.setText(""+list.get(position).speed);
		// Remaining is total_speed minus speed: 200 and 150 give 50.
		h.OffPerson.setText(""+(list.get(position).total_speed - list.get(position).speed));
		
		// With max total_speed and progress speed, 150 joined out of 200 fills three quarters of
		// the bar.
		h.PbSum.setMax(list.get(position).total_speed);
		h.PbSum.setProgress(list.get(position).speed);
		
		return v;
	}

	class Helper {
		ImageView image;
		TextView periods;
		TextView name;
		TextView per_price;
		TextView cf_total_speed;
		TextView OnPerson;
		TextView OffPerson;
		ProgressBar PbSum;
	}

}
