/*
 * Shows who shared one ad, with nickname, date and amount earned, fetched from the share_list
 * endpoint for the ad_id in the starting intent. onCreate does not set a layout; it starts the
 * request, and the success callback parses the rows into userArray and userCount before calling
 * init_view to build the screen. UserAdapter draws rows from userArray and userCount.
 * Pull-to-refresh and load-more only run loadData, which waits on a background thread and then
 * posts a message that ends the gesture and redraws the same rows, without a new request.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.AdPerson;
import com.evrobex.app.model.childmodel.UserAd;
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

public class ShareAdPersonsActivity extends Activity implements
		OnRefreshListener, OnLoadListener {
	private Button btn_title;
	TextView tv_title;
	TextView user_nickname_title;
	TextView user_score_title;
	TextView user_ranking_title;
	private AutoListView userList;
	private AdHoldView Adhold;

	String user_id;
	private UserAdapter userAdapter;

	AdPerson adPerson;
	UserAd userAdBean;
	String ad_id;
	int userAdBeanCount;
	int AdCode;
	int userCount;
	JSONArray userArray;

	/**
	 * Filled by the response but not read by the adapter, which uses userArray and userCount.
	 */
	private List<AdPerson> data = new ArrayList<AdPerson>();
	/**
	 * Only ends the refresh or load-more gesture and redraws; no rows are added or removed here,
	 * and 0 is passed to setResultSize.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				userList.onRefreshComplete();
				break;
			case 1:
				userList.onLoadComplete();
				break;
			}
			userList.setResultSize(0);
			userAdapter.notifyDataSetChanged();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		ad_id = intent.getStringExtra("ad_id");
		SharedPreferences sp = getSharedPreferences("userInformation", MODE_PRIVATE);
		user_id = sp.getString("user_id", "");
		user_id = user_id.substring(13);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// The screen stays without a content view until the response arrives; if the request
		// fails, onFailure only prints the error and init_view is never called.
		ShareAdPersonsHttp();

	}

	private void init_view() {

		setContentView(R.layout.ui_score_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);

		btn_title = (Button) this.findViewById(R.id.btn_title);
		tv_title = (TextView) this.findViewById(R.id.tv_title);

		userList = (AutoListView) findViewById(R.id.score_list);
		user_nickname_title = (TextView) findViewById(R.id.user_nickname_title);
		user_score_title = (TextView) findViewById(R.id.user_score_title);
		user_ranking_title = (TextView) findViewById(R.id.user_ranking_title);
		user_nickname_title.setText("昵称");
		user_score_title.setText("分享日期");
		user_ranking_title.setText("分享获得金额");

		userAdapter = new UserAdapter();

		userList.setOnRefreshListener(this);
		userList.setOnLoadListener(this);
		userList.setAdapter(userAdapter);
		userList.setDivider(null);
		userList.setDividerHeight(20);// 设置行间距
		// Posts a delayed refresh-complete message, which needs userList and userAdapter, both
		// assigned just above.
		initData();

		tv_title.setText("分享广告人数列表");
		btn_title.setVisibility(View.GONE);

		userList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});

	}

	/**
	 * Sends the ad id as a GET parameter; the reply is read with the same field names as the
	 * viewer list, including the see_list array key.
	 */
	private void ShareAdPersonsHttp() {

		RequestParams params = new RequestParams();
		params.put("ad_id", ad_id);
		AsyncHttpClient mClient = new AsyncHttpClient(); // 创建异步请求的客户端对象
		mClient.get(AppConfig.BASE_URL + "/User/share_list", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonString = new String(responseBody);
						try {
							JSONObject codeObject = new JSONObject(jsonString);
							int code = codeObject.getInt("code");
							// Code 400 shows a "no data" toast; codes other than 400 and 200 add
							// nothing.
							if (code == 400) {
								Toast.makeText(ShareAdPersonsActivity.this,
										"无数据", Toast.LENGTH_SHORT).show();
							} else if (code == 200) {
								userArray = codeObject.getJSONArray("see_list");
								userCount = userArray.length();
								for (int i = 0; i < userArray.length(); i++) {
									AdPerson model = new AdPerson();
									model.setUserNickname(userArray
											.getJSONObject(i).getString(
													"user_nickname"));
									model.setSeeDate(userArray.getJSONObject(i)
											.getString("see_date"));
									model.setAddMoney(userArray.getJSONObject(i)
											.getString("add_money"));

									data.add(model);

								}

							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// Builds the screen after parsing, even after a JSONException, so the list
						// shows whatever userArray and userCount hold, possibly zero rows.
						init_view();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
					}
				});
	}

	@Override
	public void onLoad() {
		loadData(1);
	}

	@Override
	public void onRefresh() {
		loadData(0);

	}

	/**
	 * Row count comes from userCount; getItem and getItemId both return the position itself.
	 */
	public class UserAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return userCount;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			System.out.println("getView " + position + " " + convertView);
			if (convertView == null) {
				Adhold = new AdHoldView();
				convertView = LayoutInflater.from(ShareAdPersonsActivity.this)
						.inflate(R.layout.score_list_item, null);
				Adhold.user_raking = (TextView) convertView
						.findViewById(R.id.user_ranking_item);// 名次布局
				Adhold.user_nickname = (TextView) convertView
						.findViewById(R.id.user_nickname_item);// 用户昵称布局
				Adhold.user_score = (TextView) convertView
						.findViewById(R.id.user_score_item);// 评价布局
				convertView.setTag(Adhold);
			} else {
				Adhold = (AdHoldView) convertView.getTag();
			}
			try {
				// Column layout: nickname, then see_date in the score column and add_money in the
				// ranking column; any exception while reading the row is swallowed.
				Adhold.user_nickname.setText(userArray.getJSONObject(
						position).getString("user_nickname"));
				Adhold.user_score.setText(userArray
						.getJSONObject(position).getString("see_date"));
				Adhold.user_raking.setText(userArray
						.getJSONObject(position).getString("add_money"));
			} catch (Exception e) {
			}
			return convertView;
		}
	}

	class AdHoldView {
		TextView user_nickname;
		TextView user_raking;
		TextView user_score;
	}

	private void initData() {

		loadData(0);
	}

	/**
	 * Runs no request: a new thread sleeps 700 ms, then posts the message, which the handler
	 * processes on the main thread.
	 */
	private void loadData(final int what) {
		// 这里开线程模拟从网络或数据库加载数据
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(700);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage();
				msg.what = what;
				handler.sendMessage(msg);
			}
		}).start();
	}

}
