/*
 * Gathers the details for upgrading the current user to an enterprise account and posts them, with
 * a business-licence photo, to the server. onCreate reads a stored user value and builds the
 * views, then onClick routes each tap. The major-category field fetches a list and shows a choice
 * dialog, and the minor-category field fetches a second list keyed by the chosen major id. The
 * address button opens CityActivity for a result, and the submit button validates the form before
 * posting. The chosen category ids, the region ids and the photo file sit in fields between these
 * steps and are read together by registerByAsyncHttpClientPost.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.utils.MyProgressDialogUtil;
import com.evrobex.app.config.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiYe_RegisterActivity extends Activity implements OnClickListener {
	private TextView tv_title;
	private Button btn_title;
	private Button btn_qiye_register;
	private EditText qiye_nickname;
	private EditText enterpriseUser_phone;
	private Button qiye_address;
	String qiye_Nickname;
	String enterprise_Phone;
	String enterprise_Scope;
	String enterprise_scopeTwo;
	String qiye_Address;
	String qiye_Password;
	String qiye_Password1;
	String enterpriseUser_Name;
	String enterpriseUser_Phone;
	JSONArray jArray;
	private String ChooseCity;
	/**
	 * Region ids returned by CityActivity; they stay 0 until a city is picked and are sent back to
	 * CityActivity so it can show the current choice.
	 */
	int provinceId = 0;
	int cityId = 0;
	int districtId = 0;
	private TextView enterprise_scope;
	private TextView enterprise_scope_two;
	private String[] enterpriseOneArray;
	int[] enterpriseOneIdArray;
	MyProgressDialogUtil mDialogUtil;
	int enterpriseOneLength;
	int data_length;
	/**
	 * Id of the chosen major category, set by the list dialog; it is the enterprise_id for the
	 * minor-list request and the enterprise_scope value in the upgrade post, and stays 0 until a
	 * choice is made.
	 */
	int enterpriseOneId;
	/**
	 * Id of the chosen minor category, set by listTwodialog and sent as enterprise_scope_two.
	 */
	int enterpriseTwoId;

	int enterpriseTwoLength;

	private String[] enterpriseTwoArray;
	int[] enterpriseTwoIdArray;

	String user_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		mDialogUtil = new MyProgressDialogUtil();
		SharedPreferences sps = getSharedPreferences("userInformation",
				Activity.MODE_PRIVATE);
		user_id = sps.getString("user_id", "");
		// Drops the first 13 characters of the stored value and keeps the rest as the token sent
		// with the upgrade request.
		user_id = user_id.substring(13);
		init_view();
	}

	private ImageView myYingYeZhengImg;
	private Button zhaoXiangBtn;
	private void init_view() {
		setContentView(R.layout.qiye_register);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		myYingYeZhengImg = (ImageView) findViewById(R.id.myYingYeZhengImg);
		zhaoXiangBtn = (Button) findViewById(R.id.zhaoXiangBtn);
		initTakePhotoButton();
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("升级企业");
		btn_title = (Button) findViewById(R.id.btn_title);
		btn_title.setText("登录");
		btn_qiye_register = (Button) findViewById(R.id.btn_qiye_register);
		qiye_nickname = (EditText) findViewById(R.id.qiye_nickname);
		enterpriseUser_phone = (EditText) findViewById(R.id.enterpriseUser_phone);
		qiye_address = (Button) findViewById(R.id.qiye_address);
		enterprise_scope = (TextView) findViewById(R.id.enterprise_scope);
		enterprise_scope_two = (TextView) findViewById(R.id.enterprise_scope_two);
		btn_qiye_register.setOnClickListener(this);
		qiye_address.setOnClickListener(this);
		enterprise_scope.setOnClickListener(this);
		enterprise_scope_two.setOnClickListener(this);
		btn_title.setOnClickListener(this);
		// The minor-category field stays disabled until load_data has received a response, because
		// its request needs a major id.
		enterprise_scope_two.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enterprise_scope:
			// The request is asynchronous, so the dialog appears later from the response callback.
			load_data();
			// Resetting the minor text puts it back to its prompt, so the submit check fails until
			// a minor category is picked again under the new major one.
			enterprise_scope_two.setText("行业小类");
			break;
		case R.id.enterprise_scope_two:
			enterpriseTwo();
			break;
		case R.id.qiye_address:
			Intent intent = new Intent(QiYe_RegisterActivity.this,
					CityActivity.class);
			intent.putExtra("city", ChooseCity);
			intent.putExtra("provinceId", provinceId);
			intent.putExtra("cityId", cityId);
			intent.putExtra("districtId", districtId);
			// Request code 25 is matched, together with result code 26, in onActivityResult.
			startActivityForResult(intent, 25);
			break;
		case R.id.btn_qiye_register:
			qiye_Nickname = qiye_nickname.getText().toString().trim();
			enterprise_Phone = enterpriseUser_phone.getText().toString().trim();
			qiye_Address = qiye_address.getText().toString().trim();
			enterprise_Scope = enterprise_scope.getText().toString().trim();
			enterprise_scopeTwo = enterprise_scope_two.getText().toString()
					.trim();

			// Every field is read as trimmed text, so a field holding only spaces counts as empty.
			if (TextUtils.isEmpty(qiye_Nickname)
					|| TextUtils.isEmpty(qiye_Address)
					|| TextUtils.isEmpty(enterprise_Scope)
					|| TextUtils.isEmpty(enterprise_Phone)
					|| TextUtils.isEmpty(enterprise_scopeTwo)) {
				Toast.makeText(QiYe_RegisterActivity.this, "请完善信息后提交升级请求",
						Toast.LENGTH_LONG).show();
			} else if (enterprise_Scope.equals("行业大类")
					|| enterprise_scopeTwo.equals("行业小类")) {
				Toast.makeText(QiYe_RegisterActivity.this, "请完善企业经营范围信息！",
						Toast.LENGTH_LONG).show();
			} else {
				// Greys the button as a visual cue that the submission is under way.
				btn_qiye_register
						.setBackgroundColor(getResources().getColor(R.color.grey_background));
				registerByAsyncHttpClientPost(qiye_Nickname, enterprise_Phone,
						qiye_Address, enterprise_Scope, enterprise_scopeTwo);
			}
			break;
		case R.id.btn_title:
			Intent intent_right = new Intent(QiYe_RegisterActivity.this,
					Activity_Login.class);
			startActivity(intent_right);
			break;
		default:
			break;
		}
	}

	private void load_data() {
		RequestParams params = new RequestParams();
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.get(AppConfig.BASE_URL + "/Login/enterprise_one", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String string = new String(responseBody);
						JSONObject jsonobject;
						try {
							jsonobject = new JSONObject(string);
							int code = jsonobject.getInt("code");

							if (code == 200) {
								JSONArray jArray = jsonobject
										.getJSONArray("enterprise_one");
								// The name and id arrays are filled in parallel, so index i in the
								// dialog maps to the id at the same index.
								data_length = jArray.length();
								enterpriseOneArray = new String[data_length];
								enterpriseOneIdArray = new int[data_length];
								for (int i = 0; i < data_length; i++) {
									enterpriseOneArray[i] = jArray
											.getJSONObject(i).getString(
													"scope_name");

									enterpriseOneIdArray[i] = jArray
											.getJSONObject(i).getInt("scope_id");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// This runs after the try block whether or not the code was 200, so the
						// dialog shows whatever the name array holds at that moment.
						listdialog();
						// Enabling here means a minor-list request is only possible once a
						// major-list response has come back.
						enterprise_scope_two.setEnabled(true);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
						mDialogUtil.dismissProgressDialog();
						Toast.makeText(QiYe_RegisterActivity.this,
								" 服务器请求失败", Toast.LENGTH_SHORT).show();
					}
				});

	}

	private void enterpriseTwo() {
		RequestParams params = new RequestParams();
		// Sends the major id chosen in the first dialog; before any choice it is 0.
		params.put("enterprise_id", enterpriseOneId);
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.get(AppConfig.BASE_URL + "/Login/enterprise_two", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						String string = new String(responseBody);
						JSONObject jsonobject;
						try {
							jsonobject = new JSONObject(string);
							int code = jsonobject.getInt("code");

							if (code == 200) {
								JSONArray jArray = jsonobject
										.getJSONArray("enterprise_one");
								enterpriseTwoLength = jArray.length();
								enterpriseTwoArray = new String[enterpriseTwoLength];
								enterpriseTwoIdArray = new int[enterpriseTwoLength];
								for (int i = 0; i < enterpriseTwoLength; i++) {
									enterpriseTwoArray[i] = jArray
											.getJSONObject(i).getString(
													"scope_name");

									enterpriseTwoIdArray[i] = jArray
											.getJSONObject(i).getInt("scope_id");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Shown after the parse whatever the response code, using the current
						// contents of enterpriseTwoArray.
						listTwodialog();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
						mDialogUtil.dismissProgressDialog();
						Toast.makeText(QiYe_RegisterActivity.this,
								" 服务器请求失败", Toast.LENGTH_SHORT).show();
					}
				});

	}

	private ProgressDialog progressDialog;

	private File file = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CityActivity answers with result code 26 and the name plus three ids; each id defaults
		// to 0 when its extra is absent.
		if (requestCode == 25 && resultCode == 26) {
			ChooseCity = data.getStringExtra("city");
			provinceId = data.getIntExtra("provinceId", 0);
			cityId = data.getIntExtra("cityId", 0);
			districtId = data.getIntExtra("districtId", 0);
			qiye_address.setText(ChooseCity);
		}
		// 拍照后返回，显示图片
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (file != null) {
				if (file.exists()) {
					destoryImage(); // the old photo is freed only now that a new one replaces it
					
					BitmapFactory.Options option = new BitmapFactory.Options();
					// A sample size of 2 halves both dimensions, so a 4000x3000 photo decodes to
					// 2000x1500, a quarter of the pixels and memory.
					option.inSampleSize = 2;							
					photo=BitmapFactory.decodeFile(file.getPath(),option);
					
					// Only the preview uses the decoded bitmap; the upload sends the full file.
					myYingYeZhengImg.setImageBitmap(photo);
				}
			}
		}

	}

	public void registerByAsyncHttpClientPost(String qiye_Nickname,
			String enterprise_Phone, String qiye_Address,
			String enterprise_Scope, String enterprise_scopeTwo) {
		// The progress dialog is closed in both callbacks below.
		mDialogUtil.showProgressDialog(QiYe_RegisterActivity.this);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The trimmed stored value from onCreate serves as the user token.
		params.put("user_token", user_id);
		params.put("user_nickname", qiye_Nickname);
		// Categories are sent as the ids picked in the dialogs, not as the texts that were
		// validated.
		params.put("enterprise_scope", enterpriseOneId);
		params.put("enterprise_scope_two", enterpriseTwoId);
		params.put("enterprise_phone", enterprise_Phone);
		params.put("user_province", provinceId);
		params.put("user_city", cityId);
		params.put("user_district", districtId);

		try {
			// Attaches whatever file the photo button last created.
			params.put("img", file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		client.post(AppConfig.BASE_URL + "/Login/up_company", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						mDialogUtil.dismissProgressDialog();
						String str = new String(responseBody);
						// Success is judged by whether the raw body text contains "200" anywhere,
						// not by parsing a code field.
						if (str.contains("200")) {
							Toast.makeText(QiYe_RegisterActivity.this,
									"用户升级提交成功，请等待管理员审核", Toast.LENGTH_LONG).show();
							// Closing the activity on success ends the flow, and onDestroy then
							// frees the preview bitmap.
							finish();
						} else {
							Toast.makeText(QiYe_RegisterActivity.this,
									"升级失败", Toast.LENGTH_LONG).show();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mDialogUtil.dismissProgressDialog();
						Toast.makeText(QiYe_RegisterActivity.this,
								"服务器连接失败", Toast.LENGTH_LONG).show();
					}

				});
	}

	// 对话框
	private void listdialog() {
		// Items are the names from load_data; the tapped index picks both the shown text and the
		// id from the parallel arrays.
		new AlertDialog.Builder(this)
				.setTitle("请选择经营范围")
				.setItems(enterpriseOneArray,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								enterprise_scope
										.setText(enterpriseOneArray[which]);
								enterpriseOneId = enterpriseOneIdArray[which];
								dialog.dismiss();
							}
						}).show();
	}

	private void listTwodialog() {
		// Same pattern as listdialog, using the minor-category arrays filled by enterpriseTwo.
		new AlertDialog.Builder(this)
				.setTitle("请选择经营范围")
				.setItems(enterpriseTwoArray,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								enterprise_scope_two
										.setText(enterpriseTwoArray[which]);
								enterpriseTwoId = enterpriseTwoIdArray[which];
								dialog.dismiss();
							}
						}).show();
	}

	
	/**
	 * Built once, when the activity object is created, from the external storage root.
	 */
	private String saveDir = Environment.getExternalStorageDirectory().getPath()+"/temp_image";
	private Bitmap  photo;
	@Override
	protected void onDestroy() {
		
		// Frees the preview bitmap before the activity goes away.
		destoryImage();
		super.onDestroy();
	}

	private void destoryImage(){
		if(photo!=null){
			// Nulling after recycle makes a second call a no-op, which matters because both
			// onActivityResult and onDestroy call this.
			photo.recycle();
			photo=null;
		}
	}
	private void initTakePhotoButton() {
		zhaoXiangBtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// mkdir creates only the last directory level; the mkdirs call at the end of
					// initTakePhotoButton has already created any missing parents.
					File dir = new File(saveDir);
					if (!dir.exists()) {
						dir.mkdir(); // 创建文件夹
					}
					file = new File(saveDir, "temp.jpg");

					// Deleting and recreating gives an empty file for each shot, so an earlier
					// photo does not remain in the fixed path if the camera writes nothing.
					file.delete();
					if (!file.exists()) {
						try {
							file.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
							Toast.makeText(QiYe_RegisterActivity.this,
									"系统找不到指定的路径!", Toast.LENGTH_LONG).show();
							// Stops before the camera is launched, since no output file exists.
							return;
						}
					}

					// 跳转到调用系统相机
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes the full-size image into this file instead of returning a
					// thumbnail in the result intent.
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(file));
					// The result arrives in onActivityResult under request code 1.
					startActivityForResult(intent, 1);
				} else {
					Toast.makeText(QiYe_RegisterActivity.this, "sdcard不存在！", Toast.LENGTH_SHORT).show();
				}

			}
		});
		// 创建该目录
		File savePath = new File(saveDir);
		if (!savePath.exists()) {
			// Runs once while the views are set up, before any photo can be taken.
			savePath.mkdirs();
		}
	}
}
