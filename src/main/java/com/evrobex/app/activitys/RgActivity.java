/*
 * Runs the registration screen. The phone number arrives as the intent extra "user_Telephone". The
 * user fills in nickname, two password fields, an optional referrer phone, age and four spinners,
 * and picks a region through CityActivity, which returns province, city and district ids. Pressing
 * submit re-reads every widget, checks them in order (required text, an address chosen, matching
 * passwords, no spinner left at position 0) and then POSTs the form to /Login/register. The
 * reply's codes decide between a toast alone and a toast followed by a jump to Activity_Login.
 * Helper loaders fetch hobby and vocation lists into parallel name/id arrays and show them as pick
 * dialogs. The second vocation request carries the id chosen in the first vocation dialog, so the
 * two must run in that order.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.utils.CommonUtils;
import com.evrobex.app.utils.MyProgressDialogUtil;
import com.evrobex.app.config.AppConfig;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves the address button, the submit button and the title login button, and
 * tells them apart by view id.
 */
public class RgActivity extends Activity implements View.OnClickListener {

	private EditText userNickname; // 用户昵称
	private EditText userPassword; // 用户密码
	private EditText userPassword1; // 用户密码
	private Button btn_title_right; // 登录按钮
	private TextView tv_title_register;
	private Button userAddress; // 用户所在地
	private Spinner user_sexSpinner; // 用户性别
	private EditText user_age; // 用户年龄
	private Spinner user_ismarried; // 用户婚况
	private Spinner user_room; // 用户房况
	private Spinner user_car; // 用户车况

	private TextView user_hobby; // 用户爱好

	private TextView vocation_one; // 用户职业1
	private TextView vocation_two; // 用户职业2
	private EditText refer_phone; // 推荐人手机号
	/**
	 * These fields are refilled from the widgets each time submit is pressed, so they hold the
	 * values of the most recent attempt.
	 */
	String user_Nickname; // 用户昵称
	String referee_telephone; // 推荐人手机号
	String user_Age; // 用户年龄
	String user_Hobby; // 用户爱好
	String vocation_One; // 用户职业1
	String vocation_Two; // 用户职业2
	String user_Password; // 密码
	String user_Password1; // 重复密码
	/**
	 * Each id is copied from the id array at the index the user tapped in the matching pick
	 * dialog, and stays 0 until a choice is made.
	 */
	int hobbyId; // 爱好Id
	int vocationOneId; // 职业1 ID
	int vocationTwoId; // 职业2 ID
	/**
	 * These hold spinner positions, and position 0 counts as "not chosen" in the submit check.
	 */
	int user_Sex; // 用户性别
	int userRoom; // 用户房况
	int userIsmarried; // 用户婚况
	int userCar; // 用户车况
	private Button btn_register; // 注册按钮
	String user_Address; // 用户所在地
	/**
	 * The region ids stay 0 until onActivityResult fills them. They are sent back to CityActivity
	 * as its starting selection and are posted as the user's region.
	 */
	int provinceId; // 省ID
	int cityId; // 市ID
	int districtId; // 区ID
	/**
	 * Posted as user_type with every registration.
	 */
	static final int USERTYPE = 0; // 用户类型
	/**
	 * Read from the launching intent, so it is null when the extra "user_Telephone" is absent.
	 */
	private String user_Telephone; // 用户手机号
	/**
	 * The name and id arrays are parallel, so hobbyArray[i] is shown and hobbyIdArray[i] is stored
	 * for the same tap.
	 */
	private String[] hobbyArray; // 爱好数组
	private String[] vocationOneArray; // 职业1数组
	private String[] vocationTwoArray; // 职业2数组
	/**
	 * Starts as a single space and is sent to CityActivity as "city". It is replaced by the string
	 * CityActivity returns.
	 */
	private String ChooseCity = " "; // 选择所在地
	int[] hobbyIdArray; // 爱好Id数组
	int[] vocationOneIdArray; // 职业1Id数组
	int[] vocationTwoIdArray; // 职业2Id数组
	/**
	 * vocation_one and vocation_two each replace this with a new instance before showing progress,
	 * so a dismiss always acts on the latest instance.
	 */
	private MyProgressDialogUtil mDialog; // 进度条
	private Calendar cal = null; // 日期类
	ArrayAdapter<String> adapter;
	ArrayAdapter<String> adapter2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before setContentView, which init_view calls next.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		mDialog = new MyProgressDialogUtil();

		// Read before init_view so the value is ready for any later submit.
		user_Telephone = getIntent().getStringExtra("user_Telephone");

		init_view();

	}

	/**
	 * 加载爱好服务器
	 */
	private void load_hobby() {
		// Sends ToObtain=1 and expects a bare JSON array whose elements carry hobby_name and
		// hobby_id.
		mDialog.showProgressDialog(RgActivity.this);
		AsyncHttpClient mClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("ToObtain", 1);
		mClient.get(AppConfig.BASE_URL + "/Login/toVoaddhobby", params,
				new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONArray jArray = new JSONArray(new String(responseBody));
					int data_length = jArray.length();
					// Both arrays are sized from the reply, so a reply with zero elements yields
					// empty arrays and an empty dialog.
					hobbyArray = new String[data_length];
					hobbyIdArray = new int[data_length];
					for (int i = 0; i < data_length; i++) {
						hobbyArray[i] = jArray.getJSONObject(i).getString("hobby_name");
						hobbyIdArray[i] = jArray.getJSONObject(i).getInt("hobby_id");
					}

				} catch (JSONException e) {
					// If parsing fails partway, the slots not yet filled stay null or 0, and the
					// dialog below still opens with them.
					e.printStackTrace();
				}

				// This runs after the catch, so the progress dialog closes and the list opens even
				// when parsing failed.
				mDialog.dismissProgressDialog();
				showListDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mDialog.dismissProgressDialog();
				Toast.makeText(RgActivity.this, " 服务器请求失败", Toast.LENGTH_SHORT).show();
				error.printStackTrace();

			}
		});

	}

	/**
	 * 职业url网络请求
	 */
	private void vocation_one() {
		mDialog = new MyProgressDialogUtil();
		mDialog.showProgressDialog(RgActivity.this);
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.get(AppConfig.BASE_URL + "/Login/vocation_one",
				new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mDialog.dismissProgressDialog();
				try {
					// The reply must be an object with an integer "code". Only code 200 refills
					// the arrays; otherwise they keep their earlier contents, or stay null if
					// never loaded, and listdialog_one is still called.
					JSONObject vocationObject = new JSONObject(new String(responseBody));
					int code = vocationObject.getInt("code");
					if (code == 200) {

						JSONArray vocationArray = vocationObject.getJSONArray("vocation");
						int data_length = vocationArray.length();
						vocationOneArray = new String[data_length];
						vocationOneIdArray = new int[data_length];
						for (int i = 0; i < data_length; i++) {
							vocationOneArray[i] = vocationArray.getJSONObject(i).getString("vocation_name");
							vocationOneIdArray[i] = vocationArray.getJSONObject(i).getInt("vocation_id");
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				listdialog_one();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mDialog.dismissProgressDialog();
				error.printStackTrace();
				Toast.makeText(RgActivity.this, " 服务器请求失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Sends vocationOneId, so the second list depends on a choice already made in listdialog_one;
	 * before that choice it sends 0.
	 */
	private void vocation_two() {
		mDialog = new MyProgressDialogUtil();
		mDialog.showProgressDialog(RgActivity.this);
		AsyncHttpClient mClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("vocation_id", vocationOneId);
		mClient.get(AppConfig.BASE_URL + "/Login/vocation_two", params,
				new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject vocationObject = new JSONObject(new String(responseBody));
					int code = vocationObject.getInt("code");
					// The progress dialog is dismissed only inside this branch, and listdialog_two
					// still runs for any other code.
					if (code == 200) {
						mDialog.dismissProgressDialog();
						JSONArray vocationArray = vocationObject.getJSONArray("vocation");
						int data_length = vocationArray.length();
						vocationTwoArray = new String[data_length];
						vocationTwoIdArray = new int[data_length];
						for (int i = 0; i < data_length; i++) {
							vocationTwoArray[i] = vocationArray.getJSONObject(i).getString("vocation_name");
							vocationTwoIdArray[i] = vocationArray.getJSONObject(i).getInt("vocation_id");
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				listdialog_two();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				error.printStackTrace();
				mDialog.dismissProgressDialog();
				Toast.makeText(RgActivity.this, " 服务器请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 初始化控件
	 */
	private void init_view() {

		setContentView(R.layout.register_detail);
		// The custom title layout is installed after the content view, and the title TextView and
		// Button are then looked up from it.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		tv_title_register = (TextView) findViewById(R.id.tv_title);
		btn_title_right = (Button) findViewById(R.id.btn_title);// 登录按钮
		btn_title_right.setText("登录");
		tv_title_register.setText("注册信息");
		userNickname = (EditText) findViewById(R.id.et_user_nickname); // 用户昵称
		userPassword = (EditText) findViewById(R.id.user_password); // 用户密码
		userPassword1 = (EditText) findViewById(R.id.user_password1); // 重复密码
		refer_phone = (EditText) findViewById(R.id.et_refer_phone); // 推荐人手机
		user_sexSpinner = (Spinner) super.findViewById(R.id.user_sex); // 用户性别
		user_age = (EditText) super.findViewById(R.id.user_age); // 用户年龄
		user_ismarried = (Spinner) super.findViewById(R.id.user_ismarried); // 用户婚况
		user_room = (Spinner) super.findViewById(R.id.user_room); // 用户房况
		user_car = (Spinner) super.findViewById(R.id.user_car); // 用户车况
		userAddress = (Button) findViewById(R.id.user_address); // 用户所在地
		btn_register = (Button) findViewById(R.id.btn_register); // 提交
		// Only these three views get this listener, which matches the three ids the onClick switch
		// handles.
		btn_register.setOnClickListener(this);
		btn_title_right.setOnClickListener(this);
		userAddress.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_address:
			// The current selection is passed along, with flag 0, so the picker can start from it.
			Intent intent = new Intent(RgActivity.this, CityActivity.class); // 跳转到具体地点选择
			intent.putExtra("flag", 0);
			intent.putExtra("city", ChooseCity);
			intent.putExtra("provinceId", provinceId);
			intent.putExtra("cityId", cityId);
			intent.putExtra("districtId", districtId);
			// Request code 25 is the one onActivityResult checks for.
			startActivityForResult(intent, 25);
			break;

		case R.id.btn_register:

			// Trimming means a field holding only spaces counts as empty in the check below.
			user_Nickname = userNickname.getText().toString().trim(); // 用户昵称
			user_Password = userPassword.getText().toString().trim(); // 用户密码
			user_Password1 = userPassword1.getText().toString().trim(); // 用户确认密码
			referee_telephone = refer_phone.getText().toString().trim(); // 推荐人手机号
			user_Sex = user_sexSpinner.getSelectedItemPosition(); // 用户性别
			user_Age = user_age.getText().toString().trim(); // 用户年龄
			userRoom = user_room.getSelectedItemPosition(); // 用户房况
			userIsmarried = user_ismarried.getSelectedItemPosition(); // 用户婚况
			userCar = user_car.getSelectedItemPosition(); // 用户车况
			user_Address = userAddress.getText().toString().trim(); // 用户地址

			// The referrer phone is not part of the required-field check, so it may be sent empty.
			if (!TextUtils.isEmpty(user_Nickname) && !TextUtils.isEmpty(user_Password)
					&& !TextUtils.isEmpty(user_Password1) && !TextUtils.isEmpty(user_Age)
					&& !TextUtils.isEmpty(user_Address)) {// 非空判断

				// The button shows "请选择" until a region comes back from CityActivity. That text
				// passes the empty check, so it is tested for separately.
				if (user_Address.equals("请选择")) {
					Toast.makeText(this, "请选择地址", Toast.LENGTH_LONG).show();
				} else {
					// The two passwords are compared after trimming, so they must match exactly
					// apart from leading and trailing spaces.
					if (!user_Password.equals(user_Password1)) {
						Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
					} else {
						// All four spinners must be past position 0. For example, with sex still
						// at position 0 the whole submit stops with the "请选择未选项" toast and nothing
						// is posted.
						if (userCar != 0 && userIsmarried != 0 && userRoom != 0 && user_Sex != 0) {// 非请选择    有车没车   结过婚未结婚   有房没房

								registerByAsyncHttpClientPost(user_Nickname, user_Password, referee_telephone, user_Hobby,
										user_Sex, user_Age, userRoom, userIsmarried, userCar, vocation_One,
										vocation_Two, user_Address, user_Telephone);
						
						} else {
							Toast.makeText(this, "请选择未选项", Toast.LENGTH_LONG).show();
						}
					}
				}
			} else {
				Toast.makeText(RgActivity.this, "必填项不能为空", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_title: // 第一行右边登录按钮
			Intent intent_right = new Intent(RgActivity.this, Activity_Login.class);
			startActivity(intent_right);
			finish();

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 26 for request 25 is applied, so a cancelled picker leaves the earlier
		// region in place. Any missing id extra falls back to 0.
		if (requestCode == 25 && resultCode == 26) {
			ChooseCity = data.getStringExtra("city");
			provinceId = data.getIntExtra("provinceId", 0);
			cityId = data.getIntExtra("cityId", 0);
			districtId = data.getIntExtra("districtId", 0);
			userAddress.setText(ChooseCity);

		}

	}

	/**
	 * 爱好列表对话框
	 */
	private void showListDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择爱好 ");
		builder.setItems(hobbyArray, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The tapped index selects both the shown name and the stored id from the parallel
				// arrays.
				user_hobby.setText(hobbyArray[which]);
				hobbyId = hobbyIdArray[which];
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	/**
	 * 注册提交服务器
	 */
	public void registerByAsyncHttpClientPost(String user_Nickname, String user_Password, String referee_telephone,
			String user_Hobby, int user_Sex, String user_Age, int userRoom, int userIsmarried, int userCar,
			String vocation_One, String vocation_Two, String user_Address, String user_Telephone) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		 params.put("user_type", USERTYPE); // 用户类型
		params.put("user_nickname", user_Nickname); // 用户昵称
		 // The password is passed through CommonUtils.md5 before it is posted.
		 params.put("user_password", CommonUtils.md5(user_Password)); // 密码
		params.put("referee_telephone", referee_telephone); // 推荐人手机号
		params.put("user_sex", user_Sex); // 用户性别
		params.put("user_age", user_Age); // 用户年龄
		params.put("has_house", userRoom); // 房
		params.put("is_married", userIsmarried); // 婚
		params.put("has_car", userCar); // 车
		// hobby_id, vocation_one and vocation_two are posted as the constant 0.
		params.put("hobby_id", 0); // 用户爱好
		params.put("vocation_one", 0); // 用户职业1
		params.put("vocation_two", 0); // 用户职业2
		params.put("user_telephone", user_Telephone); // 用户手机号

		// The region is sent as the three ids from CityActivity, not as the button text.
		params.put("user_province", provinceId); // 地区
		params.put("user_city", cityId); // 地区
		params.put("user_district", districtId); // 地区

		client.post(AppConfig.BASE_URL + "/Login/register", params,
				new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCod, Header[] headers, byte[] json) {
				// This copy is used only for the length test below.
				String str = new String(json); // 字节转字符串

				try {
					JSONObject dataJsonObject = new JSONObject(new String(json));
					// A body longer than 17 characters is read as a full result with three codes
					// and two award amounts. A shorter body is read as holding a single "code"
					// field.
					if (str.length() > 17) {
						int addcode = dataJsonObject.getInt("addcode");
						int zhucecode = dataJsonObject.getInt("zhucecode");
						int tjrcode = dataJsonObject.getInt("tjrcode");
						String tjr_award_money = dataJsonObject.getString("tjr_award_money");
						String award_money = dataJsonObject.getString("award_money");

						
						// The three codes are added together, and the sum picks the outcome. Every
						// success case shows a toast, opens Activity_Login and finishes this
						// screen. The 1200 case shows a failure toast and stays. Any sum not
						// listed does nothing.
						int resultCod=zhucecode+tjrcode+addcode;
						switch (resultCod) {
						case 603:

							Toast.makeText(RgActivity.this, "注册成功!推荐人奖励" + tjr_award_money + "注册奖励" + award_money,
									Toast.LENGTH_SHORT).show();
							startActivity(new Intent(RgActivity.this, Activity_Login.class));
							finish();
							break;
						case 604:

							Toast.makeText(RgActivity.this, "注册成功注册奖励" + award_money, Toast.LENGTH_SHORT).show();
							startActivity(new Intent(RgActivity.this, Activity_Login.class));
							finish();
							break;
						case 1200:
							Toast.makeText(RgActivity.this, "注册失败!", Toast.LENGTH_SHORT).show();
							break;
						case 801:

							Toast.makeText(RgActivity.this, "注册成功注册奖励" + award_money, Toast.LENGTH_SHORT).show();
							startActivity(new Intent(RgActivity.this, Activity_Login.class));
							finish();
							break;
						case 1000:

							Toast.makeText(RgActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
							startActivity(new Intent(RgActivity.this, Activity_Login.class));
							finish();
							break;
						case 802:

							Toast.makeText(RgActivity.this, "注册成功!推荐人奖励" + tjr_award_money, Toast.LENGTH_SHORT).show();
							startActivity(new Intent(RgActivity.this, Activity_Login.class));
							finish();
							break;
						case 803:

							Toast.makeText(RgActivity.this, "注册成功！推荐人不存在!", Toast.LENGTH_SHORT).show();
							startActivity(new Intent(RgActivity.this, Activity_Login.class));
							finish();
							break;
						default:
							break;
						}
					} else {
						// Only codes 10002 (phone already registered) and 10001 (nickname already
						// registered) produce a message; any other code is silent.
						int code = dataJsonObject.getInt("code");
						if (code == 10002) {
							Toast.makeText(RgActivity.this, "手机号已经注册!", Toast.LENGTH_SHORT).show();
						} else if (code == 10001) {
							Toast.makeText(RgActivity.this, "昵称已经注册!", Toast.LENGTH_SHORT).show();
						}

					}

				} catch (JSONException e) {
					// A missing key in either branch throws here, so no toast appears and the
					// screen stays open.
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCod, Header[] headers, byte[] responseBody, Throwable error) {
				// Any transport or HTTP failure gives this one toast, and the error is not logged.
				Toast.makeText(RgActivity.this, "注册失败", Toast.LENGTH_LONG).show();
			}

		});

	}

	/**
	 * 职业列表1对话框
	 */
	private void listdialog_one() {
		// The tapped item's id is stored in vocationOneId, and vocation_two later sends that id.
		new AlertDialog.Builder(this).setTitle("请选择职业")
				.setItems(vocationOneArray, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						vocation_one.setText(vocationOneArray[which]); // 在TextView上显示选择的Item
						vocationOneId = vocationOneIdArray[which];
						dialog.dismiss();

					}
				}).show();
	}

	/**
	 * 职业列表2对话框
	 */
	private void listdialog_two() {
		// The tapped item's id is stored in vocationTwoId.
		new AlertDialog.Builder(this).setTitle("请选择职业")
				.setItems(vocationTwoArray, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						vocation_two.setText(vocationTwoArray[which]); // 在TextView上显示选择的Item
						vocationTwoId = vocationTwoIdArray[which];
						dialog.dismiss();
					}
				}).show();
	}

}
