/*
 * Displays one coupon from the extras the list screen sends. When the use button is pressed, it
 * posts a redemption request with the session values stored in preferences. The server's numeric
 * code picks the outcome: success toasts and closes, one code wipes stored user data and opens
 * login, one reports missing parameters, and any other code reports failure. A response that fails
 * to parse is only logged, leaving the screen as it was.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.config.AppConfig;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券详细，点击使用后核销
 */
public class CouponsDetail extends Activity implements View.OnClickListener {
	/**
	 * Read from the userInformation preferences in onCreate and sent unchanged with every
	 * redemption request.
	 */
	String user_id;
	String is_login;
	int csd_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 会话
		SharedPreferences share = getSharedPreferences("userInformation", MODE_PRIVATE);
		// Keeps only the characters from index 13 onward. This trimmed value is later sent as both
		// user_id and user_id_time.
		user_id = share.getString("user_id", "").substring(13);
		is_login = share.getString("is_login", "");

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_coupons_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Button btn_title = (Button) findViewById(R.id.btn_title);
		tv_title.setText("优惠券详情");
		btn_title.setText("");

		// 接收列表页的优惠券数据
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing, and is posted as csd_id as is.
		csd_id = intent.getIntExtra("csd_id", 0);
		LinearLayout LL_coupons = (LinearLayout) findViewById(R.id.LL_coupons_detail);
		// The extra holds a resource id used as the background. Without the extra, the hui_a color
		// resource is used.
		LL_coupons.setBackgroundResource(intent.getIntExtra("color", R.color.hui_a));
		((TextView) findViewById(R.id.tv_coupons_brand)).setText(intent.getStringExtra("coupons_brand"));
		((TextView) findViewById(R.id.tv_coupons_money)).setText("￥" + intent.getStringExtra("cou_money"));
		((TextView) findViewById(R.id.tv_coupons_content)).setText("满" + intent.getStringExtra("cou_content") + "元可用");
		((TextView) findViewById(R.id.tv_coupons_address)).setText("使用地址：" + intent.getStringExtra("ent_dress"));
		((TextView) findViewById(R.id.tv_coupons_date)).setText("有效期：" + intent.getStringExtra("start_date")
				+ " 至 " + intent.getStringExtra("end_date"));
		((TextView) findViewById(R.id.tv_coupons_describe)).setText(intent.getStringExtra("describe"));
		Button btn_coupons_use = (Button) findViewById(R.id.btn_coupons_use);
		btn_coupons_use.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_coupons_use:
			useCouponsHttp();
			break;
		default:
			break;
		}
	}

	// 使用优惠券
	private void useCouponsHttp() {
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("user_id_time", user_id);
		params.put("is_login", is_login);
		params.put("csd_id", csd_id);
		new AsyncHttpClient().post(AppConfig.COUPONS_USE, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// The code is read as an int, so a missing or non-numeric code throws
					// JSONException, which is only logged.
					switch (new JSONObject(new String(responseBody)).getInt("code")) {
					case 999904:
						Toast.makeText(CouponsDetail.this, "优惠券使用成功！", Toast.LENGTH_LONG).show();
						finish();
						break;
					// Clears every key in the userInformation preferences, opens the login screen
					// and closes this one.
					case 4010:
						SharedPreferences preferences = getSharedPreferences("userInformation", Context.MODE_APPEND);
						preferences.edit().clear().commit();
						startActivity(new Intent(CouponsDetail.this, Activity_Login.class));
						finish();
						Toast.makeText(CouponsDetail.this, "该账号已在其他设备上登陆!", Toast.LENGTH_LONG).show();
						break;
					case 999998:
						Toast.makeText(CouponsDetail.this, "参数获取失败!", Toast.LENGTH_LONG).show();
						break;
					default:
						Toast.makeText(CouponsDetail.this, "优惠券使用失败!", Toast.LENGTH_LONG).show();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Called for network errors and non-2xx statuses. The cause is only logged, and
				// the user sees a generic message.
				error.printStackTrace();
				Toast.makeText(CouponsDetail.this, " 服务器请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
