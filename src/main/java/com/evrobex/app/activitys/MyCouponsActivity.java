/*
 * Lists the user's coupon history in an AutoListView with offset-based paging. Every fetch goes
 * through load_data, which POSTs the user id, login flag, a status of 1 and a start offset. It
 * parses the returned coupon array into a fresh list and hands that list to the handler on the
 * main thread. An empty start marks a refresh, whose batch replaces the shared list, and any other
 * start is a load-more, whose batch is appended. The load-more offset is the adapter's current row
 * count, so the list and adapter must stay in step.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.adapter.ListViewAdapter_hui_history;
import com.evrobex.app.model.childmodel.UserAd;
import com.evrobex.app.model.childmodel.UserCoupons;
import com.evrobex.autolistview.widget.AutoListView;
import com.evrobex.autolistview.widget.AutoListView.OnLoadListener;
import com.evrobex.autolistview.widget.AutoListView.OnRefreshListener;
import com.evrobex.app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponsActivity extends Activity implements OnLoadListener,OnRefreshListener {
	
	private AutoListView userAdList;
	private ListViewAdapter_hui_history myAdapter;
	UserAd userAdBean;
	int userAdBeanCount;
	String user_id;
	String is_login;
	/**
	 * Backing list for myAdapter, changed only in handleMessage on the main thread.
	 */
	List<UserCoupons> list=new ArrayList<UserCoupons>();
	int page=1;
	int num;
	JSONObject codeObject;
	int AdCode;
	/**
	 * msg.obj is a new list built in the POST callback, so it can be copied into the shared list
	 * safely.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			List<UserCoupons> result = (List<UserCoupons>) msg.obj;
			switch (msg.what) {
			case 0:
				userAdList.onRefreshComplete();
				// A refresh batch replaces all current rows.
				RefreshCoupons(result);
				break;
			case 1:
				list.addAll(result);
				userAdList.onLoadComplete();
				break;
			}
			// Passes the size of this batch only, for example 5 for a full page or 3 for a short
			// one, not the total row count.
			userAdList.setResultSize(result.size());
			myAdapter.notifyDataSetChanged();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SharedPreferences share=getSharedPreferences("userInformation", MODE_PRIVATE);
		// Uses the stored id from index 13 onward, and throws if the stored value is shorter than
		// that.
		user_id= share.getString("user_id", "").substring(13);
		is_login= share.getString("is_login", "");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		init_view();
		
	}
	private Button btn_title;
	TextView tv_title;
	/**
	 * status is always 1 from the callers in this class. start is either "" or a decimal row
	 * count.
	 */
	private void load_data(int status, String start) {
		
		RequestParams params=new RequestParams();
		params.put("user_id",user_id);
		params.put("user_id_time", user_id);
		params.put("is_login", is_login);
		params.put("status", status);
		params.put("start", start);
		AsyncHttpClient mClient=new AsyncHttpClient();
		mClient.post(AppConfig.BASE_URL + "/Auditing/getUserCouponList", params,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String jsonString = new String(responseBody);
				try {
					JSONObject scopeObject=new JSONObject(jsonString);  
					// Only 999986 counts as success, and any other code just shows a toast. A
					// parse error is printed, and no handler message is sent.
					if (scopeObject.getInt("code")==999986) {
						JSONArray jArray=scopeObject.getJSONArray("list");
						// A fresh batch is built here rather than writing into the shared list, so
						// that handleMessage alone decides between replacing and appending.
						List<UserCoupons> listtemp=new ArrayList<UserCoupons>();
						for (int i = 0; i < jArray.length(); i++) {
							UserCoupons userCoupons=new UserCoupons();
							JSONObject myitem=(JSONObject) jArray.get(i);
							userCoupons.setCou_brand(myitem.getString("cou_brand"));
							userCoupons.setCou_money(myitem.getString("cou_money"));
							userCoupons.setCou_content(myitem.getString("cou_content"));
							userCoupons.setEnt_dress(myitem.getString("ent_dress"));
							userCoupons.setStart_date(myitem.getString("start_date"));
							userCoupons.setEnd_date(myitem.getString("end_date"));
							userCoupons.setDescribe(myitem.getString("describe"));
							userCoupons.setCou_id(myitem.getString("cou_id"));
							listtemp.add(userCoupons);		
						}		
						Message msg = handler.obtainMessage();
						msg.obj = listtemp;
						// Both callers pass the literal "" for a refresh, and Java interns string
						// literals, so the reference check matches. A count such as "10" is never
						// equal to "", so it takes the load-more path.
						if(start=="")
							msg.what = 0;
						else
							msg.what =1;
						handler.sendMessage(msg);
					}else{
						Toast.makeText(MyCouponsActivity.this, "参数获取失败!", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
				error.printStackTrace();
				Toast.makeText(MyCouponsActivity.this, " 服务器请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void init_view() {
		// The request is asynchronous and its callback reaches the handler only after onCreate
		// returns, by which time userAdList and myAdapter are set below.
		initData();
		setContentView(R.layout.ui_my_ad);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		btn_title = (Button) findViewById(R.id.btn_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		userAdList=(AutoListView) findViewById(R.id.userAd_list);
		// A page size of 5 is given to the list view here, while the request itself sends no page
		// size.
		userAdList.setPageSize(5);
		tv_title.setText("历史优惠券");
		btn_title.setVisibility(View.GONE);
		userAdList.setOnRefreshListener(this);
		userAdList.setOnLoadListener(this);
		myAdapter = new ListViewAdapter_hui_history(this,list);
		userAdList.setAdapter(myAdapter);
		userAdList.setDivider(null);
		userAdList.setDividerHeight(20);
		
	}
	@Override
	public void onLoad() {
		Log.e("", "--------onLoad");
		loadMoreData();
	}

	@Override
	public void onRefresh() {
		initData();
	}

	private void initData(){
		load_data(1,"");
	}

	private void loadMoreData() {
		// The offset is the number of rows already shown. With 10 rows, start becomes "10". With 0
		// rows, start stays "", so the call behaves like a refresh.
		if (myAdapter != null || myAdapter.getCount() >= 0) {
			int count = this.myAdapter.getCount();
			String countString = "";
			if (count != 0) {
				countString = count + "";
			}
			load_data(1,countString);
		}
	}

	private void RefreshCoupons(List<UserCoupons> result) {
		// Clears and refills in place instead of assigning a new list, because myAdapter holds
		// this exact list instance.
		list.clear();
		list.addAll(result);
	}
}
