/*
 * Lets a user with an already verified phone number set a new password. The number arrives as an
 * extra and is only displayed. Both password fields must be non-empty and equal, and then the MD5
 * digest is posted along with the number. A progress dialog covers the request and is dismissed on
 * both success and failure. Success closes the screen; any other server code is shown as text from
 * ApplicationUtil.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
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
import com.evrobex.app.utils.CommonUtils;
import com.evrobex.app.utils.MyProgressDialogUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：短信验证过的手机号设置新密码
 */
public class ForgetPwdActivity extends Activity implements View.OnClickListener {

	/**
	 * Taken from the user_Telephone extra in onCreate and sent unchanged; it is null if the extra
	 * is missing.
	 */
	private String user_Telephone; // 用户手机号
	private EditText userPassword; // 新密码
	private EditText userPasswordAgain; // 重复新密码
	private Button btn_submit; // 提交按钮
	/**
	 * Created once in onCreate. Each request shows it, and both callbacks dismiss it.
	 */
	private MyProgressDialogUtil mDialog; // 进度条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_forget_pwd);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		mDialog = new MyProgressDialogUtil();

		user_Telephone = getIntent().getStringExtra("user_Telephone");

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Button btn_title = (Button) findViewById(R.id.btn_title);
		tv_title.setText("找回密码");
		btn_title.setText("");
		TextView tv_phone = (TextView) findViewById(R.id.tv_forget_phone);
		tv_phone.setText("手机号：" + user_Telephone);
		userPassword = (EditText) findViewById(R.id.et_forget_password);
		userPasswordAgain = (EditText) findViewById(R.id.et_forget_password1);
		btn_submit = (Button) findViewById(R.id.btn_forget_submit);
		btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_forget_submit:
			String user_Password = userPassword.getText().toString().trim();
			String user_PasswordAgain = userPasswordAgain.getText().toString().trim();
			// Both fields are trimmed first, so spaces-only entries count as empty and leading or
			// trailing spaces never become part of the password.
			if (TextUtils.isEmpty(user_Password) || TextUtils.isEmpty(user_PasswordAgain)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
			} else if (!user_Password.equals(user_PasswordAgain)) {
				Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
			} else {
				forgetPwdHttp(user_Password);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 提交新密码，密码以MD5摘要提交
	 */
	private void forgetPwdHttp(String user_Password) {
		RequestParams params = new RequestParams();
		params.put("user_telephone", user_Telephone); // 用户手机号
		params.put("user_password", CommonUtils.md5(user_Password)); // 新密码
		mDialog.showProgressDialog(this);
		new AsyncHttpClient().post(AppConfig.FORGET_MIMA, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Dismissed before parsing, so a malformed response still clears the dialog.
				mDialog.dismissProgressDialog();
				try {
					// A response without a code field throws JSONException, which is only logged.
					// The dialog is already gone and the screen stays open for another try.
					String code = new JSONObject(new String(responseBody)).getString("code");
					if (AppConfig.SUCCESS.equals(code)) {
						Toast.makeText(ForgetPwdActivity.this, "密码修改成功，请重新登录！", Toast.LENGTH_SHORT).show();
						// 登录界面仍在下面，关闭本页即回到登录
						finish();
					} else {
						Toast.makeText(ForgetPwdActivity.this, ApplicationUtil.getErrorStringByErrorCode(code),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// The dialog must also be dismissed here, or it would stay up after a network
				// error.
				mDialog.dismissProgressDialog();
				Toast.makeText(ForgetPwdActivity.this, "服务器请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
