/*
 * Shows the launch screen and routes the user to home or login. On a first launch it runs the
 * guide for a result and marks it seen. Otherwise, or after the guide, it plays a fade-in, sends
 * an auto-login request if that is enabled, and waits for a skip tap or a 3-second timer. Both
 * paths meet in checkAndTurnActivity, which reads the flags set by the LoginResultEvent handler.
 * If the result is still pending it shows a wait dialog, and the handler calls it again once the
 * result arrives.
 */
package com.evrobex.app.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.HomeActivity;
import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.LoginResultEvent;
import com.evrobex.app.loader.UserLoginLoader;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.PreferencesUtil;
import com.evrobex.app.utils.ProgressDialogUtil;

import de.greenrobot.event.EventBus;

public class Activity_WelcomeShowAndGuide extends BaseActivity{
	
	/**
	 * Request code for the guide; onActivityResult matches on it.
	 */
	public static final int GUIDE_FINISH = 0;
	
	RelativeLayout mImgMainShow;
	private ImageView mImgCompany;
	private Button mBtnSkip;
	private Animation mInAnimation;
	private PreferencesUtil mSharePreferenceUtil;
	private Handler mHandler = new Handler();
	private ProgressDialogUtil mProgressUtil;
	private boolean mIsLoginFinshed = false;		//自动登陆是否有结果
	private boolean mIsLoginSuccess = false;		//是否登陆成功
	/**
	 * Set only for error codes other than the two that open the login screen directly.
	 * checkAndTurnActivity shows it when auto-login failed.
	 */
	private String mLoginErrorString = "";
	SharedPreferences share;
	String channelId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		share = getSharedPreferences("userInformation", MODE_APPEND);
		// Empty when no channelId is stored; it is sent with the auto-login request.
		channelId = share.getString("channelId", "");
		
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mSharePreferenceUtil = PreferencesUtil.getInstance(this);
		// While the stored flag is unset the guide runs first. setLoginFrist is called after the
		// guide returns, so later launches go straight to the ad view.
		if (!mSharePreferenceUtil.isLoginFrist()) {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Guide.class);
			startActivityForResult(intent,GUIDE_FINISH);
		}else {
			initAdView();
		}
	}
	
	private void initAdView() {
		setContentView(R.layout.activity_welcomeshow);
		mBtnSkip = (Button) findViewById(R.id.btn_activity_welcome_skip);
		mImgMainShow = (RelativeLayout) findViewById(R.id.img_activity_welcome_mainshow);
		mImgCompany = (ImageView) findViewById(R.id.img_activity_welcome_company);
		
		mInAnimation = AnimationUtils.loadAnimation(this, R.anim.mural_in);
		mInAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// The shown area is clickable only once the fade-in has ended.
				mImgMainShow.setClickable(false);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mImgMainShow.setClickable(true);
				mBtnSkip.setVisibility(View.VISIBLE);
				
				//渐入动画完毕后,3秒后自动跳转
				mHandler.postDelayed(autoCloseRunable, 3000);
			}
		});
		
		//如果是自动登陆,则先发送登陆请求
		if (mSharePreferenceUtil.isLoginAuto()) {
			// Sent before the animation starts, so the request runs during the fade-in and the
			// 3-second wait.
			UserLoginLoader.sendLoginAsync(getApplicationContext(), getLoginParams());
		}
		
		mBtnSkip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkAndTurnActivity();
			}
		});
		mImgMainShow.startAnimation(mInAnimation);
	}
	
	/**
	 * 检测登陆状况
	 * 1，如果答案已经出来,形成跳转
	 * 2，如果没出来,则显示等待框提示
	 */
	private void checkAndTurnActivity() {
		// Cancels the pending timer so that a skip tap and the timer cannot both navigate.
		mHandler.removeCallbacks(autoCloseRunable);
		if (mSharePreferenceUtil.isLoginAuto()) {
			if (mIsLoginFinshed) {
				if (mIsLoginSuccess) {
					Intent intent = new Intent();
					intent.setClass(Activity_WelcomeShowAndGuide.this, HomeActivity.class);
					startActivity(intent);
					finish();
				}else {
					SnackbarManager.show(
							Snackbar.with(this)
							.text(mLoginErrorString)
							.animation(true)
							.duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
					// The user logs in by hand instead.
					startActivity(new Intent(this, Activity_Login.class));
					finish();
				}
			}else {
				// While login is pending, only a wait dialog shows. The result handler then
				// comes back here.
				mProgressUtil = new ProgressDialogUtil(this);
				mProgressUtil.getProgressDialog();
			}
		}else {
			Intent intent = new Intent();
			intent.setClass(this, Activity_Login.class);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * Posted 3000 ms after the fade-in ends, so the screen moves on without a tap.
	 */
	private Runnable autoCloseRunable = new Runnable() {
		@Override
		public void run() {
			checkAndTurnActivity();
		}
	};
	
	/**
	 * Marks the login result as known. On "200" it stores login info and user fields. On 10003 or
	 * 10004 it goes to the login screen. Otherwise it keeps the error text for a later skip tap.
	 * When skip or the timer came first and is waiting, it then goes on as they would.
	 */
	public void onEventMainThread(LoginResultEvent event){
		// Set before the re-entry below, so checkAndTurnActivity then takes the result branch
		// instead of opening another dialog.
		mIsLoginFinshed = true;	//设置已经有结果
		if (mProgressUtil != null) {
			mProgressUtil.dismissDialog();
		}
		if (AppConfig.SUCCESS.equals(event.resultcode)) {
			mIsLoginSuccess = true;
			AppConfig.setLoginInfo(event.result);
			SharedPreferences.Editor edit = share.edit();
			edit.putString("user_name", mSharePreferenceUtil.getUserName());
			edit.putString("user_pass", mSharePreferenceUtil.getUserPassword());
			// The user token is stored under "user_id", alongside the saved credentials and
			// profile fields.
			edit.putString("user_id", event.result.user_token);
			edit.putString("usertopphoto", event.result.usertopphoto);
			edit.putString("user_nickname", event.result.user_nickname);
			edit.putInt("is_enterprise", event.result.is_enterprise);
			edit.putString("user_province", event.result.user_province);
			edit.putString("user_city", event.result.user_city);
			edit.putString("user_district", event.result.user_district);
			edit.putString("is_login", event.result.is_login);
			edit.commit();
			Toast.makeText(this, "登录成功", Toast.LENGTH_LONG).show();
		} else if (AppConfig.LOGIN_USER_UNREGISTER.equals(event.resultcode)
				|| AppConfig.LOGIN_PWD_UNMATH.equals(event.resultcode)) {
			startActivity(new Intent(this,Activity_Login.class));
			finish();
		} else {
			mLoginErrorString = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
			SnackbarManager.show(
					Snackbar.with(this)
					.text(mLoginErrorString)
					.animation(true)
					.duration(Snackbar.SnackbarDuration.LENGTH_LONG));
		}
		// isFinishing skips the re-entry when a branch above has already started the login screen
		// and finished. With no dialog waiting, the next skip tap or timer reads the flags
		// instead.
		if (mProgressUtil != null && !isFinishing()) {
			checkAndTurnActivity();
		}
	}
	
	private RequestParams getLoginParams() {
		// Auto-login sends the stored user name and password together with channelId.
		RequestParams params = new RequestParams();
		params.put("user_name", mSharePreferenceUtil.getUserName());
		params.put("user_pass", mSharePreferenceUtil.getUserPassword());
		params.put("channelId", channelId);
		return params;
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		
		switch (requestCode) {
		case GUIDE_FINISH:
			// Any result from the guide, including a back press, leads to the ad view; resultCode
			// and data are ignored.
			initAdView();
			mSharePreferenceUtil.setLoginFrist();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen left by back must not go on to the next one.
		mHandler.removeCallbacks(autoCloseRunable);
		// Unregistering stops login results from reaching this finished screen.
		EventBus.getDefault().unregister(this);
		SnackbarManager.dismiss();
	}
}
