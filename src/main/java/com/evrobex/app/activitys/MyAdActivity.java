/*
 * Shows the signed-in user's advertisements in a pull-to-refresh AutoListView, and reports an ad's
 * review state when its row is tapped. onCreate reads the user id and login flag from the
 * userInformation preferences. init_view then calls loadData, which starts an asynchronous GET
 * through load_data and queues a handler message that marks the list's refresh or load as complete
 * and clears the shared list. The GET's success callback parses the ads and appends them to that
 * same list, which the adapter displays. Tapping a row sends a second GET and turns its result
 * code into a toast.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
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

public class MyAdActivity extends Activity implements OnLoadListener,OnRefreshListener {
	
	private AutoListView userAdList;
	private ListViewAdapterAd userAdAdapter;
	UserAd userAdBean;
	int userAdBeanCount;
	String user_id;
	String is_login;
	/**
	 * Backing list handed to userAdAdapter. The GET callback appends to it and handleMessage
	 * clears it, and both run on the main thread.
	 */
	private List<MyAdvertisement> list = new ArrayList<MyAdvertisement>();
	/**
	 * msg.obj is whatever load_data returned, which is this activity's own list. The rows
	 * themselves come from the GET callback, not from the message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			List<MyAdvertisement> result = (List<MyAdvertisement>) msg.obj;
			switch (msg.what) {
			case 0:
				userAdList.onRefreshComplete();
				list.clear();
				list.addAll(result);
				break;
			case 1:
				userAdList.onLoadComplete();
				list.clear();// 请求不分页，回复是全部广告
				break;
			}
			// A fixed 6 is passed whatever the number of rows.
			userAdList.setResultSize(6);
			userAdAdapter.notifyDataSetChanged();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SharedPreferences share=getSharedPreferences("userInformation", MODE_PRIVATE);
		// Keeps the stored id from index 13 onward, so a stored value shorter than 13 characters
		// makes substring throw here.
		user_id= share.getString("user_id", "").substring(13);
		is_login= share.getString("is_login", "");
		
		// requestWindowFeature must be called before setContentView, which init_view calls next.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		init_view();
		
	}
	private Button btn_title;
	TextView tv_title;
	/**
	 * Only starts the request and returns the shared list at once, before any response. The parsed
	 * ads reach the list later, in onSuccess.
	 */
	private List<MyAdvertisement> load_data() {
		RequestParams params=new RequestParams();
		params.put("user_id",user_id);
		// The same trimmed id is sent under both user_id and user_id_time.
		params.put("user_id_time", user_id);
		params.put("is_login", is_login);
		AsyncHttpClient mClient=new AsyncHttpClient();
		mClient.get(AppConfig.BASE_URL + "/User/MyADvertising", params,new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String jsonString = new String(responseBody);
				int code = 0;
					try {
						// codeObject is a field, so the else branch below reads the object parsed
						// in this same callback.
						codeObject = new JSONObject(jsonString);
						code=codeObject.getInt("code");
					} catch (JSONException e1) {
						e1.printStackTrace();
						code=20000;// 不是正常的回复：按获取失败处理
					}
				// Routes on the code: a parse failure or 20000 shows a failure toast, 4010 logs
				// out, and any other value is treated as success and parsed.
				if (code==20000) {
					Toast.makeText(MyAdActivity.this,"获取数据失败",Toast.LENGTH_SHORT).show();
				}else if (code==4010) {
					// Clears every saved user value with a synchronous commit before opening the
					// login screen and finishing this activity.
					SharedPreferences pref = getSharedPreferences("userInformation",MODE_APPEND);
					pref.edit().clear().commit();
					Intent intent1=new Intent(MyAdActivity.this,Activity_Login.class);
					startActivity(intent1);
					MyAdActivity.this.finish();
					Toast.makeText(MyAdActivity.this,"该账号已在其他设备上登陆!",Toast.LENGTH_LONG).show();
				}
				else{
						try {
							// Each element of the advertis array becomes one MyAdvertisement. A
							// missing key throws JSONException, which ends the loop but keeps the
							// rows already added.
							JSONArray adArray=codeObject.getJSONArray("advertis");
							for (int i = 0; i < adArray.length(); i++) {
								MyAdvertisement item=new MyAdvertisement();
								JSONObject myItem=(JSONObject) adArray.get(i);
								item.setAdid(myItem.getString("ad_id"));
								item.setPrice1(myItem.getString("ad_see"));
								item.setPrice2(myItem.getString("ad_to"));
								item.setAdValue(myItem.getString("ad_title"));
								item.setYuSuan(myItem.getString("ad_rmb"));
								
								//判断是是否存在"imageurl"字段,存在的话，则取出对应的ad_url_1的值，反之 显示默认图片
								if (myItem.has("imageurl")) {
									item.setUrl(myItem.getJSONObject("imageurl").getString("ad_url_1"));
								}else {
									item.setUrl("http://img.example/ad/cb56a1a6-6c33-41e4-9c3c-363f4ec6b728.jpg");
								}
								
								// Appends without clearing first. Clearing old rows is left to
								// handleMessage.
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
	private void init_view() {
		// Starting the load before setContentView works because both the handler message and the
		// HTTP callback run on the main thread only after onCreate returns, when userAdList and
		// userAdAdapter already exist.
		initData();
		setContentView(R.layout.ui_my_ad);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		btn_title = (Button) findViewById(R.id.btn_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		userAdList=(AutoListView) findViewById(R.id.userAd_list);
		userAdAdapter=new ListViewAdapterAd(this, list);
		userAdList.setAdapter(userAdAdapter);
		userAdList.setDivider(null);
		userAdList.setDividerHeight(20);
		userAdList.setOnRefreshListener(this);
		userAdList.setOnLoadListener(this);   
		tv_title.setText("我的广告状态");
		btn_title.setVisibility(View.GONE);
		
		userAdList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Positions are offset by one from list indices. With 3 ads, position 1 maps to
				// list index 0 and position 3 to index 2, while position 0 or 4 is ignored.
				if (userAdAdapter.getCount()<=0 || position<1 || position>userAdAdapter.getCount()) {
					return ;
				}
				String ad_id=list.get(position-1).getAdid();
				RequestParams params=new RequestParams();
				// Unlike the list request, this one sends only user_id and ad_id.
				params.put("user_id", user_id);
				params.put("ad_id", ad_id);
				AsyncHttpClient mClient=new AsyncHttpClient();  
				mClient.get(AppConfig.BASE_URL + "/User/MyADvertising_audit_state", params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
						String jsonString=new String(responseBody);
						try {
							JSONObject AdStateObject= new JSONObject(jsonString);
							// AdCode is a field shared across taps, which is why the catch below
							// resets it.
							AdCode= AdStateObject.getInt("code");
						} catch (JSONException e) {
							e.printStackTrace();
							AdCode=0;// 不是正常的回复：不显示上一条广告的状态
						}
						// Only these four codes produce a toast. Any other code, including the
						// reset 0, shows nothing.
						switch (AdCode) {
						case 10000:
							Toast.makeText(MyAdActivity.this, " 正在等待审核", Toast.LENGTH_SHORT).show();
							break;
						case 20000:
							Toast.makeText(MyAdActivity.this, " 审核已经通过，广告已经上架，钱已经成功扣除", Toast.LENGTH_SHORT).show();
							break;
						case 30000:
							Toast.makeText(MyAdActivity.this, " 审核没有通过，请重新发布广告", Toast.LENGTH_SHORT).show();
							break;
						case 50000:
							Toast.makeText(MyAdActivity.this, " 视频还没有上传，请尽快发给我们的工作人员", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
						// A network failure is only logged, so the user sees no message.
						error.printStackTrace();
					}
				});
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
	
	private void initData(){
		loadData(0);
	}
	/**
	 * Written by the GET callbacks and read back within the same callback.
	 */
	JSONObject codeObject;
	int AdCode;
	
	/**
	 * Calls load_data synchronously to start the request, then posts the message. With what 0
	 * handleMessage ends a refresh, and with 1 it ends a load-more.
	 */
	private void loadData(int what){
		Message msg = handler.obtainMessage();
		msg.what=what;
		msg.obj=load_data();
		handler.sendMessage(msg); 
	}
	
}
