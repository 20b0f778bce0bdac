/*
 * Shows a settings screen whose one button logs the user out after a confirmation dialog. onCreate
 * reads the stored user id from the "userInformation" preferences and keeps it in a field.
 * Confirming clears those preferences, turns off auto login, opens the login screen, finishes this
 * activity, and then posts the kept id to the server's logout endpoint.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.utils.CustomDialog;
import com.evrobex.app.utils.PreferencesUtil;
import com.evrobex.app.config.AppConfig;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonSettingActivity extends Activity implements View.OnClickListener{
	private String user_id;
	SharedPreferences share;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 share = getSharedPreferences("userInformation", Context.MODE_PRIVATE);
		// Keeps the id without its first 13 characters; e.g. a 20-character value leaves the last
		// 7. It is read here because the preferences are cleared before the logout request is
		// sent.
		user_id = share.getString("user_id", "").substring(13);
		
		// Must come before setContentView for the title bar to be removed.
		requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.activity_common_setting);
		TextView tv_title_ttt = (TextView) findViewById(R.id.tv_title_ttt);
		tv_title_ttt.setText("通用设置");
		Button setting_loginout = (Button) findViewById(R.id.setting_loginout);
		setting_loginout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_loginout:
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
			customBuilder
					.setMessage("确认注销账户吗？")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// commit writes synchronously, so the stored data is gone
									// before the login screen starts.
									share.edit().clear().commit();
									PreferencesUtil.getInstance(CommonSettingActivity.this).setUserAuto(false);
									startActivity(new Intent(CommonSettingActivity.this, Activity_Login.class));
									finish();
									// The logout request is sent after finish(), and its toasts
									// still use this activity as their context.
									cancellationHttp();
								}
							});
			customBuilder.create().show();
			break;

		}
	}
	
	private void cancellationHttp(){
		AsyncHttpClient client = new AsyncHttpClient();      
	       RequestParams params = new RequestParams();
	       params.put("user_id", user_id);
	       client.post(AppConfig.BASE_URL + "/Login/logout", params, new AsyncHttpResponseHandler() {
               /**服务器正确返回数据会调用这个方法，其中statusCode是返回码，headers是响应头，responseBody是响应数据*/
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				//responseBody     json数据
				String jsonString = new String(responseBody);
				try {
					int code = new JSONObject(jsonString).getInt("code");
					// Only code 10001 shows the success toast; any other code is ignored without a
					// message.
					if(code == 10001){
						Toast.makeText(CommonSettingActivity.this, "退出成功！", Toast.LENGTH_LONG).show();
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Network or server errors only show a toast; the local logout has already happened.
			public void onFailure( int statusCode , Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(CommonSettingActivity.this, "服务器连接失败！！", Toast.LENGTH_LONG).show();
				error.printStackTrace();
			}
		});
	}
}
