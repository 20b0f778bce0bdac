/*
 * Shows a merchant's coupon list and, for enterprise accounts, a form for requesting that new
 * coupons be sent; it switches between the two by replacing the whole content view. onCreate reads
 * the saved user id, enterprise flag and login token, then builds the list screen. On that screen,
 * refresh and load-more callbacks post server pages through handler, which replaces or extends the
 * shared list. Picking the second radio button asks the server for the enterprise's coupon quota:
 * one reply code opens a purchase screen, and another fills coupons and builds the send form. On
 * the form, the province, city and county dialogs each fetch the next level into parallel lists
 * and id arrays. checkAndSendCoupons then validates the picked ids, choice indexes, dates and text
 * fields, and sendCouponsHttp posts them.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.adapter.ListViewAdapter_hu;
import com.evrobex.app.model.childmodel.CityModel;
import com.evrobex.app.model.childmodel.CountyModel;
import com.evrobex.app.model.childmodel.Coupons;
import com.evrobex.app.model.childmodel.ProvinceModel;
import com.evrobex.app.model.childmodel.UserCoupons;
import com.evrobex.app.utils.DialogUtil.Effectstype;
import com.evrobex.app.utils.DialogUtil.NiftyDialogBuilder;
import com.evrobex.app.utils.MyProgressDialogUtil;
import com.evrobex.autolistview.widget.AutoListView;
import com.evrobex.app.config.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the buttons and labels of both layouts all route to
 * the single onClick switch, keyed by view id.
 */
public class Tab1_hui extends Activity implements View.OnClickListener {
	private static final int ADD_COUPONS_DATA = 1;
	private static final int LOAD_FINISH = 200;
	int flag;
	// 商家ID
	String user_id;
	private TextView ad_start_time;
	TextView ad_stop_time;
	Button btn_title_left1;
	Button btn_title_right1;
	private Button btn_title_right2;
	Button btn_fa_hui;
	Button btn_province;
	Button btn_city;
	Button btn_county;
	Button btn_time;
	DatePicker datePicker;
	EditText ad_coupons_count;
	TextView ad_vip;
	private ListViewAdapter_hu myCouponsAdapter;
	private AutoListView myCouponsList;
	LinearLayout LL_hui;
	// 优惠券品牌
	private EditText ad_title_hui;
	// 使用地址
	private EditText ad_adress;
	// 联系电话
	private EditText ad_phone_hui;
	// 金额
	private EditText ad_hui_money;
	// 满金额可用
	private EditText ad_hui_ToMoney;
	/**
	 * Holds the index of the chosen entry in Sex and is sent as the sex parameter, so it stays 0
	 * until a choice is made; marryId, carId and houseId work the same way with the marry, Car and
	 * House arrays.
	 */
	private int sexId;
	private int marryId;
	private int carId;
	private int houseId;
	private EditText ad_hui_info;
	private TextView ad_country;
	/**
	 * Rebound by each init method to the radio group of whichever layout is current, so the
	 * listeners always compare against the buttons that are on screen.
	 */
	RadioGroup choice;
	RadioButton choice0;
	RadioButton choice1;
	/**
	 * Filled from the quota reply that leads to QiYeVip, and forwarded to that screen as extras.
	 */
	String cou_type_month;
	String cou_type_count;
	String cou_type_pre;
	TextView ad_age;
	TextView ad_sex;
	TextView ad_marry;
	TextView ad_car;
	TextView ad_house;
	TextView ad_hobby;
	private TextView ad_vocation_one;
	private TextView ad_vocation_two;
	int hobbyId;
	/**
	 * Holds names, with vocationOneIdArray holding ids at matching indexes, both filled by
	 * vocation_one; the chosen vocationOneId is then the parameter for vocation_two.
	 */
	private String[] vocationOneArray;
	int[] vocationOneIdArray;
	int vocationOneId;
	private String[] vocationTwoArray;
	int[] vocationTwoIdArray;
	int vocationTwoId;

	// 优惠券个数
	int count;

	/**
	 * Background colors handed to the detail screen, cycled by row: row position 5 maps to index
	 * (5 - 1) % 4 = 0, and position 6 maps to 1.
	 */
	private int[] color = new int[] { R.color.hui_a, R.color.hui_b,
			R.color.hui_c, R.color.hui_d };

	/**
	 * Backing list of the coupon list view. The handler mutates it in place rather than
	 * reassigning it, because this exact list object is the one given to ListViewAdapter_hu in
	 * initMyCouponsView.
	 */
	private List<UserCoupons> list = new ArrayList<UserCoupons>();
	// 初始化城市
	private boolean isCity = true;
	// 初始化城区
	private boolean isCounty = true;
	// 省份list
	private List<String> provinceLists = new ArrayList<String>();
	// 省份list
	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
	// 初始化市
	private List<CityModel> cityList = new ArrayList<CityModel>();

	// 初始化城区
	private List<CountyModel> countyList = new ArrayList<CountyModel>();
	// 年龄
	String Age[] = new String[] { "0-18", "19-40", "41-60", "61-100" };
	// 性别
	String Sex[] = new String[] { "全部", "男", "女" };
	// 婚姻
	String marry[] = new String[] { "全部", "已婚", "未婚" };
	// 车
	String Car[] = new String[] { "全部", "有车", "没车" };
	// 房
	String House[] = new String[] { "全部", "有房", "没房" };
	// 实例化Calendar类对象
	private Calendar calendar = null;
	private boolean isRefresh = false;

	// 省份Id
	int provinceId;
	// 市Id
	int cityId;
	// 城区Id
	int districtId;
	// 年龄1
	String Ad_age;
	// 年龄2
	String Ad_age_two;
	// 起始时间
	String time1;
	// 截止时间
	String time2;
	// 品牌名称
	String brand;
	// 金额
	float money;
	/**
	 * Quota filled by the 999902 reply. When getBaoyue() is 0, the form shows coupon_count and
	 * enforces it before sending; otherwise the form shows the monthly end date and skips the
	 * count check.
	 */
	Coupons coupons = new Coupons();
	String is_login;
	/**
	 * A value of 1 lets the send form be requested. Any other value, including the default 0 when
	 * nothing is saved, sends the user to QiYe_RegisterActivity and ends this activity.
	 */
	int is_enterprise;

	String description;
	/**
	 * Separate progress helper used by hobby loading and coupon sending; the region and vocation
	 * requests use mProgressDialog instead.
	 */
	private MyProgressDialogUtil mDialog;

	// 爱好名称
	public String[] hobbyArray;
	// 选项的id
	public int[] hobbyIdArray;

	MyProgressDialogUtil mProgressDialog;

	/**
	 * Server area ids kept at the same indexes as provinceList, cityList and countyList, so the
	 * row position tapped in a dialog selects the matching id from here.
	 */
	int[] provinceIdArray;
	int[] cityIdArray;
	int[] districtIdArray;
	int vocation_one;
	int vocation_two;

	String start_time;
	String end_time;
	String ad_money;
	private String ad_ToMoney;
	String use_address;
	String ad_phone;
	String ad_couponsCount;

	String adAge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the first setContentView, which initMyCouponsView performs; Android
		// refuses a window feature request once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		SharedPreferences share = getSharedPreferences("userInformation",
				MODE_PRIVATE);
		// Drops the first 13 characters of the saved id. The saved string must be at least that
		// long, otherwise substring throws; the empty default used when nothing is saved throws
		// too.
		user_id = share.getString("user_id", "").substring(13);
		is_enterprise = share.getInt("is_enterprise", 0);
		is_login = share.getString("is_login", "");
		mProgressDialog = new MyProgressDialogUtil();
		mDialog = new MyProgressDialogUtil();
		initMyCouponsView();

	}

	/**
	 * Receives parsed pages from GetMyCouponsHttp. A message with what 0 replaces the list after a
	 * refresh, and what 1 appends a loaded page; in both cases the list view is then told the page
	 * size and redrawn.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The cast relies on GetMyCouponsHttp always sending a List of UserCoupons as msg.obj.
			List<UserCoupons> result = (List<UserCoupons>) msg.obj;
			switch (msg.what) {
			// 刷新
			case 0:
				myCouponsList.onRefreshComplete();
				RefreshCoupons(result);
				break;
			// 加载更多
			case 1:
				list.addAll(result);
				myCouponsList.onLoadComplete();
				break;
			}
			// Runs for both refresh and load-more with the number of rows just received, which can
			// be 0 when the server returns an empty list.
			myCouponsList.setResultSize(result.size());

			myCouponsAdapter.notifyDataSetChanged();
		};
	};

	/**
	 * Builds the coupon list screen from scratch and starts a first fetch. It runs again whenever
	 * the first radio button is picked on either layout, which swaps the content view back and
	 * rebinds every field.
	 */
	private void initMyCouponsView() {
		setContentView(R.layout.activity_example);
		btn_title_right1 = (Button) findViewById(R.id.btn_title_right1);
		myCouponsList = (AutoListView) findViewById(R.id.list_youhui);
		LL_hui = (LinearLayout) findViewById(R.id.LL_hui);
		choice = (RadioGroup) findViewById(R.id.choice);
		choice0 = (RadioButton) findViewById(R.id.choice0);
		choice1 = (RadioButton) findViewById(R.id.choice1);
		choice0.setChecked(true);
		myCouponsAdapter = new ListViewAdapter_hu(this, list);
		// AutoListView is configured for pages of 5 rows before the adapter is attached.
		myCouponsList.setPageSize(5);
		myCouponsList.setAdapter(myCouponsAdapter);
		btn_title_right1.setOnClickListener(this);
		choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// choice0 returns to this list. choice1 reaches the form only for enterprise
				// accounts, and only through the quota request; other accounts see a toast, are
				// sent to registration, and this activity finishes.
				if (checkedId == choice0.getId()) {
					initMyCouponsView();
				} else if (is_enterprise == 1) {
					GetEnterpriseCouponsInfoHttp();
				} else {
					Toast.makeText(Tab1_hui.this, "升级企业后才能发送优惠券！",
							Toast.LENGTH_LONG).show();
					startActivity(new Intent(Tab1_hui.this,
							QiYe_RegisterActivity.class));
					finish();
				}

			}
		});

		myCouponsList.setDivider(null);
		myCouponsList.setDividerHeight(20);
		initData();

		// 优惠券详细
		myCouponsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row positions are offset by one, so position 1 reads list index 0. The upper
				// bound allows a position equal to the adapter count, which reads the last list
				// element.
				if ((myCouponsAdapter.getCount() > 0)
						&& (position <= myCouponsAdapter.getCount())) {
					Intent detailIntent = new Intent(Tab1_hui.this,
							CouponsDetail.class);
					detailIntent.putExtra("coupons_brand", list
							.get(position - 1).getCou_brand());
					detailIntent.putExtra("cou_money", list.get(position - 1)
							.getCou_money());
					detailIntent.putExtra("cou_content", list.get(position - 1)
							.getCou_content());
					detailIntent.putExtra("ent_dress", list.get(position - 1)
							.getEnt_dress());
					detailIntent.putExtra("start_date", list.get(position - 1)
							.getStart_date());
					detailIntent.putExtra("end_date", list.get(position - 1)
							.getEnd_date());
					// Passes a color resource id, not a resolved color, picked by the same cycling
					// rule as the row position.
					detailIntent.putExtra("color", color[(position - 1) % 4]);
					detailIntent.putExtra("csd_id", list.get(position - 1)
							.getCsd_id());
                    detailIntent.putExtra("describe", list.get(position-1).getDescribe());
					startActivity(detailIntent);
				}
			}
		});

		myCouponsList.setOnRefreshListener(new AutoListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// An empty start requests the first page and marks the reply as a refresh, which
				// clears the list before filling it.
				GetMyCouponsHttp(0, "");
			}
		});

		myCouponsList.setOnLoadListener(new AutoListView.OnLoadListener() {

			@Override
			public void onLoad() {
				// loadMoreData derives the offset from the current row count.
				loadMoreData();
			}
		});
	}

	/**
	 * Called only after the 999902 quota reply has filled coupons. It swaps in the send form,
	 * binds every field, shows the quota line and starts the province fetch.
	 */
	private void initSendCouponsView() {
		setContentView(R.layout.tab1_hui);
		btn_title_right2 = (Button) findViewById(R.id.btn_title_right2);
		choice = (RadioGroup) findViewById(R.id.choiceA2);
		choice0 = (RadioButton) findViewById(R.id.choiceA0);
		choice1 = (RadioButton) findViewById(R.id.choiceA1);
		// Checked before the listener is attached, so this programmatic change does not fire the
		// listener and repeat the quota request.
		choice1.setChecked(true);
		ad_vip = (TextView) findViewById(R.id.tv_ad_vip);
		ad_title_hui = (EditText) findViewById(R.id.ad_title_hui);
		ad_adress = (EditText) findViewById(R.id.ad_address);
		ad_phone_hui = (EditText) findViewById(R.id.ad_phone_hui);
		ad_start_time = (TextView) findViewById(R.id.ad_start_time);
		ad_stop_time = (TextView) findViewById(R.id.ad_stop_time);
		ad_hui_money = (EditText) findViewById(R.id.ad_hui_money);
		ad_hui_ToMoney = (EditText) findViewById(R.id.ad_hui_ToMoney);
		ad_hui_info = (EditText) findViewById(R.id.ad_hui_info);
		ad_country = (TextView) findViewById(R.id.ad_country);
		ad_age = (TextView) findViewById(R.id.ad_age_hui);
		ad_sex = (TextView) findViewById(R.id.ad_sex_hui);
		ad_marry = (TextView) findViewById(R.id.ad_married_hui);
		ad_car = (TextView) findViewById(R.id.ad_car_hui);
		ad_house = (TextView) findViewById(R.id.ad_house_hui);
		ad_coupons_count = (EditText) findViewById(R.id.ad_coupons_count);
		btn_fa_hui = (Button) findViewById(R.id.btn_fa_hui);
		ad_sex.setOnClickListener(this);
		ad_age.setOnClickListener(this);
		ad_marry.setOnClickListener(this);
		ad_car.setOnClickListener(this);
		ad_house.setOnClickListener(this);
		ad_stop_time.setOnClickListener(this);
		ad_start_time.setOnClickListener(this);
		btn_fa_hui.setOnClickListener(this);
		btn_title_right2.setOnClickListener(this);
		// Also runs before setOnCheckedChangeListener, so it has no side effect beyond keeping the
		// button checked.
		choice1.setChecked(true);
		choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == choice0.getId()) {
					initMyCouponsView();
				} else if (is_enterprise == 1) {
					GetEnterpriseCouponsInfoHttp();
				} else {
					Toast.makeText(Tab1_hui.this, "升级企业后才能发送优惠券！",
							Toast.LENGTH_LONG).show();
					startActivity(new Intent(Tab1_hui.this,
							QiYe_RegisterActivity.class));
					finish();
				}

			}
		});

		// 提示发送说明
		if (coupons.getBaoyue() == 0) {
			// The remaining count shown here is the same coupon_count that checkAndSendCoupons
			// compares the requested count against.
			ad_vip.setText("您当前剩余优惠券条数为:" + coupons.getCoupon_count());
			ad_vip.setGravity(Gravity.CENTER);
		} else {
			ad_vip.setText("您当前优惠券业务为：包月服务 有效期至：" + coupons.getCoupon_end_date());
		}

		// The city and county buttons start disabled; they become usable only after a province,
		// and then a city, has been picked.
		initFindView();
		// 所有省级 获取
		getProvinceFunction();
	}

	// 获取我的优惠券
	private List<UserCoupons> GetMyCouponsHttp(int status, final String start) {
		// Posts the user credentials plus a status and a start offset. The method returns the
		// shared list at once, before any reply arrives; the parsed page reaches the list later
		// through handler.
		AsyncHttpClient mClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("user_id_time", user_id);
		params.put("is_login", is_login);
		params.put("status", status);
		params.put("start", start);

		mClient.post(AppConfig.BASE_URL + "/Auditing/getUserCouponList", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonString = new String(responseBody);
						try {
							JSONObject scopeObject = new JSONObject(jsonString);
							int code = scopeObject.getInt("code");
							// Only code 999986 carries a list; any other code shows a toast and
							// leaves the list unchanged. Each item must have all nine keys read
							// below, or getString or getInt throws and the whole page is dropped
							// with only a stack trace.
							if (code == 999986) {
								JSONArray jArray = scopeObject
										.getJSONArray("list");
								List<UserCoupons> listtemp = new ArrayList<UserCoupons>();
								for (int i = 0; i < jArray.length(); i++) {
									UserCoupons userCoupons = new UserCoupons();
									JSONObject myitem = (JSONObject) jArray
											.get(i);
									userCoupons.setCou_brand(myitem
											.getString("cou_brand"));
									userCoupons.setCou_money(myitem
											.getString("cou_money"));
									userCoupons.setCou_content(myitem
											.getString("cou_content"));
									userCoupons.setEnt_dress(myitem
											.getString("ent_dress"));
									userCoupons.setStart_date(myitem
											.getString("start_date"));
									userCoupons.setEnd_date(myitem
											.getString("end_date"));
									userCoupons.setCsd_id(myitem
											.getInt("csd_id"));
                                    userCoupons.setDescribe(myitem.getString("describe"));
                                    userCoupons.setCou_id(myitem.getString("cou_id"));

									listtemp.add(userCoupons);
								}
								Message msg = handler.obtainMessage();
								msg.obj = listtemp;
								// An empty start marks the reply as a refresh (what 0); any offset
								// string marks it as load-more (what 1).
								if (start == "") {
									msg.what = 0;
								} else {
									msg.what = 1;
								}
								handler.sendMessage(msg);
							} else {
								Toast.makeText(Tab1_hui.this, "参数获取失败!", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

						// On failure no message reaches handler, so the list view's refresh or
						// load indicator is not completed by this path.
						error.printStackTrace();
						Toast.makeText(Tab1_hui.this, " 服务器请求失败", Toast.LENGTH_SHORT).show();
					}
				});
		return list;
	}

	// 获取当前企业发送优惠券信息
	private void GetEnterpriseCouponsInfoHttp() {
		// Posts the credentials to fetch the enterprise's coupon quota; the code in the reply
		// decides which screen comes next.
		AsyncHttpClient mClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("user_id_time", user_id);
		params.put("is_login", is_login);
		mClient.post(AppConfig.BASE_URL + "/Auditing/getCoupInfo", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonString = new String(responseBody);
						try {
							JSONObject scopeObject = new JSONObject(jsonString);
							int code = scopeObject.getInt("code");
							switch (code) {
							// 获取企业优惠券信息字段
							case 999901:
								// The three type strings are forwarded to QiYeVip, and this
								// activity finishes instead of showing the form.
								cou_type_month = scopeObject
										.getString("cou_type_month");
								cou_type_count = scopeObject
										.getString("cou_type_count");
								cou_type_pre = scopeObject
										.getString("cou_type_pre");
								Intent vipiIntent = new Intent(Tab1_hui.this,
										QiYeVip.class);
								vipiIntent.putExtra("cou_type_month",
										cou_type_month);
								vipiIntent
										.putExtra("cou_type_count", cou_type_count);
								vipiIntent.putExtra("cou_type_pre", cou_type_pre);
								startActivity(vipiIntent);
								finish();
								break;
							// 获取企业优惠券信息字段
							case 999902:
								// Fills coupons before building the form, since
								// initSendCouponsView reads baoyue, coupon_count and the end date
								// from it.
								coupons.setCoupon_start_date(scopeObject
										.getString("coupon_start_date"));
								coupons.setCoupon_end_date(scopeObject
										.getString("coupon_end_date"));
								coupons.setCoupon_count(scopeObject
										.getInt("coupon_count"));
								coupons.setBaoyue(scopeObject.getInt("baoyue"));
								coupons.setCoupon_last_month(scopeObject
										.getString("coupon_last_month"));
								initSendCouponsView();
								break;
							case 999999:
								Toast.makeText(Tab1_hui.this, "没有相应优惠券购买信息",
										Toast.LENGTH_LONG).show();
								break;
							case 999998:
								Toast.makeText(Tab1_hui.this, "参数获取失败!",
										Toast.LENGTH_LONG).show();
								break;
							case 4010:// 账号在其他手机上登录
								// Clears every saved user value, so the next start of this
								// activity reads the empty defaults.
								getSharedPreferences("userInformation",
										MODE_APPEND).edit().clear()
										.commit();
								startActivity(new Intent(Tab1_hui.this,
										Activity_Login.class));
								finish();
								Toast.makeText(Tab1_hui.this, "该账号已在其他设备上登陆!",
										Toast.LENGTH_LONG).show();
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

						error.printStackTrace();
						Toast.makeText(Tab1_hui.this, " 服务器请求失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void initData() {
		// Status 0 with an empty offset is the same request a pull-to-refresh makes.
		GetMyCouponsHttp(0, "");
	}

	/**
	 * Uses the current row count as the server offset. With 10 rows it asks from "10" and the
	 * reply is appended; with 0 rows the offset stays empty, so the reply is handled as a refresh.
	 */
	private void loadMoreData() {
		if (myCouponsAdapter == null || myCouponsAdapter.getCount() < 0) {
			return;
		}
		int count = myCouponsAdapter.getCount();
		String countString = "";
		if (count != 0) {

			countString = count + "";
		}
		GetMyCouponsHttp(0, countString);

	}

	/**
	 * Clears and refills the existing list rather than assigning a new one, keeping the object the
	 * adapter was built with.
	 */
	private void RefreshCoupons(List<UserCoupons> result) {
		list.clear();
		list.addAll(result);
	}

	/**
	 * Looks up the region buttons in the send-form layout, so it must run after that layout is
	 * set.
	 */
	public void initFindView() {
		btn_province = (Button) findViewById(R.id.btn_province_hui);
		btn_city = (Button) findViewById(R.id.btn_city_hui);
		btn_county = (Button) findViewById(R.id.btn_county_hui);
		btn_city.setEnabled(false);
		btn_county.setEnabled(false);
		btn_province.setOnClickListener(this);
		btn_city.setOnClickListener(this);
		btn_county.setOnClickListener(this);
	}

	/**
	 * A type of 1, 2 or 3 shows provinces, cities or counties from the list last filled by the
	 * matching fetch. A tap stores the id at the same index and, for the first two levels, starts
	 * the fetch for the next level.
	 */
	public void createDialog(final int type) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(this);
		dialogBuilder.withTitle("列表选择框");
		dialogBuilder.withEffect(Effectstype.Slideleft);
		dialogBuilder.withDuration(700);
		dialogBuilder.withTitleColorInt(getResources()
				.getColor(R.color.white));
		ListView lv = new ListView(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		lv.setLayoutParams(layoutParams);
		// Any type other than 1, 2 or 3 leaves the ListView without an adapter, so the dialog
		// shows an empty list.
		if (type == 1) {
			// 省
			ProvinceAdapter pAdapter = new ProvinceAdapter(provinceList);
			lv.setAdapter(pAdapter);
		} else if (type == 2) {
			// 市
			CityAdapter cAdapter = new CityAdapter(cityList);
			lv.setAdapter(cAdapter);
		} else if (type == 3) {
			// 城区
			CountyAdapter coAdapter = new CountyAdapter(countyList);
			lv.setAdapter(coAdapter);
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (type == 1) {
					// 省
					ProvinceModel item = provinceList.get(position);
					// Starts the city fetch and unlocks the city button; cityList is filled only
					// when that reply arrives.
					provinceId = provinceIdArray[position];
					getCityByPro(provinceId);
					btn_province.setText(item.getProvince());
					btn_city.setEnabled(true);
				} else if (type == 2) {
					// 市
					CityModel ci = cityList.get(position);
					cityId = cityIdArray[position];
					getCountyByCity(cityId);
					btn_city.setText(ci.getCity());
					btn_county.setEnabled(true);
				} else if (type == 3) {
					// 城区
					btn_county
							.setText(countyList.get(position).getCounty());
					// districtIdArray comes from the last county fetch, so the id and the shown
					// name share an index.
					districtId = districtIdArray[position];
					mProgressDialog.dismissProgressDialog();
				}
				// Closes the picker for every type once the choice has been stored.
				dialogBuilder.dismiss();

			}
		});
		dialogBuilder.setContentView(lv);
		dialogBuilder.show();
	}

	// 根据市获取城区
	private void getCountyByCity(int cityId) {

		// Requests the districts of cityId and rebuilds countyList and districtIdArray together,
		// so row positions and ids stay aligned. A parse error part-way through leaves the list
		// partly filled.
		AsyncHttpClient mClient = new AsyncHttpClient(); // 实例化
		// 绑定参数
		RequestParams params = new RequestParams();
		params.put("city", cityId);
		// 提交
		mClient.get(AppConfig.BASE_URL + "/Login/district", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonString = new String(responseBody);
						// Logs the raw reply to standard output.
						System.out.println("<<<<<<<<<<<<<<<<<<<citt:" + jsonString);
						try {
							JSONObject object = new JSONObject(jsonString);

							String arrayString = object.getString("district");
							JSONArray array = new JSONArray(arrayString);

							countyList.clear();
							// Sized to the new array, so ids from an earlier city do not linger
							// past the new length.
							districtIdArray = new int[array.length()];
							for (int i = 0; i < array.length(); i++) {
								JSONObject object2 = array.getJSONObject(i);
								String countyName = object2
										.getString("area_name");
								districtIdArray[i] = object2.getInt("area_id");
								System.out.println("市级:" + countyName);
								CountyModel c = new CountyModel();
								c.setCounty(countyName);
								countyList.add(c);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs after parsing, whether or not it succeeded.
						mProgressDialog.dismissProgressDialog();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

						mProgressDialog.dismissProgressDialog();
						Toast.makeText(Tab1_hui.this, "请求服务器数据失败",
								Toast.LENGTH_LONG).show();
						error.printStackTrace();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});
	}

	// 根据省份获取市
	private void getCityByPro(int proId) {
		// Follows the same pattern as getCountyByCity, for the cities of a province, and shows a
		// progress dialog while loading.
		mProgressDialog.showProgressDialog(this);
		AsyncHttpClient mClient = new AsyncHttpClient(); // 实例化
		// 绑定参数
		RequestParams params = new RequestParams();
		params.put("province", proId);
		// 提交
		mClient.get(AppConfig.BASE_URL + "/Login/city", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonString = new String(responseBody);
						System.out.println("<<<<<<<<<<<<<<<<<<<city:" + jsonString);
						try {
							JSONObject object = new JSONObject(jsonString);

							String arrayString = object.getString("city");
							JSONArray array = new JSONArray(arrayString);

							// Clears the old cities before refilling, so the city dialog never
							// mixes two provinces.
							cityList.clear();
							cityIdArray = new int[array.length()];
							for (int i = 0; i < array.length(); i++) {
								JSONObject object2 = array.getJSONObject(i);
								String cityName = object2
										.getString("area_name");
								cityIdArray[i] = object2.getInt("area_id");
								System.out.println("市级:" + cityName);
								CityModel c = new CityModel();
								c.setCity(cityName);
								cityList.add(c);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mProgressDialog.dismissProgressDialog();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

						mProgressDialog.dismissProgressDialog();
						Toast.makeText(Tab1_hui.this, "请求服务器数据失败",
								Toast.LENGTH_LONG).show();
						error.printStackTrace();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});
	}

	// 获取所有省份
	private void getProvinceFunction() {
		// Fetches every province into provinceList and provinceIdArray, showing progress until the
		// reply or failure arrives.
		mProgressDialog.showProgressDialog(this);
		AsyncHttpClient mClient = new AsyncHttpClient(); // 实例化
		// 绑定参数
		RequestParams params = new RequestParams();
		// 提交
		mClient.get(AppConfig.BASE_URL + "/Login/province", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String jsonString = new String(responseBody);
						try {
							JSONObject object = new JSONObject(jsonString);

							String arrayString = object.getString("province");
							JSONArray array = new JSONArray(arrayString);

							// provinceList is cleared here, while provinceLists below is only
							// appended to.
							provinceList.clear();
							provinceIdArray = new int[array.length()];
							for (int i = 0; i < array.length(); i++) {
								JSONObject object2 = array.getJSONObject(i);
								String provinceName = object2
										.getString("area_name");
								provinceIdArray[i] = object2.getInt("area_id");
								System.out.println("省份:" + provinceName);
								provinceLists.add(provinceName);
								ProvinceModel p = new ProvinceModel();
								p.setProvince(provinceName);
								provinceList.add(p);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mProgressDialog.dismissProgressDialog();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

						mProgressDialog.dismissProgressDialog();
						Toast.makeText(Tab1_hui.this, "请求服务器数据失败",
								Toast.LENGTH_LONG).show();
						error.printStackTrace();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});
	}

	// 城区适配器
	class CountyAdapter extends BaseAdapter {

		/**
		 * Wraps the shared list that was passed in, so the adapter shows whatever the fetch put
		 * there. getItem and getItemId return placeholders, and the click handler reads the lists
		 * by position instead.
		 */
		public List<CountyModel> adapter_list;

		public CountyAdapter(List<CountyModel> list) {
			adapter_list = list;
		}

		@Override
		public int getCount() {
			return adapter_list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a fresh white row with black 18sp text on every call, without reusing
			// convertView.
			TextView tv = new TextView(Tab1_hui.this);
			tv.setPadding(20, 20, 20, 20);
			tv.setTextSize(18);
			tv.setBackgroundColor(getResources()
					.getColor(R.color.white));
			tv.setTextColor(getResources().getColor(
					R.color.black));
			tv.setText(adapter_list.get(position).getCounty());
			return tv;
		}
	}

	// 市级适配器
	class CityAdapter extends BaseAdapter {

		public List<CityModel> adapter_list;

		public CityAdapter(List<CityModel> list) {
			adapter_list = list;
		}

		@Override
		public int getCount() {
			return adapter_list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the same row styling as CountyAdapter, reading the city name.
			TextView tv = new TextView(Tab1_hui.this);
			tv.setPadding(20, 20, 20, 20);
			tv.setTextSize(18);
			tv.setTextColor(getResources().getColor(
					R.color.black));
			tv.setBackgroundColor(getResources()
					.getColor(R.color.white));
			tv.setText(adapter_list.get(position).getCity());
			return tv;
		}
	}

	// 省级适配器
	class ProvinceAdapter extends BaseAdapter {

		public List<ProvinceModel> adapter_list;

		public ProvinceAdapter(List<ProvinceModel> list) {
			adapter_list = list;
		}

		@Override
		public int getCount() {
			return adapter_list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the same row styling again, reading the province name.
			TextView tv = new TextView(Tab1_hui.this);
			tv.setPadding(20, 20, 20, 20);
			tv.setTextSize(18);
			tv.setBackgroundColor(getResources()
					.getColor(R.color.white));
			tv.setTextColor(getResources().getColor(
					R.color.black));
			tv.setText(adapter_list.get(position).getProvince());
			return tv;
		}
	}

	/**
	 * 输入年龄的对话框
	 * 
	 */
	private void ChooseAge() {
		new AlertDialog.Builder(this).setTitle("请选择年龄")
				.setItems(Age, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Sets only the label; checkAndSendCoupons later splits this label into
						// age_start and age_end.
						ad_age.setText(Age[which]);
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 输入性别的对话框
	 * 
	 */
	private void ChooseSex() {
		new AlertDialog.Builder(this).setTitle("请选择 ")
				.setItems(Sex, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ad_sex.setText(Sex[which]);
						// which is the index into Sex, so picking the first entry sends 0.
						sexId = which;
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 输入婚姻对话框
	 * 
	 */
	private void ChooseMarry() {
		new AlertDialog.Builder(this).setTitle("请选择 ")
				.setItems(marry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ad_marry.setText(marry[which]);
						// Stored as an index into marry, the same way sexId indexes Sex.
						marryId = which;
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 输入车对话框
	 * 
	 */
	private void ChooseCar() {
		new AlertDialog.Builder(this).setTitle("请选择 ")
				.setItems(Car, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ad_car.setText(Car[which]);
						// Stored as an index into Car.
						carId = which;
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 输入房对话框
	 * 
	 */
	private void ChooseHouse() {
		new AlertDialog.Builder(this).setTitle("请选择 ")
				.setItems(House, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ad_house.setText(House[which]);
						// Stored as an index into House.
						houseId = which;
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 选取爱好的list列表
	 */
	private void showListDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				Tab1_hui.this);
		builder.setTitle("请选择爱好 ");
		// Needs hobbyArray and hobbyIdArray filled by load_hobby, because the tapped index selects
		// both the name and the id.
		builder.setItems(hobbyArray, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ad_hobby.setText(hobbyArray[which]);
				hobbyId = hobbyIdArray[which];
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		// Dispatches every registered view. The start and end labels open date pickers with ids 0
		// and 1, which decide which date field the picked day fills.
		switch (v.getId()) {
		case R.id.ad_start_time:
			onCreateDialog(0);
			break;
		case R.id.ad_stop_time:
			onCreateDialog(1);
			break;
		// 点击初始化省份 然后弹出对话框
		case R.id.btn_province_hui:
			// The dialog opens without waiting, so the city and county labels and ids are cleared
			// right away, even before a province is picked.
			createDialog(1);
			btn_city.setText("");
			btn_county.setText("");
			cityId = districtId = 0;
			break;
		// 点击初始化市 然后弹出对话框
		case R.id.btn_city_hui:
			if (isCity) {
				createDialog(2);
				// 清楚 点击 按钮中的字段
				btn_county.setText("");
				// Picking a new city invalidates the county, so its label and id are reset.
				districtId = 0;
			}
			break;
		// 点击初始化城区 然后弹出对话框
		case R.id.btn_county_hui:
			if (isCounty) {
				createDialog(3);
			}
			break;
		case R.id.ad_age_hui:
			ChooseAge();
			break;
		case R.id.ad_sex_hui:
			ChooseSex();
			break;
		case R.id.ad_married_hui:
			ChooseMarry();
			break;
		case R.id.ad_car_hui:
			ChooseCar();
			break;
		case R.id.ad_house_hui:
			ChooseHouse();
			break;
		case R.id.btn_fa_hui:
			// Validation and sending happen only through this button.
			checkAndSendCoupons();
			break;
		case R.id.btn_title_right1:
			// Both title buttons leave for MyCouponsActivity and end this activity, whichever
			// layout is showing.
			startActivity(new Intent(Tab1_hui.this, MyCouponsActivity.class));
			finish();
			break;
		case R.id.btn_title_right2:
			startActivity(new Intent(Tab1_hui.this, MyCouponsActivity.class));
			finish();
			break;

		}
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// Called directly from onClick, so each tap builds and shows a new picker preset to the
		// current day.
		calendar = Calendar.getInstance();
		Dialog dialog = new DatePickerDialog(Tab1_hui.this,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker dp, int year,
							int month, int dayOfMonth) {
						if (id == 0) {
							// DatePicker months start at 0, so month + 1 gives the calendar month;
							// the day and month are not zero-padded.
							ad_start_time.setText(year + "-" + (month + 1)
									+ "-" + dayOfMonth);
							time1 = year + "-" + (month + 1) + "-" + dayOfMonth;
						} else {
							// Stored before the check, so time2 holds the picked day even when the
							// label is left unchanged.
							time2 = year + "-" + (month + 1) + "-" + dayOfMonth;
							try {
								SimpleDateFormat foramt = new SimpleDateFormat(
										"yyyy-MM-dd");
								Date mDate2 = foramt.parse(time2);
								// after is strict, so an end day equal to the start day is
								// accepted. If no start day was picked, time1 is null and any end
								// day is accepted.
								if (time1 != null && foramt.parse(time1).after(mDate2)) {
									Toast.makeText(Tab1_hui.this,
											"截止日期必须大于开始日期！",
											Toast.LENGTH_SHORT).show();
								} else {
									ad_stop_time.setText(year + "-"
											+ (month + 1) + "-" + dayOfMonth);
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
				}, calendar.get(Calendar.YEAR), // 传入年份
				calendar.get(Calendar.MONTH), // 传入月份
				calendar.get(Calendar.DAY_OF_MONTH) // 传入天数
				);
		dialog.show();
		return dialog;
	}

	// 爱好列表从服务器获取 并未本地写
	public void load_hobby() {
		mDialog.showProgressDialog(this);// 获得数据开启进度条
		AsyncHttpClient mClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("ToObtain", 1);
		mClient.get(AppConfig.BASE_URL + "/Login/toVoaddhobby", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							JSONArray jArray = new JSONArray(new String(
									responseBody));
							int data_length = jArray.length();
							hobbyArray = new String[data_length];
							hobbyIdArray = new int[data_length];
							for (int i = 0; i < data_length; i++) {
								hobbyArray[i] = jArray.getJSONObject(i)
										.getString("hobby_name");
								hobbyIdArray[i] = jArray.getJSONObject(i).getInt(
										"hobby_id");
							}
							showListDialog();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mDialog.dismissProgressDialog();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mDialog.dismissProgressDialog();
						Toast.makeText(Tab1_hui.this, " 服务器请求失败",
								Toast.LENGTH_SHORT).show();
						error.printStackTrace();
					}
				});
	}

	/**
	 * 一级行业
	 */
	private void vocation_one() {
		// Loads first-level vocations only when the reply code is 200, and still opens
		// listdialog_one afterwards. On another code or a parse error, that dialog uses whatever
		// arrays an earlier load left.
		mProgressDialog.showProgressDialog(this);
		AsyncHttpClient mClient = new AsyncHttpClient();
		mClient.get(AppConfig.BASE_URL + "/Login/vocation_one",
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							JSONObject vocationObject = new JSONObject(
									new String(responseBody));
							int code = vocationObject.getInt("code");
							if (code == 200) {
								JSONArray vocationArray = vocationObject
										.getJSONArray("vocation");
								int data_length = vocationArray.length();
								vocationOneArray = new String[data_length];
								vocationOneIdArray = new int[data_length];
								for (int i = 0; i < data_length; i++) {
									vocationOneArray[i] = vocationArray
											.getJSONObject(i).getString(
													"vocation_name");
									vocationOneIdArray[i] = vocationArray
											.getJSONObject(i).getInt(
													"vocation_id");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mProgressDialog.dismissProgressDialog();
						listdialog_one();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						mProgressDialog.dismissProgressDialog();
						error.printStackTrace();
						Toast.makeText(Tab1_hui.this, " 服务器请求失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 二级行业
	 */
	private void vocation_two() {
		mProgressDialog.showProgressDialog(this);
		AsyncHttpClient mClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// Sends vocationOneId, so the second level depends on a prior first-level pick; with no
		// pick it sends 0.
		params.put("vocation_id", vocationOneId);
		mClient.get(AppConfig.BASE_URL + "/Login/vocation_two", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							JSONObject vocationObject = new JSONObject(
									new String(responseBody));
							int code = vocationObject.getInt("code");
							if (code == 200) {
								JSONArray vocationArray = vocationObject
										.getJSONArray("vocation");
								int data_length = vocationArray.length();
								vocationTwoArray = new String[data_length];
								vocationTwoIdArray = new int[data_length];
								for (int i = 0; i < data_length; i++) {
									vocationTwoArray[i] = vocationArray
											.getJSONObject(i).getString(
													"vocation_name");
									vocationTwoIdArray[i] = vocationArray
											.getJSONObject(i).getInt(
													"vocation_id");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mProgressDialog.dismissProgressDialog();
						// Opened after dismissing progress, on the same terms as listdialog_one.
						listdialog_two();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
						mProgressDialog.dismissProgressDialog();
						Toast.makeText(Tab1_hui.this, " 服务器请求失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void listdialog_one() {
		new AlertDialog.Builder(this).setTitle("请选择职业")
				.setItems(vocationOneArray, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ad_vocation_one.setText(vocationOneArray[which]);
						// Name and id come from the same index, so the two arrays must have been
						// filled by the same reply.
						vocationOneId = vocationOneIdArray[which];
						dialog.dismiss();
					}
				}).show();
	}

	private void listdialog_two() {
		new AlertDialog.Builder(this).setTitle("请选择职业")
				.setItems(vocationTwoArray, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ad_vocation_two.setText(vocationTwoArray[which]);
						// Stores the id from the same index as the displayed second-level name.
						vocationTwoId = vocationTwoIdArray[which];
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Reads every form field, then validates them before calling sendCouponsHttp. The age label
	 * must contain '-': "41-60" gives Ad_age "41" and Ad_age_two "60", and a label without '-'
	 * throws on index 1.
	 */
	private void checkAndSendCoupons() {
		brand = ad_title_hui.getText().toString().trim();
		use_address = ad_adress.getText().toString().trim();
		ad_phone = ad_phone_hui.getText().toString().trim();
		start_time = ad_start_time.getText().toString().trim();
		end_time = ad_stop_time.getText().toString().trim();
		ad_money = ad_hui_money.getText().toString().trim();
		ad_ToMoney = ad_hui_ToMoney.getText().toString().trim();
		description = ad_hui_info.getText().toString().trim();
		ad_couponsCount = ad_coupons_count.getText().toString().trim();
		Ad_age = ad_age.getText().toString().split("-")[0];
		Ad_age_two = ad_age.getText().toString().split("-")[1];
		// An unpicked region id of 0 is sent as -1. Once changed it stays -1 on a later attempt,
		// until a dialog pick or a province click replaces it.
		if (provinceId == 0) {
			provinceId = provinceId - 1;
		}
		if (cityId == 0) {
			cityId = cityId - 1;
		}
		if (districtId == 0) {
			districtId = districtId - 1;
		}
		// Any of these nine fields being empty stops the send. The demographic choices and the
		// region picks are optional.
		if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(use_address)
				|| TextUtils.isEmpty(ad_phone) || TextUtils.isEmpty(start_time)
				|| TextUtils.isEmpty(end_time) || TextUtils.isEmpty(ad_money)
				|| TextUtils.isEmpty(ad_ToMoney) || TextUtils.isEmpty(description)
				|| TextUtils.isEmpty(ad_couponsCount)) {
			Toast.makeText(this, "必填项*不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}

		if (coupons.getBaoyue() == 0) {
			// Count-limited quotas require the requested count to be within the remaining
			// coupon_count: asking for 10 with 8 left is refused, while 8 with 8 left passes. The
			// count must parse as an int, and monthly quotas skip this check.
			if (Integer.parseInt(ad_couponsCount) > coupons.getCoupon_count()) {
				Toast.makeText(this, "您的优惠券条数不足!", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		sendCouponsHttp();
	}

	/**
	 * Posts the collected values. Hobby and both vocation levels are always sent as 0, and the
	 * minimum-spend amount goes under "content" while the description goes under "describe".
	 */
	private void sendCouponsHttp() {
		AsyncHttpClient mClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		params.put("user_id", user_id);
		params.put("user_id_time", user_id);
		params.put("is_login", is_login);
		// The count is sent as the raw trimmed text that was checked in checkAndSendCoupons.
		params.put("count", ad_couponsCount);
		params.put("brand", brand);
		params.put("province", provinceId);
		params.put("city", cityId);
		params.put("district", districtId);
		params.put("hobby", 0);
		params.put("vocation_one", 0);
		params.put("vocation_two", 0);
		params.put("sex", sexId);
		params.put("age_start", Ad_age);
		params.put("age_end", Ad_age_two);
		params.put("married", marryId);
		params.put("car", carId);
		params.put("house", houseId);
		params.put("start_time", start_time);
		params.put("end_time", end_time);
		params.put("use_address", use_address);
		params.put("phone", ad_phone);
		params.put("money", ad_money);
		params.put("content", ad_ToMoney);
		params.put("describe", description);
		mDialog.showProgressDialog(this);
		mClient.post(AppConfig.BASE_URL + "/Auditing/sendCouponApply", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {

						// Dismissed before parsing, so the progress indicator closes for every
						// reply code, including a parse error.
						mDialog.dismissProgressDialog();
						String jsonString = new String(responseBody);

						try {
							JSONObject scopeObject = new JSONObject(jsonString);
							int code = scopeObject.getInt("code");
							switch (code) {
							// On acceptance the button is greyed out and the activity finishes, so
							// the same form cannot be posted again.
							case 999905:

								Toast.makeText(Tab1_hui.this,
										"优惠券发送申请提交成功,请等待后台管理员审核!",
										Toast.LENGTH_SHORT).show();
								btn_fa_hui.setEnabled(false);
								btn_fa_hui
										.setBackgroundResource(R.color.lightgray);
								finish();
								break;
							case 999990:

								Toast.makeText(Tab1_hui.this, "优惠券发送申请提交失败!",
										Toast.LENGTH_SHORT).show();
								break;
							case 999991:
								// The same code is reported as exceeding the purchased count or as
								// an expired monthly service, depending on baoyue.
								if (coupons.getBaoyue() == 0) {
									Toast.makeText(Tab1_hui.this,
											"发送数量超过购买数量!", Toast.LENGTH_SHORT)
											.show();
								} else {
									Toast.makeText(Tab1_hui.this, "包月到期!",
											Toast.LENGTH_SHORT).show();
								}
								break;
							// Any other code shows nothing and leaves the form open.
							default:

								break;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Dismissed first so a failed request never leaves the progress indicator
						// up.
						mDialog.dismissProgressDialog();
						Toast.makeText(Tab1_hui.this, " 服务器请求失败",
								Toast.LENGTH_SHORT).show();
						error.printStackTrace();
					}
				});
	}

}
