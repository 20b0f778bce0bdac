/*
 * Shows a product list opened from a category child in SortActivity, and opens DetailedActivity
 * for a tapped product. The list is filled asynchronously. getData creates the empty backing list
 * and fires a loader request, and the adapter is attached to that same list. The EventBus callback
 * later appends the products and refreshes the adapter. The activity stays registered on EventBus
 * until onDestroy.
 */
package com.evrobex.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingNormalEvent;
import com.evrobex.app.loader.CrowdFundingNormalLoader;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.shop.adapter.ShowInfoAdapter;
import com.evrobex.shop.vo.GoodsVO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ShowInfoActivity extends Activity {
	ListView lv;
	private ArrayList<GoodsVO> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_show_info);
		// Expects the "sortInfo" bundle put by SortActivity. An Intent without extras or without
		// this bundle makes this line throw a NullPointerException.
		Bundle b = getIntent().getExtras().getBundle("sortInfo");
		int group = b.getInt("group");
		int child = b.getInt("child");
		// Zero-based list positions become one-based strings, so group 0 and child 2 pass "1" and
		// "3". getData does not put them into the request.
		getData("" + (group + 1), "" + (child + 1));
		// getData must run before the adapter is built below, so that list is non-null and is the
		// same object the event handler fills.
		init();

		lv = (ListView) findViewById(R.id.show_info_list);

		// The adapter gets the list reference that onEventMainThread appends to, so
		// notifyDataSetChanged shows the new items.
		lv.setAdapter(new ShowInfoAdapter(this, list));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ShowInfoActivity.this, DetailedActivity.class);
				// Passes the tapped GoodsVO's id to DetailedActivity under "product_id".
				intent.putExtra("product_id", list.get(position).getId());
				ShowInfoActivity.this.startActivity(intent);
			}
		});

	}

	private void getData(String group, String child) {

		list = new ArrayList<GoodsVO>();
		// 商品来自后台的众筹商品列表（商品没有分类，group、child不参与筛选），结果在onEventMainThread里加入list
		if (!EventBus.getDefault().isRegistered(this)) {
			// The guard keeps this subscriber from being registered twice.
			EventBus.getDefault().register(this);
		}
		RequestParams params = new RequestParams();
		params.put("user_id", AppConfig.SESSION_ID);
		params.put("is_login", AppConfig.IS_LOGIN);
		params.put("user_id_time", AppConfig.SESSION_ID);
		params.put("count", 0);
		// The call returns at once, and the response arrives later as a CrowdFundingNormalEvent in
		// onEventMainThread.
		CrowdFundingNormalLoader.sendAsync(this, params);
	}

	/**
	 * EventBus calls this on the main thread because of the method name, so touching the adapter
	 * here is allowed. Only a success code adds items, and any other result leaves the list
	 * unchanged. Each success appends, so a repeated event adds its products again.
	 */
	public void onEventMainThread(CrowdFundingNormalEvent event) {
		if (AppConfig.CF_NORMAL_SUCCESS.equals(event.resultcode)) {
			for (Product product : event.result.productList) {
				list.add(new GoodsVO(product));
			}
			((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops events from reaching this activity's views after it is destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Sets up the shared title bar. The back label closes the screen, and the right item is hidden
	 * but still takes up its layout space.
	 */
	private void init() {

		TextView left = (TextView) findViewById(R.id.title_left);
		left.setText("返回");
		left.setOnClickListener(onClick);
		TextView center = (TextView) findViewById(R.id.title_center);
		center.setText("分类筛选");
		TextView right = (TextView) findViewById(R.id.title_right);
		right.setVisibility(View.INVISIBLE);

	}

	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left:
				// Closes this screen and returns to whatever started it.
				finish();
				break;

			default:
				break;
			}
		}
	};

}
