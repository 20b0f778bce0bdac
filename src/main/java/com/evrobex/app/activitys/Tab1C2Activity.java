/*
 * Runs a top-up in two steps. First the entered amount is parsed and checked, and PayActivity is
 * started for a result that picks the payment method. Only a returned result code from 41 to 43
 * triggers the recharge post. The amount is kept in a field between the steps because
 * onActivityResult reads only the result code. The server reply either confirms and closes, clears
 * the stored session and opens login, or shows the server's msg, falling back to text derived from
 * the code.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.MyProgressDialogUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值：输入金额，选择支付方式后提交充值
 */
public class Tab1C2Activity extends Activity implements View.OnClickListener {
	// 选择支付方式的请求码
	private static final int REQUEST_PAY_TYPE = 1;

	private EditText et_recharge_money; // 充值金额
	/**
	 * Set on each submit, and 0 after empty or unparsable input. rechargeHttp sends it through
	 * String.valueOf, so an entry of 100 is posted as "100.0" and 12.5 as "12.5".
	 */
	private float money;
	private MyProgressDialogUtil mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_recharge);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Button btn_title = (Button) findViewById(R.id.btn_title);
		tv_title.setText("充值");
		btn_title.setText("");
		mDialog = new MyProgressDialogUtil();

		et_recharge_money = (EditText) findViewById(R.id.et_recharge_money);
		Button btn_recharge = (Button) findViewById(R.id.btn_recharge);
		btn_recharge.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_recharge:
			String moneyString = et_recharge_money.getText().toString().trim();
			try {
				// Float.parseFloat also accepts forms such as "1e2" (100) or "-5". Negative
				// values, like zero, are then rejected by the check below.
				money = TextUtils.isEmpty(moneyString) ? 0 : Float.parseFloat(moneyString);
			} catch (NumberFormatException e) {
				money = 0;
			}
			if (money <= 0) {
				Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
				return;
			}
			// 选择支付方式
			Intent intent = new Intent(this, PayActivity.class);
			// The amount posted later comes from the money field, not from anything PayActivity
			// returns.
			intent.putExtra("total", money);
			startActivityForResult(intent, REQUEST_PAY_TYPE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 41 扶持金额 42 充值金额 43 支付宝
		if (requestCode == REQUEST_PAY_TYPE && resultCode >= 41 && resultCode <= 43) {
			// Turns the returned code into the server's pay_type: 41 becomes 1, 42 becomes 2 and
			// 43 becomes 3. A cancel or any code outside 41 to 43 sends nothing.
			rechargeHttp(resultCode - 40);
		}
	}

	/**
	 * 提交充值
	 * @param pay_type 1 扶持金额 2 充值金额 3 支付宝
	 */
	private void rechargeHttp(int pay_type) {
		RequestParams params = new RequestParams();
		params.put("user_id", AppConfig.SESSION_ID);
		params.put("user_id_time", AppConfig.SESSION_ID);
		params.put("is_login", AppConfig.IS_LOGIN);
		params.put("money", String.valueOf(money));
		params.put("pay_type", pay_type);
		// Shown before the post; each callback dismisses it first.
		mDialog.showProgressDialog(this);
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.post(AppConfig.USER_MONEY, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mDialog.dismissProgressDialog();
				try {
					JSONObject object = new JSONObject(new String(responseBody));
					String code = object.getString("code");
					// optString yields an empty string when msg is absent. The last branch treats
					// that as empty and replaces it with text derived from the code.
					String msg = object.optString("msg");
					if (AppConfig.SUCCESS.equals(code)) {
						Toast.makeText(Tab1C2Activity.this, "充值成功！", Toast.LENGTH_LONG).show();
						finish();
					} else if (AppConfig.OFFLINE.equals(code)) {
						SharedPreferences preferences = getSharedPreferences("userInformation", Context.MODE_APPEND);
						preferences.edit().clear().commit();
						startActivity(new Intent(Tab1C2Activity.this, Activity_Login.class));
						finish();
						Toast.makeText(Tab1C2Activity.this, "该账号已在其他设备上登陆!", Toast.LENGTH_LONG).show();
					} else {
						// 未支付等情况显示服务器返回的说明
						if (TextUtils.isEmpty(msg)) {
							msg = ApplicationUtil.getErrorStringByErrorCode(code);
						}
						Toast.makeText(Tab1C2Activity.this, msg, Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					// A reply without a code field lands here; it is only logged and the screen
					// stays open.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mDialog.dismissProgressDialog();
				Toast.makeText(Tab1C2Activity.this, "服务器请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
