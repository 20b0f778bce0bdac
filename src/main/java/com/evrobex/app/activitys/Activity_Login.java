/*
 * Hosts the login fragment under a toolbar titled for login, and starts new-user sign-up through
 * the SMS SDK's verification page. When verification completes, the verified phone number is
 * passed to RgActivity and this screen closes.
 */
package com.evrobex.app.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.RegisterPage;

import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity;
import com.evrobex.app.fragments.FragmentLogin;

import java.util.HashMap;

/**
 * 登录界面：承载FragmentLogin，新用户注册先做短信验证再进入注册信息页
 */
public class Activity_Login extends BaseActivity {
	@InjectView(R.id.tv_activity_login_register)
	TextView mTvRegister;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Injection must follow setContentView so the views exist, and initToolBar must follow
		// injection because it reads the bound fields.
		ButterKnife.inject(this);
		initToolBar();
		if (mToolbarTitle != null)
			mToolbarTitle.setText("登录");
		// Runs only on a fresh start. After recreation the fragment manager restores the existing
		// FragmentLogin, and adding another would stack a second one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new FragmentLogin()).commit();
		}
	}

	/**
	 * 新用户注册
	 */
	@OnClick(R.id.tv_activity_login_register)
	void register() {
		// 打开短信验证页面
		RegisterPage registerPage = new RegisterPage();
		registerPage.setRegisterCallback(new EventHandler() {
			public void afterEvent(int event, int result, Object data) {
				// Any other result leaves the login screen open and does nothing.
				if (result == SMSSDK.RESULT_COMPLETE) {
					// data is expected to be a map that holds the verified number under the key
					// "phone".
					@SuppressWarnings("unchecked")
					HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
					// 手机号码
					String user_Telephone = (String) phoneMap.get("phone");
					Intent intent = new Intent(Activity_Login.this, RgActivity.class);
					intent.putExtra("user_Telephone", user_Telephone);
					startActivity(intent);
					// 注册页取代登录页，注册后由它重新打开登录页
					finish();
				}
			}
		});
		registerPage.show(this);
	}
}
