/*
 * Lists the signed-in user's ads from the MyADvertising endpoint and, on tapping an ad, offers a
 * dialog that opens either its viewer list or its sharer list. loadData calls load_data, which
 * reads the stored user id and login flag, starts an asynchronous GET and returns the shared list;
 * the response callback appends one MyAdvertisement per ad and notifies ListViewAdapterAd, which
 * is built over that same list. The handler then ends the refresh or load-more gesture. An item
 * click stores the ad id in ad_id, which showDialog passes to whichever activity is chosen.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.adapter.ListViewAdapterAd;
import com.evrobex.app.model.childmodel.MyAdvertisement;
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

public class SeeAdRenShuActivity extends Activity implements OnLoadListener,
		OnRefreshListener {

	private Button btn_title;
	TextView tv_title;
	private AutoListView userAdList;
	String ad_id;
	private ListViewAdapterAd userAdAdapter;

	String user_id;
	String is_login;
	UserAd userAdBean;
	int userAdBeanCount;
	int AdCode;

	private String urlString;

	/**
	 * Last parsed response; set in the first try block of onSuccess and read in the second.
	 */
	JSONObject codeObject;

	private List<MyAdvertisement> list = new ArrayList<MyAdvertisement>();

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			List<MyAdvertisement> result = (List<MyAdvertisement>) msg.obj;
			switch (msg.what) {
			case 0:
				userAdList.onRefreshComplete();
				list.clear();// 先清除原有数据
				list.addAll(result);
				break;
			// A load-more has sent a fresh request before this message is handled, so the list is
			// emptied here and that request's callback appends the full set again.
			case 1:
				userAdList.onLoadComplete();
				list.clear();// 请求不分页，回复是全部广告
				break;
			}

			userAdList.setResultSize(6);
			userAdAdapter.notifyDataSetChanged();

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		init_view();
		// This listener replaces the one set in init_view. Positions are offset by one, so
		// position p maps to list index p-1; position 0 and positions past the adapter count are
		// ignored, e.g. with 3 ads only positions 1 to 3 open the dialog.
		userAdList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				if (userAdAdapter.getCount() > 0) {
					if (position > 0 && position <= userAdAdapter.getCount()) {
						ad_id = list.get(position - 1).getAdid();

						showDialog();

					}
				}

			}
		});
	}

	private void init_view() {
		// Runs before the list view exists; the posted message is handled only after onCreate
		// returns, by which time userAdList and userAdAdapter are set.
		initData();
		setContentView(R.layout.ui_my_ad);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		btn_title = (Button) findViewById(R.id.btn_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		userAdList = (AutoListView) findViewById(R.id.userAd_list);
		userAdAdapter = new ListViewAdapterAd(SeeAdRenShuActivity.this, list);
		userAdList.setAdapter(userAdAdapter);
		userAdList.setDivider(null);
		userAdList.setDividerHeight(20);// 设置行间距
		userAdList.setOnRefreshListener(this);
		userAdList.setOnLoadListener(this);
		tv_title.setText("我的广告状态");
		btn_title.setVisibility(View.GONE);

		userAdList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				ad_id = list.get(position - 1).getAdid();
				showDialog();

			}
		});

	}

	/**
	 * Credentials are reread from preferences on every load; the same trimmed id is sent as both
	 * user_id and user_id_time.
	 */
	private List<MyAdvertisement> load_data() {
		SharedPreferences sp = getSharedPreferences("userInformation", MODE_PRIVATE);
		user_id = sp.getString("user_id", "");
		user_id = user_id.substring(13);
		is_login = sp.getString("is_login", "");
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("user_id_time", user_id);
		params.put("is_login", is_login);

		AsyncHttpClient mClient = new AsyncHttpClient(); // 创建异步请求的客户端对象
		mClient.get(AppConfig.BASE_URL + "/User/MyADvertising", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonString = new String(responseBody);// 服务器返回的数据
						int code = 0;
						try {
							codeObject = new JSONObject(jsonString);
							code = codeObject.getInt("code");
						} catch (JSONException e1) {
							e1.printStackTrace();
							code = 20000;// 不是正常的回复：按获取失败处理
						}
						// Only 20000 counts as failure; every other code, 200 or not, goes on to
						// read the advertis array, and if it is absent the JSONException is
						// printed and nothing is added.
						if (code == 20000) {
							Toast.makeText(SeeAdRenShuActivity.this, "获取数据失败", Toast.LENGTH_SHORT)
									.show();
						} else {
							JSONArray adArray;
							try {
								adArray = codeObject
										.getJSONArray("advertis");

								for (int i = 0; i < adArray.length(); i++) {
									MyAdvertisement item = new MyAdvertisement();
									JSONObject myItem = (JSONObject) adArray
											.get(i);
									item.setAdid(myItem.getString("ad_id"));
									item.setPrice1(myItem.getString("ad_see"));
									item.setPrice2(myItem.getString("ad_to"));
									item.setAdValue(myItem
											.getString("ad_title"));
									item.setYuSuan(myItem.getString("ad_rmb"));

									// The image object is optional: its ad_url_1 is used when
									// present, otherwise a fixed default image URL.
									if (myItem.has("imageurl")) {
										item.setUrl(myItem.getJSONObject(
												"imageurl").getString("ad_url_1"));
									} else {
										item.setUrl("http://img.example/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
									}
									list.add(item);
								}
								userAdAdapter.notifyDataSetChanged();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
					}
				});

		return list;
	}

	/**
	 * The dialog is shown before its window gets the custom layout, so that layout replaces the
	 * default AlertDialog content, then sized to full width and given the bottom animation.
	 */
	private void showDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.AnimBottom); // 添加动画

		Button ok = (Button) window.findViewById(R.id.btn_ok);
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);

		// OK opens the viewer list and Cancel the sharer list, both for the ad_id stored by the
		// last item click.
		ok.setText("看广告人数");
		cancel.setText("转发广告人数");

		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Finishing before starting the next activity closes this list, so back from the
				// next screen does not return here.
				finish();
				Intent intent = new Intent(SeeAdRenShuActivity.this,
						SeeAdPersonsActivity.class);
				intent.putExtra("ad_id", ad_id);
				startActivity(intent);

			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(SeeAdRenShuActivity.this,
						ShareAdPersonsActivity.class);
				intent.putExtra("ad_id", ad_id);
				startActivity(intent);
				dialog.cancel();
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

	private void initData() {

		loadData(0);
	}

	/**
	 * load_data only starts the request, so the message and its list clear can be handled before
	 * or after the response callback runs.
	 */
	private void loadData(final int what) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = load_data();
		handler.sendMessage(msg);

	}
}
