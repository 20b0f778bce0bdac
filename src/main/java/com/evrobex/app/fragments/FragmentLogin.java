/*
 * Runs the login screen: the login button is enabled only while both fields hold text, and a click
 * sends the user name, an MD5 digest of the password and a channel id. The reply arrives as a
 * LoginResultEvent on the main thread through EventBus. On success it stores session values in
 * AppConfig and SharedPreferences, applies the auto-login choice and opens HomeActivity; on
 * failure it shows an error snackbar. The forgot-password link first runs SMS phone verification
 * and then opens ForgetPwdActivity with the verified number.
 */
package com.evrobex.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.RegisterPage;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.HomeActivity;
import com.evrobex.app.R;
import com.evrobex.app.activitys.ForgetPwdActivity;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.LoginResultEvent;
import com.evrobex.app.loader.UserLoginLoader;
import com.evrobex.app.partviews.ClearEditText;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.MD5;
import com.evrobex.app.utils.PreferencesUtil;
import com.evrobex.app.utils.ProgressDialogUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class FragmentLogin extends BaseFragment implements
		View.OnClickListener, Handler.Callback {
	@InjectView(R.id.et_fragment_login_username)
	ClearEditText mEtUserName;
	@InjectView(R.id.et_fragment_login_password)
	EditText mEtPassWord;
	@InjectView(R.id.cb_fragment_login_autologin)
	CheckBox mCbAutoLogin;
	@InjectView(R.id.tv_fragment_login_forgetpwd)
	TextView mTvForgetPwd;
	@InjectView(R.id.btn_fragment_login_login)
	Button mBtnLogin;
	/**
	 * Assigned in onActivityCreated, so it stays null until then; checkCheckBoxAndSaveDB depends
	 * on it.
	 */
	private PreferencesUtil mSharePreferenceUtil;
    private ProgressDialogUtil mProgressUtil;
	/**
	 * Set by getRequestParams on each login click and read later by the result handler, so the
	 * saved values match what was sent.
	 */
	private String mUserName;

	/**
	 * After getRequestParams this holds the MD5 digest, not the typed password.
	 */
	private String mPassword;
	/**
	 * Latest text of the two inputs, kept by the watchers; starting at "" makes the button check
	 * see length 0 before any typing.
	 */
	private CharSequence name="";
	private CharSequence password="";
	SharedPreferences share;
	SharedPreferences First;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgressUtil = new ProgressDialogUtil(getActivity());
		// Preferences file that the success branch of onEventMainThread fills with the user's
		// profile.
		share = getActivity().getSharedPreferences("userInformation",
				Context.MODE_APPEND);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_login, container,
				false);
		// Must run before the listener calls below, because the view fields are null until
		// injected.
		ButterKnife.inject(this, rootView);
		mTvForgetPwd.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);
		mEtUserName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// onTextChanged fires on every edit, so the button state tracks the field with no
				// extra call.
				name = s;

				checkLoginBtnIsEnable();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mEtPassWord.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				password = s;
				checkLoginBtnIsEnable();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		return rootView;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_fragment_login_login) {
			checkSoftInput();
			// Paired with dismissAlertDialog at the start of onEventMainThread.
			mProgressUtil.getProgressDialog();
			// Builds the parameters first, which also sets mUserName and mPassword for the result
			// handler to save.
			RequestParams params = getRequestParams();
			UserLoginLoader.sendLoginAsync(getActivity(), params);
		} else if (v.getId() == R.id.tv_fragment_login_forgetpwd) {
			// 打开短信验证页面
			RegisterPage registerPage = new RegisterPage();
			registerPage.setRegisterCallback(new EventHandler() {
				public void afterEvent(int event, int result, Object data) {

					// Only a completed verification goes on; any other result leaves the screen
					// unchanged.
					if (result == SMSSDK.RESULT_COMPLETE) {
						@SuppressWarnings("unchecked")
						HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
						// 国家代码
						String country = (String) phoneMap
								.get("country");
						// 手机号码
						String user_Telephone = (String) phoneMap
								.get("phone");
						Intent intent = new Intent(
								getActivity(), ForgetPwdActivity.class);
						// Only the phone number is passed on; the country code read above is not
						// used.
						intent.putExtra("user_Telephone", user_Telephone);
						startActivity(intent);

					}

				}
			});
			registerPage.show(getActivity());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Guards against registering the same subscriber twice if this callback runs again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		mSharePreferenceUtil = PreferencesUtil.getInstance(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		SnackbarManager.dismiss();
		// Unregistering here means a login result that arrives after the view is gone is not
		// delivered to the null view fields.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 封装请求参数，密码以MD5摘要提交
	 */
	private RequestParams getRequestParams() {
		mUserName = this.mEtUserName.getText().toString();
		mPassword = this.mEtPassWord.getText().toString();
		try {
			// If UTF-8 is unsupported, the stack trace is printed and mPassword keeps the text
			// read from the field.
			mPassword = MD5.getMessageDigest(mPassword.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("user_name", mUserName);
		params.put("user_pass", mPassword);
		params.put("channelId", AppConfig.CHANNEL_ID);
		return params;
	}

	/**
	 * EventBus在主线程回调的登录结果
	 */
	public void onEventMainThread(LoginResultEvent event) {
		// Closes the dialog opened on click, for both success and failure.
		mProgressUtil.dismissAlertDialog();
		String resultcode = event.resultcode;
		if (AppConfig.SUCCESS.equals(resultcode)) {
			SnackbarManager.show(Snackbar.with(getActivity())
					.text("登录成功")
					.animation(true)
					.duration(
							Snackbar.SnackbarDuration.LENGTH_SHORT));
			// Drops the first 13 characters of user_token. The rest becomes the session id, and
			// parseInt below throws NumberFormatException if that rest is not a plain integer.
			String sessionid = event.result.user_token.substring(13);
			AppConfig.SESSION_ID = sessionid;
			AppConfig.IS_LOGIN = event.result.is_login;
			AppConfig.USER_ID_TIME = sessionid;
			AppConfig.SESSION_TIME_FLAG = event.result.is_login;
			AppConfig.SESSION_USER_ID = Integer.parseInt(sessionid);
			// Saves the login name, the digest and the profile fields of the result under fixed
			// keys.
			SharedPreferences.Editor editor = share.edit();
			editor.putString("user_name", mUserName);
			editor.putString("user_pass", mPassword);
			editor.putString("user_id", event.result.user_token);
			editor.putString("usertopphoto", event.result.usertopphoto);
			editor.putString("user_nickname", event.result.user_nickname);
			editor.putInt("is_enterprise", event.result.is_enterprise);
			editor.putString("user_province", event.result.user_province);
			editor.putString("user_city", event.result.user_city);
			editor.putString("user_district", event.result.user_district);
			editor.putString("is_login",event.result.is_login);
			// commit writes synchronously before the next screen starts.
			editor.commit();
			// Runs after the editor is committed and relies on mUserName and mPassword from the
			// same click.
			checkCheckBoxAndSaveDB();
			Intent intent = new Intent();
			intent.setClass(this.getActivity(), HomeActivity.class);
			startActivity(intent);
			// Finishing the host activity removes the login screen from the back stack.
			getActivity().finish();
		} else {
			// The result code is mapped to a readable message for the snackbar.
			String errormsg = ApplicationUtil.getErrorStringByErrorCode(resultcode);
			SnackbarManager.show(Snackbar.with(getActivity())
					.text(errormsg)
					.animation(true)
					.duration(
							Snackbar.SnackbarDuration.LENGTH_SHORT));
		}
	}

	/**
	 * 判断是否自动登录，是则保存信息
	 */
	public void checkCheckBoxAndSaveDB() {
		// When checked, stores the auto-login flag, the name and the digest; otherwise only clears
		// the flag and leaves any stored credentials in place.
		if (mCbAutoLogin.isChecked()) {
			mSharePreferenceUtil.setUserAuto(true);
			mSharePreferenceUtil.setUserName(mUserName);
			mSharePreferenceUtil.setUserPassword(mPassword);
		} else {
			mSharePreferenceUtil.setUserAuto(false);
		}
	}

	public void checkLoginBtnIsEnable() {
		// Both values must be non-empty. For example, name "a" with password "" disables the
		// button, and typing one password character enables it.
		if (name.length() > 0 && password.length() > 0) {
			mBtnLogin.setEnabled(true);
		} else {
			mBtnLogin.setEnabled(false);
		}
	}
}
