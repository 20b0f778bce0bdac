/*
 * Shows either withdrawal or recharge records in one AutoListView, chosen by which endpoint
 * urlString points to. The two buttons swap urlString and reload, and pull-to-refresh and
 * load-more reload from whichever endpoint is current. loadData starts the POST through load_data
 * and at once queues a handler message that clears the shared list. The POST's success callback
 * appends parsed rows to that list. Recharge responses carry a rechargeList array and get fixed
 * name and status labels, while withdrawal responses carry a state array whose fields all come
 * from the server.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.adapter.ListViewAdapter_withdraw;
import com.evrobex.app.model.childmodel.State;
import com.evrobex.app.model.childmodel.WithdrawalState;
import com.evrobex.app.utils.MyProgressDialogUtil;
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

public class MyWithdrawalActivity extends Activity implements OnClickListener,OnRefreshListener,OnLoadListener{

	private Button btn_title,btn_withdraw,btn_charge;
	TextView tv_title;
	String user_id;
	String is_login;
	private WithdrawalState withdrawalState;
	/**
	 * Starts on the withdrawal endpoint, and onClick reassigns it before each button-driven
	 * reload.
	 */
	String urlString=AppConfig.BASE_URL + "/Recharge/draw_state";
	ListViewAdapter_withdraw stateAdapter;
	public AutoListView stateList;
	/**
	 * Shared by both record types. The adapter shows whatever was last appended after the most
	 * recent clear.
	 */
	private List<State> list = new ArrayList<State>();
	MyProgressDialogUtil mDialog;
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj is the list load_data returned, which is this same shared list.
			List<State> result = (List<State>) msg.obj;
			switch (msg.what) {
			case 0:
				stateList.onRefreshComplete();
				// Clearing here is what removes the previous endpoint's rows when the user
				// switches between the two buttons.
				list.clear();
				list.addAll(result);
				break;
			case 1: 
				stateList.onLoadComplete();
				list.clear();// 请求不分页，回复是全部记录
				list.addAll(result);
				break;
			}
			// A fixed 6 is passed regardless of how many records came back.
			stateList.setResultSize(6);  
			stateAdapter.notifyDataSetChanged();
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		init_view();

	}

	private void init_view() {
		setContentView(R.layout.ui_withdrawal_state);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		btn_title = (Button) findViewById(R.id.btn_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		btn_withdraw = (Button) findViewById(R.id.btn_withdraw);
		btn_charge = (Button) findViewById(R.id.btn_charge);
		btn_charge.setOnClickListener(this);
		btn_withdraw.setOnClickListener(this);
		
		tv_title.setText("流水帐务");
		
		btn_title.setText("");
		
		stateList=(AutoListView) findViewById(R.id.withdrawal_list);
		stateList.setDivider(null);
		stateList.setDividerHeight(20);
		stateList.setOnRefreshListener(this);
		stateList.setOnLoadListener(this);
		
		stateAdapter=new ListViewAdapter_withdraw(this, list);
		stateList.setAdapter(stateAdapter);		
		// Loading starts only after the adapter is attached, so notifyDataSetChanged in the
		// callback always has an adapter.
		initData();
		
	}
	
		// 从当前 urlString 对应的接口获取数据
		private List<State> load_data() {
			// Preferences are re-read on every request. A stored user_id shorter than 13
			// characters makes substring throw.
			SharedPreferences share=getSharedPreferences("userInformation", MODE_PRIVATE);
			user_id= share.getString("user_id", "").substring(13);
			is_login= share.getString("is_login", "");
			AsyncHttpClient mClient=new AsyncHttpClient();
			RequestParams params=new RequestParams(); 
			params.put("user_id",user_id);
			params.put("user_id_time", user_id);
			params.put("is_login", is_login);

			mClient.post(urlString, params,new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) { 
					try {
						String jsonString=new String(responseBody);
						JSONObject StateCodeObject= new JSONObject(jsonString);
						
						int StateCode= StateCodeObject.getInt("code");
						
						if(StateCode == 200){
							// rechargeList is checked first. A response with neither key adds
							// nothing but still refreshes the adapter.
							if (StateCodeObject.has("rechargeList")) {
								JSONArray StateArray= StateCodeObject.getJSONArray("rechargeList");
								for (int i = 0; i < StateArray.length(); i++) {
									 State item = new State();
									 JSONObject myItem=(JSONObject) StateArray.get(i);
									 // Recharge entries have no name or status fields, so fixed
									 // labels are filled in and only money and date come from the
									 // server.
									 item.setZhifuName("我的充值");
									 item.setMoney(myItem.getString("money")); 
									 item.setDrawDate(myItem.getString("recharge_date")); 
									 item.setIsDraw("成功");
									 list.add(item);
								}
							}else if (StateCodeObject.has("state")) {
									 JSONArray StateArray= StateCodeObject.getJSONArray("state");
										for (int i = 0; i < StateArray.length(); i++) {
											State item = new State();
											JSONObject myItem=(JSONObject) StateArray.get(i);
											item.setZhifuName(myItem.getString("zhifu_name"));
											item.setMoney(myItem.getString("money"));
											item.setDrawDate(myItem.getString("draw_date"));
											item.setIsDraw(myItem.getString("is_draw"));
											list.add(item);
									 }
								
							}
							stateAdapter.notifyDataSetChanged();
						}
						else if (StateCode==400) {
							Toast.makeText(MyWithdrawalActivity.this," 无数据",Toast.LENGTH_SHORT).show();
						}else if (StateCode==4010) {
							// Clears all saved user values with a synchronous commit, opens the
							// login screen and closes this one.
							SharedPreferences pref = getSharedPreferences("userInformation",MODE_APPEND);
							pref.edit().clear().commit();
							Intent intent1=new Intent(MyWithdrawalActivity.this,Activity_Login.class);
							startActivity(intent1);
							MyWithdrawalActivity.this.finish();
							Toast.makeText(MyWithdrawalActivity.this,"该账号已在其他设备上登陆!",Toast.LENGTH_LONG).show();
					}
			} catch (JSONException e1) {
				e1.printStackTrace();
			} 
		}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast.makeText(MyWithdrawalActivity.this," 服务器连接失败！",Toast.LENGTH_SHORT).show();
				error.printStackTrace();
			}
		});
			// Returns before the response arrives, so the caller gets the shared list without the
			// new rows.
			return list;
	}
	@Override
	public void onLoad() {
		loadData(1);
	}
	
	@Override
	public void onRefresh() {
		loadData(0);
	}
	
	//第一次加载数据
	private void initData(){
		loadData(0);
	}
	
	/**
	 * With what 0 handleMessage ends a refresh and with 1 a load-more. Both clear the list,
	 * because the endpoints return all records in one reply.
	 */
	private void loadData(int what){
		Message msg = handler.obtainMessage();
		msg.what=what;
		msg.obj=load_data();
		handler.sendMessage(msg);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_withdraw:
			//点击提现接口
			urlString=AppConfig.BASE_URL + "/Recharge/draw_state";
			initData();
			break;
		case R.id.btn_charge:
			//充值接口
			urlString=AppConfig.BASE_URL + "/Recharge/rechargeRecordList";
			initData();
			break;
		}				
	}			
}
