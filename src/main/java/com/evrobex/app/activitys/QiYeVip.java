/*
 * Lets an enterprise user open the coupon service, either monthly or per item, and posts the
 * choice to /Auditing/openCoup. onCreate loads session values from the "userInformation"
 * preferences and the price strings from the intent, and those strings feed the dialog texts. The
 * monthly button asks for confirmation and sends status 1 with count 1, while the per-item button
 * asks for a count and sends status 2 with it. The numeric code in the server reply chooses the
 * outcome: the login screen, the recharge screen, the coupon screen or a toast.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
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

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class QiYeVip extends Activity implements View.OnClickListener {
	/**
	 * Stored id with its first 13 characters dropped, sent as both user_id and user_id_time.
	 */
	String user_id;
	int status;
	int count;
	/**
	 * Price strings shown in the dialogs, replaced from the server reply only on success, just
	 * before the activity finishes.
	 */
	String cou_type_month;
	String cou_type_count;
	String cou_type_pre;
	int is_enterprise ;
	String is_login;

	Button btn_qiye_vip,btn_qiye_kai;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//会话
				SharedPreferences share =getSharedPreferences("userInformation", MODE_PRIVATE);
				// substring(13) needs a stored id of at least 13 characters, and with the empty
				// default it throws StringIndexOutOfBoundsException.
				user_id = share.getString("user_id", "").substring(13);
				is_enterprise = share.getInt("is_enterprise", 0);
				is_login=share.getString("is_login", "");
			//接收上一页包月数据
				Intent siIntent=getIntent();
				// getStringExtra yields null for an absent extra, and string concatenation then
				// shows "null" in the dialog text.
				cou_type_month=siIntent.getStringExtra("cou_type_month");
				cou_type_count=siIntent.getStringExtra("cou_type_count");
				cou_type_pre=siIntent.getStringExtra("cou_type_pre");
			
				super.onCreate(savedInstanceState);
				requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				setContentView(R.layout.qiye_hui_kai);
				// title_common provides tv_title_common_middle, so that lookup must come after
				// this call.
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title_common);
				btn_qiye_vip=(Button)findViewById(R.id.btn_qiye_vip);
				btn_qiye_kai=(Button)findViewById(R.id.btn_qiye_kai);
				tv_title_common_middle=(TextView)findViewById(R.id.tv_title_common_middle);
				btn_qiye_vip.setOnClickListener(this);
				btn_qiye_kai.setOnClickListener(this);
				tv_title_common_middle.setText("开通优惠券业务");
	};
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.btn_qiye_vip:
						//弹出警告框
						new AlertDialog.Builder(this)
			                .setTitle("VIP包月业务")
			                .setMessage("包月业务：月费:"+cou_type_month+"元")
			                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Monthly purchase always sends status 1 with a count of 1.
									QiyeVipHttp(1, 1);
								}
							})
			                .setNegativeButton("返回",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							}).show();
						break;
					case R.id.btn_qiye_kai:
						inputTitleDialog();
						break;
					default:
						break;
					}
					
				}
				
				/**
				 * Holds the count parsed in the per-item dialog's OK callback and is passed
				 * straight to the request.
				 */
				private  int buyCount;
				
				//弹出按次输入框
				private void inputTitleDialog() {
					// The field accepts digits only, but it may still be empty or hold a number
					// too large for an int.
					final EditText countInput = new EditText(this);
					countInput.setFocusable(true);
					countInput.setInputType(InputType.TYPE_CLASS_NUMBER);
					countInput.setHint("请输入条数");
					AlertDialog.Builder  builder = new AlertDialog.Builder(this);
					builder.setTitle(getString(R.string.dialog_title)).setMessage("单价："+cou_type_count+" 赠送 比率"+cou_type_pre+"%").setView(countInput)
							.setNegativeButton(getString(R.string.dialog_cancel), null);
					builder.setPositiveButton(getString(R.string.dialog_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										// Input that is empty or overflows int (for example
										// "99999999999") throws NumberFormatException, and the
										// return then skips the request without feedback. A value
										// of 0 parses and is sent as count 0.
										buyCount=Integer.parseInt(countInput.getText().toString().trim());
									} catch (NumberFormatException e) {
										return;
									}
									QiyeVipHttp(2, buyCount);
								}
							});	
					builder.show();
				}
				
				//提交开通请求
				  private void QiyeVipHttp(int mstatus , int mcount) {
					RequestParams params = new RequestParams();
					params.put("user_id",user_id );// 用户id
					params.put("user_id_time",user_id );// 用户id
					params.put("is_login", is_login);//是否已经登录
					params.put("status", mstatus);//1 按月收费   2按条 收费
					params.put("count",mcount);// 购买条数
					// A new client is created for each submission, so several taps send several
					// independent posts.
					AsyncHttpClient mClient = new AsyncHttpClient();
					mClient.post(AppConfig.BASE_URL + "/Auditing/openCoup", params,new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
							// The body is decoded with the platform default charset before JSON
							// parsing.
							String jsonString = new String(responseBody);
							try {
							JSONObject scopeObject = new JSONObject(jsonString);
							// A missing or non-integer "code" throws JSONException, which is only
							// printed, and codes not listed below fall through with no action.
							switch (scopeObject.getInt("code")) {
							case 4010:
								// Clears every stored session value before going to the login
								// screen, so the old user_id is not reused.
								SharedPreferences preferences=getSharedPreferences("userInformation", Context.MODE_APPEND);
								preferences.edit().clear().commit();
								Intent intent = new Intent(QiYeVip.this,Activity_Login.class);
								startActivity(intent);
								QiYeVip.this.finish();
								Toast.makeText(QiYeVip.this, "该账号已在其他设备上登陆!", Toast.LENGTH_LONG).show();
								break;
							  case 999998:
									Toast.makeText(QiYeVip.this,"参数获取失败!",Toast.LENGTH_LONG).show();
									break;
							  case 999999:
									Toast.makeText(QiYeVip.this,"没有相应购买信息!",Toast.LENGTH_LONG).show();
									break;
							  case 999995:
									Toast.makeText(QiYeVip.this,"开通失败",Toast.LENGTH_LONG).show();
									break;
							  // Insufficient balance sends the user to the recharge screen
							  // Tab1C2Activity and closes this one.
							  case 999997:
								    Toast.makeText(QiYeVip.this,"余额不足，请充值!",Toast.LENGTH_LONG).show();
								    Intent rechargeIntent = new Intent(QiYeVip.this,Tab1C2Activity.class);
									startActivity(rechargeIntent);
									QiYeVip.this.finish();
									break;
							  case 999989:
								    Toast.makeText(QiYeVip.this,"增加购买记录失败",Toast.LENGTH_LONG).show();
									break;
							  case 999988:
								    Toast.makeText(QiYeVip.this,"增加给代理商加钱记录失败",Toast.LENGTH_LONG).show();
									break;
							  case 999987:
								    Toast.makeText(QiYeVip.this,"增加给平台加钱记录失败",Toast.LENGTH_LONG).show();
								    break;
							  // Success copies the new prices from the reply, then moves on to
							  // Tab1_hui and finishes.
							  case 999903:
										cou_type_month= scopeObject.getString("cou_type_month");
										cou_type_count = scopeObject.getString("cou_type_count");
										cou_type_pre = scopeObject.getString("cou_type_pre");
										Toast.makeText(QiYeVip.this, "恭喜您，优惠券购买成功！", Toast.LENGTH_LONG).show();
										Intent hIntent = new Intent(QiYeVip.this,Tab1_hui.class);
										startActivity(hIntent);
										QiYeVip.this.finish();
								    break;
								
							 }
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) { 
							error.printStackTrace(); 
							Toast.makeText(QiYeVip.this, " 服务器请求失败", Toast.LENGTH_SHORT).show();}});
				 }
				    /**
				     * Declared last but assigned in onCreate before the first click can reach it.
				     */
				    private TextView tv_title_common_middle;}
