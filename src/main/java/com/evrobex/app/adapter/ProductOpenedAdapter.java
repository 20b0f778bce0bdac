/*
 * Same row binding as the open-product list, but over Product entries. It inflates
 * fhs_child_layout, reuses a tag-held Helper and fills the name and period texts. The picture at
 * AppConfig.BASE_FILE_URL plus the trimmed img_url_1 is handed to the shared ImageLoader to fetch
 * and cache.
 */
package com.evrobex.app.adapter;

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

/**
 *适配器
 */
@SuppressLint("InflateParams")
public class ProductOpenedAdapter extends BaseAdapter {
	/**
	 * Kept by reference and must be non-null, because getCount and getView index into it without a
	 * check.
	 */
	private List<Product> list;
	private Context context;

	public ProductOpenedAdapter(Context context, List<Product> list) {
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
		Helper h;
		// A recycled row skips inflating and the three findViewById lookups; its Helper comes back
		// from the tag either way.
		if (v == null) {
			h = new Helper();
			v = LayoutInflater.from(context).inflate(R.layout.fhs_child_layout,
					null);
		    h.image=(ImageView) v.findViewById(R.id.fhs_child_img);
			h.periods = (TextView) v.findViewById(R.id.cf_periods);
			h.name = (TextView) v.findViewById(R.id.detail_name);
		   v.setTag(h);
		}
		h = (Helper) v.getTag();
		// Memory and disk caching are both on, and RGB_565 halves bitmap memory compared with a
		// four-byte format.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// The path is trimmed so surrounding spaces do not end up in the URL.
		ImageLoader.getInstance().displayImage(
				AppConfig.BASE_FILE_URL
						+ list.get(position).img_url_1.trim(), h.image, options);
		h.periods.setText(list.get(position).periods);
		h.name.setText(list.get(position).product_name);
		return v;
	}

	class Helper {
		ImageView image;
		TextView periods, name, cf_total_speed, per_price, OnPerson, OffPerson;
		ProgressBar PbSum;
	}

}
