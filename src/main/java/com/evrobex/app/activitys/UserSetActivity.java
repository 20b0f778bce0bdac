/*
 * Shows the user's personal center: it reads login data from the "userInformation" preferences,
 * shows avatar, nickname and account type, and fetches three balances from the server on create
 * and on every resume. Clicks on the rows open other screens, while a click on the avatar opens a
 * camera-or-gallery chooser. The chosen image is scaled, shown, stored in the shared temp file and
 * then posted by uploadTopPhotoHttp, so the file field is the hand-off point between capture,
 * result handling and upload. Pressing back asks for confirmation and closes the screen only after
 * the server confirms logout.
 */
package com.evrobex.app.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evrobex.app.R;
import com.evrobex.app.partviews.RoundImageView;
import com.evrobex.app.utils.CustomDialog;
import com.evrobex.app.utils.ImageUtil;
import com.evrobex.app.config.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心(Activity)
 */
@SuppressLint("NewApi")
public class UserSetActivity extends Activity implements View.OnClickListener {

	/**
	 * Avatar view: it first shows the remote image from preferences, then the local bitmap after a
	 * new photo is chosen.
	 */
	private RoundImageView mine_logo;
	/**
	 * Balance views filled by load_data: cash_account from account_money, gold_account from
	 * earn_money, silver_account from user_score.
	 */
	TextView  gold_account, silver_account, cash_account, tv_title;
	/**
	 * Stored "user_id" preference with its first 13 characters dropped; it is sent as "user_tuken"
	 * on avatar upload and as "user_id" by cancellationHttp.
	 */
	private String user_id;
	private Button bt_camera;
	/**
	 * Last values parsed from the server; each one stays until a later response replaces it, so a
	 * failed or rejected request leaves the previous value in place.
	 */
	protected String account_money;

	protected String user_score;

	protected String earn_money;

	/**
	 * Folder on external storage for the temporary avatar; initTakePhotoButton creates it if it
	 * does not exist.
	 */
	private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";// 保存用户头像的文件路径
	/**
	 * Shared by the camera capture, both result branches and the upload, which posts whatever this
	 * file holds when it runs.
	 */
	private File file = new File(saveDir, "temp.jpg");

	/**
	 * Current decoded avatar; destoryImage recycles it before a camera photo replaces it.
	 */
	private Bitmap photo;
	/**
	 * Gallery request code; the camera uses the literal 1, and the two must stay different for
	 * onActivityResult to route results.
	 */
	public static final int REQUEST_PICK_PICTURE = 1000;

	private String usertopphoto;
	SharedPreferences share;

	protected void onCreate(Bundle savedInstanceState) {
		share = UserSetActivity.this.getSharedPreferences("userInformation",
				Activity.MODE_PRIVATE);
		usertopphoto = share.getString("usertopphoto", "");
		// The next step drops the first 13 characters; a stored value shorter than that, including
		// the "" default when nothing is saved, makes substring throw
		// StringIndexOutOfBoundsException and onCreate fails.
		user_id = share.getString("user_id", "");
		// 将用户token的前十三位截取
		user_id = user_id.substring(13);
		
		// Only 1 means enterprise; any other value, including the default 0, is treated as a
		// personal user.
		int IsEnterprise = share.getInt("is_enterprise", 0);
		
		String userNicknameString = share.getString("user_nickname", "");

		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_fragment_mine);

		TextView tv_title_common_middle = (TextView) findViewById(R.id.tv_title_common_middle);
		// 头像
		mine_logo = (RoundImageView) findViewById(R.id.mine_logo);

		// 设置
		RelativeLayout mine_setting = (RelativeLayout) findViewById(R.id.mine_setting);
		// 咨询(推号)
		RelativeLayout mine_thks = (RelativeLayout) findViewById(R.id.mine_thks);
		// 优惠券
		RelativeLayout mine_coupons = (RelativeLayout) findViewById(R.id.mine_coupons);
		//广告审核
		RelativeLayout mine_ad_shenhe = (RelativeLayout) findViewById(R.id.mine_ad_shenhe);
		// 实名认证
		RelativeLayout mine_auth = (RelativeLayout) findViewById(R.id.mine_auth);
		// 金币账户
		RelativeLayout mine_trading_currency = (RelativeLayout) findViewById(R.id.mine_trading_currency);
		// 关于我们
		RelativeLayout mine_about = (RelativeLayout) findViewById(R.id.mine_about);

		// 用户名
		TextView mine_info_account = (TextView) this
				.findViewById(R.id.mine_info_account);
		TextView mine_auth_name = (TextView) this
				.findViewById(R.id.mine_auth_name);

		tv_title_common_middle.setText("个人中心");
		
		// Disabling the auth row means a disabled view delivers no clicks, so enterprise users
		// cannot open registration even though a listener is attached later.
		if(IsEnterprise == 1) {
			mine_auth_name.setText("企业用户");
			mine_auth.setEnabled(false);
		} else {
			mine_auth_name.setText("个人用户");
		}
		
		// 获取图片加载实例
		ImageLoader imageLoader = ImageLoader.getInstance();
		// 建议在应用程序初始化中初始化ImageLoader
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// With memory and disk caching, later displays of the same URL can be served without
		// downloading it again.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true)
				.build();

		imageLoader.displayImage(usertopphoto, mine_logo, options);
		
		mine_info_account.setText(userNicknameString);

		silver_account = (TextView) this.findViewById(R.id.silver_account);
		cash_account = (TextView) this.findViewById(R.id.cash_account);
		gold_account = (TextView) this.findViewById(R.id.gold_account);

		mine_logo = (RoundImageView) this.findViewById(R.id.mine_logo);
		// 用户头像
		mine_logo.setOnClickListener(this);
		mine_setting.setOnClickListener(this);
		mine_thks.setOnClickListener(this);
		mine_coupons.setOnClickListener(this);
		mine_trading_currency.setOnClickListener(this);
		mine_ad_shenhe.setOnClickListener(this);
		mine_about.setOnClickListener(this);
		mine_auth.setOnClickListener(this);

		// onResume calls this again whenever the screen returns to the foreground, so the balances
		// are refreshed after visits to other screens.
		load_data();

	}

	// 网络请求数据,设置TextView金币，银币，现金的数量
	private void load_data() {
		// The token is read again from preferences rather than from the field, with the same
		// 13-character trim and the same failure on short values.
		SharedPreferences share = UserSetActivity.this
				.getSharedPreferences("userInformation",
						Activity.MODE_PRIVATE);
		String user_token = share.getString("user_id", "");
		// 将用户token的前十三位截取
		user_token = user_token.substring(13);

		String is_login = share.getString("is_login", "");

		// All three requests share one params object; user_id and user_id_time both carry the same
		// trimmed token.
		RequestParams params = new RequestParams();
		params.put("user_id", user_token);
		params.put("user_id_time", user_token);
		params.put("is_login", is_login);

		// The loopj client delivers callbacks on the thread that created it, here the main thread,
		// so the handlers may update views directly.
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.get(AppConfig.BASE_URL + "/User/account_money", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonString = new String(responseBody);
						JSONObject assetObject;
						try {
							assetObject = new JSONObject(jsonString);

							int code = assetObject.getInt("code");
							// Code 4010 means the session was taken by another device: all
							// preferences are cleared synchronously with commit, then the login
							// screen opens and this one finishes.
							if (code == 4010) {
								SharedPreferences share = UserSetActivity.this.getSharedPreferences(
										"userInformation",
										Activity.MODE_APPEND);
								android.content.SharedPreferences.Editor editor = share
										.edit();
								editor.clear().commit();
								Intent intent1 = new Intent(
										UserSetActivity.this,
										Activity_Login.class);
								UserSetActivity.this.startActivity(intent1);
								UserSetActivity.this.finish();
								Toast.makeText(UserSetActivity.this, "该账号已在其他设备上登陆!",
										Toast.LENGTH_LONG).show();
							} else {
								account_money = assetObject
										.getString("account_money");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs after the try whether parsing worked or not, so it shows the
						// field's current value, which is unchanged on code 4010 or on a JSON
						// error.
						cash_account.setText(account_money);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
					}
				});

		mClient.get(AppConfig.BASE_URL + "/User/earn_money", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonString = new String(responseBody);
						JSONObject assetObject;
						try {
							assetObject = new JSONObject(jsonString);

							int code = assetObject.getInt("code");
							// Only code 20000 updates earn_money; any other code keeps the
							// previous value.
							if (code == 20000) {

								earn_money = assetObject
										.getString("earn_money");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						gold_account.setText(earn_money);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
					}
				});

		// The score request uses its own client but the same params.
		AsyncHttpClient nClient = new AsyncHttpClient();
		nClient.get(AppConfig.BASE_URL + "/User/score?user_id=" + 44,
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonString = new String(responseBody);
						JSONObject assetObject;
						try {
							assetObject = new JSONObject(jsonString);

							int code = assetObject.getInt("code");
							// If "code" is missing, getInt throws first and user_score is not read
							// at all; otherwise user_score is read whatever the code is.
							user_score = assetObject.getString("user_score");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						silver_account.setText(user_score);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the balances each time the screen resumes, including right after onCreate.
		load_data();

	}

	@Override
	public void onClick(View v) {
		// Routes clicks by view id; ids with no case here are ignored.
		switch (v.getId()) {
		case R.id.mine_about:// 关于我们
			startActivity(new Intent(UserSetActivity.this,
					AboutActivity.class));
			break;

		// Personal users are the only ones who reach this, because the row is disabled for
		// enterprise users.
		case R.id.mine_auth:// 企业认证
			startActivity(new Intent(UserSetActivity.this,
					QiYe_RegisterActivity.class));
			break;

		case R.id.mine_coupons:// 优惠券
			startActivity(new Intent(this, Tab1_hui.class));
			break;

		case R.id.mine_info:// 个人信息
			startActivity(new Intent(this, PersonalInfoActivity.class));
			break;

		// The avatar opens the chooser; picking a photo continues in onActivityResult.
		case R.id.mine_logo:// 修改头像
			showDialog();
			break;

		case R.id.mine_setting:// 设置
			startActivity(new Intent(this, CommonSettingActivity.class));
			break;

		case R.id.mine_thks:// 推荐号码/我的提现
			startActivity(new Intent(this, MyWithdrawalActivity.class));
			break;

		case R.id.mine_trading_currency:// 查看广告人账户
			startActivity(new Intent(this, SeeAdPersonsActivity.class));
			break;
			
		case R.id.mine_ad_shenhe:// 我的广告需要审核
			startActivity(new Intent(this, MyAdActivity.class));
			break;
		}
	}

	// 选择图片
	private void showDialog() {
		// The custom layout is set only after show(), because AlertDialog installs its own content
		// when it is shown and would replace a layout set earlier.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog);
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.AnimBottom); // 添加动画
		// Judging by their listeners, btn_ok starts the camera and btn_cancel opens the gallery
		// picker.
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		initTakePhotoButton(ok, dialog);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				UserSetActivity.this.startActivityForResult(intent,
						REQUEST_PICK_PICTURE);
			}
		});
	}

	/**
	 * Besides wiring the camera button, this creates saveDir as soon as the dialog opens, so
	 * createNewFile later has a parent folder.
	 */
	private void initTakePhotoButton(Button ok, final AlertDialog dialog) {
		ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// After the delete, exists() is false, so a new empty file is always created;
					// if that throws IOException a toast is shown and the camera is not started.
					file.delete();
					if (!file.exists()) {

						try {
							file.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
							Toast.makeText(UserSetActivity.this, "系统找不到指定的路径!",
									Toast.LENGTH_LONG).show();
							return;
						}

					}
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// Using EXTRA_OUTPUT makes the camera write the full image into file, so the
					// result handler reads the file rather than the returned intent; request code
					// 1 marks this path.
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(file));
					startActivityForResult(intent, 1);

				} else {
					Toast.makeText(UserSetActivity.this, "sdcard空间不足！",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		File savePath = new File(saveDir);
		if (!savePath.exists()) {
			savePath.mkdirs();
		}
	}

	/**
	 * recycle releases the bitmap's pixel memory, and setting the field to null keeps the recycled
	 * bitmap from being used again.
	 */
	private void destoryImage() {
		if (photo != null) {
			photo.recycle();
			photo = null;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getContentResolver();
		// Only RESULT_OK is handled here; a cancelled capture leaves the empty file behind and
		// uploads nothing.
		if (requestCode == 1 && resultCode == RESULT_OK) { // 拍照的图片
			if (file != null) {
				if (file.exists()) {
					destoryImage(); // the old photo is freed only now that a new one replaces it in the avatar view
					BitmapFactory.Options option = new BitmapFactory.Options();
					// The file is decoded at a quarter of its width and height, for example
					// 4000x3000 to 1000x750, before being passed to centerSquareScaleBitmap with
					// 100.
					option.inSampleSize = 4;
					photo = BitmapFactory.decodeFile(file.getPath(), option);
					photo = ImageUtil.centerSquareScaleBitmap(photo, 100);
					mine_logo.setImageBitmap(photo);
					// The processed bitmap is handed to BmpToFile with the same file, and the
					// upload then posts that file.
					ImageUtil.BmpToFile(photo, file);
					uploadTopPhotoHttp();
				}
			}
		} else if (requestCode == REQUEST_PICK_PICTURE && data != null) { // 从相册选择的图片
			// This branch does not check resultCode; it relies on data being non-null, which a
			// cancelled pick does not provide.
			Uri uri = data.getData();
			if (uri != null) {
				try {
					photo = ImageUtil.uriToBitmap(UserSetActivity.this, uri);
					// smallWH is the shorter side: 1200x800 gives 800, which is over 100, so it is
					// scaled; an image 80 pixels wide keeps its size.
					int smallWH = photo.getHeight() > photo.getWidth() ? photo
							.getWidth() : photo.getHeight();
					if (smallWH > 100) {
						photo = ImageUtil.centerSquareScaleBitmap(photo, 100);
					}
					mine_logo.setImageBitmap(photo);
					// file is replaced with BmpToFile's return value, so later captures and
					// uploads use that File.
					file = ImageUtil.BmpToFile(photo, file);
					uploadTopPhotoHttp();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void uploadTopPhotoHttp() {

		AsyncHttpClient client = new AsyncHttpClient(); // 创建异步请求的客户端对象。
		RequestParams params = new RequestParams(); // 存放请求参数。
		// The trimmed token set in onCreate is sent under the key "user_tuken".
		params.put("user_tuken", user_id);
		try {
			// If the file is missing, the error is only printed and the request is still posted
			// without "img".
			params.put("img", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		client.post(AppConfig.BASE_URL + "/User/uptopphoto", params,
				new AsyncHttpResponseHandler() {
					// 请求处理。
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// 处理正常结果。
						String jsonString = new String(responseBody);
						JSONObject resultObject;
						try {
							resultObject = new JSONObject(jsonString);
							int code = resultObject.getInt("code");
							// Only code 200 counts as success; any other code shows the failure
							// toast, and a failed connection shows a separate toast in onFailure.
							if (code == 200) {
								Toast.makeText(UserSetActivity.this,
										"头像上传成功！！", Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(UserSetActivity.this,
										"头像上传失败！！", Toast.LENGTH_LONG).show();
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// 处理异常。
						Toast.makeText(UserSetActivity.this, "服务器连接失败！！",
								Toast.LENGTH_LONG).show();
						error.printStackTrace();
					}
				});

	}

	/**
	 * Posts the same logout request as logOutHttp but uses the user_id field; on code 10001 it
	 * only shows a toast and does not close the screen.
	 */
	private void cancellationHttp() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams(); // 存放请求参数。
		params.put("user_id", user_id);
		client.post(AppConfig.BASE_URL + "/Login/logout", params,
				new AsyncHttpResponseHandler() {
					// 请求处理。
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// 处理正常结果。
						String jsonString = new String(responseBody);
						JSONObject resultObject;
						try {
							resultObject = new JSONObject(jsonString);
							int code = resultObject.getInt("code");
							if (code == 10001) {
								Toast.makeText(UserSetActivity.this, "退出成功！",
										Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// 处理异常。
						Toast.makeText(UserSetActivity.this, "服务器连接失败！！",
								Toast.LENGTH_LONG).show();
						error.printStackTrace();
					}
				});

	}

	/**
	 * super.onBackPressed is not called, so the screen stays open unless logout succeeds; "返回"
	 * only closes the dialog.
	 */
	public void onBackPressed() {
		new CustomDialog.Builder(this)
				.setMessage("确认退出应用吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Closing the screen depends on the server's reply inside
								// logOutHttp, not on this click.
								logOutHttp();
							}
						})
				.setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
	}

	/**
	 * A local user_id, re-read and trimmed, shadows the field.
	 */
	private void logOutHttp() {
		SharedPreferences share = UserSetActivity.this
				.getSharedPreferences("userInformation",
						Activity.MODE_PRIVATE);
		String user_id = share.getString("user_id", "");
		// 将用户token的前十三位截取
		user_id = user_id.substring(13);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams(); // 存放请求参数。
		params.put("user_id", user_id);
		client.post(AppConfig.BASE_URL + "/Login/logout", params,
				new AsyncHttpResponseHandler() {
					// 请求处理。
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// 处理正常结果。
						String jsonString = new String(responseBody);
						JSONObject resultObject;
						try {
							resultObject = new JSONObject(jsonString);
							int code = resultObject.getInt("code");
							// Only code 10001 finishes the activity; any other code or a network
							// failure leaves it open with no message.
							if (code == 10001) {
								UserSetActivity.this.finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// 处理异常。
						error.printStackTrace();
					}
				});
	}
}
