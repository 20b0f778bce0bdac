/*
 * Builds and submits an image ad together with its audience targeting and pricing. `onCreateView`
 * binds the views and registers for EventBus events. It then requests the account's publish limit,
 * which arrives in `onEventMainThread(GetAdPublishLimitEvent)` and is stored in `mAdlimit`. Every
 * price calculation depends on `mAdlimit`. The area and pictures come back from other activities
 * as JSON through `onActivityResult`. The age dialog, the radio groups and the count dialog all
 * end in `calculatePrice`, which refreshes the shown unit and total prices. `Submit` validates the
 * fields, reads those shown prices back and posts everything. The outcome arrives in
 * `onEventMainThread(PublishImageEvent)`.
 */
package com.evrobex.app.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.evrobex.app.R;
import com.evrobex.app.activitys.Activity_SelectAddress;
import com.evrobex.app.activitys.Activity_SelectPicture;
import com.evrobex.app.activitys.Tab1C2Activity;
import com.evrobex.app.adapter.SimpleListAdapter;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.GetAdPublishLimitEvent;
import com.evrobex.app.events.PublishImageEvent;
import com.evrobex.app.loader.GetPublishAdLimitLoader;
import com.evrobex.app.loader.PublishAdImageLoader;
import com.evrobex.app.model.Picture;
import com.evrobex.app.model.childmodel.AdPublishLimit;
import com.evrobex.app.model.childmodel.Area;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.JsonUtil;
import com.evrobex.app.utils.ProgressDialogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPublishADImage extends BaseFragment implements
		View.OnClickListener, OnItemClickListener, RadioGroup.OnCheckedChangeListener {
	private ProgressDialogUtil mProgressUtil;
	/**
	 * Counts only the selected pictures not flagged `isdelete`. `cheknull` refuses to submit while
	 * this is zero.
	 */
	private int mSelectPrictureCount = 0;
	@InjectView(R.id.et_publish_website)
	EditText mEt_Website;
	@InjectView(R.id.et_publish_title)
	EditText mEt_Title;
	@InjectView(R.id.et_publish_address)
	EditText mEt_Address;
	@InjectView(R.id.et_publish_content)
	EditText mEt_Content;
	@InjectView(R.id.et_publish_phone)
	EditText mEt_Phone;
	@InjectView(R.id.tv_publish_unit_price)
	TextView mTv_UnitPrice;
	@InjectView(R.id.tv_publish_total_price)
	TextView mTv_TotalPrice;
	@InjectView(R.id.tv_publishad_pictures)
	TextView mTv_Pictures;
	@InjectView(R.id.tv_publishad_area)
	TextView mTv_Area;
	@InjectView(R.id.tv_publishad_ages)
	TextView mTv_Ages;
	@InjectView(R.id.tv_publish_count)
	TextView mEt_Count;
	@InjectView(R.id.rg_publish_housegroup)
	RadioGroup mRg_HouseGroup;
	@InjectView(R.id.rg_publish_cargroup)
	RadioGroup mRg_CarGroup;
	@InjectView(R.id.rg_publish_sexgroup)
	RadioGroup mRg_SexGroup;
	@InjectView(R.id.rg_publish_marriedgroup)
	RadioGroup mRg_Married;
	/**
	 * Stays null until the picture activity returns a result. `getPublishRequestParams` iterates
	 * over it, so it must only run after `cheknull` has passed.
	 */
	private List<Picture> mSelectPictures;
	private Area mSelectProvince;
	private Area mSelectCity;
	private Area mSelectCounty;
	/**
	 * These are the age-range choices shown by `showDialog`. `calculatePrice` splits each on
	 * `"-"`, and `"0-100"` counts as no age targeting.
	 */
	private List<String> mAges = new ArrayList<String>() {
		{
			add("0-100");
			add("0-18");
			add("19-40");
			add("41-60");
			add("60-100");
		}
	};
	/**
	 * These defaults are sent as the age bounds when no age range has been picked.
	 */
	private String mAge_Max = "100";
	private String mAge_Min = "0";
	/**
	 * Each targeting code is 0 for "all" and 1 or 2 for a specific choice, as set by
	 * `onCheckedChanged`. Any nonzero code raises the unit price by one increment.
	 */
	private int mSex = 0;
	private int mMarried = 0;
	private int mCar = 0;
	private int mHouse = 0;

	public static FragmentPublishADImage getInstance() {
		return new FragmentPublishADImage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.fragment_publish_ad_image,
				container, false);
		// Injection must come before `initView`, because `initView` uses the bound fields.
		ButterKnife.inject(this, rootview);
		// The guard prevents a second registration when the view is recreated. `onDestroyView`
		// unregisters.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		initView();
		// The request runs asynchronously. Its result comes back through the
		// `GetAdPublishLimitEvent` handler, which also dismisses the progress dialog created
		// below.
		GetPublishAdLimitLoader.getPublishAdLimit(getActivity(),
				getRequestParams());
		mProgressUtil = new ProgressDialogUtil(getActivity());
		mProgressUtil.getProgressDialog();
		return rootview;
	}

	private void initView() {
		mTv_Area.setOnClickListener(this);
		mTv_Pictures.setOnClickListener(this);
		mTv_Ages.setOnClickListener(this);
		mRg_Married.setOnCheckedChangeListener(this);
		mRg_HouseGroup.setOnCheckedChangeListener(this);
		mRg_CarGroup.setOnCheckedChangeListener(this);
		mRg_SexGroup.setOnCheckedChangeListener(this);
		// The listeners are attached before these `check` calls, so each call can run
		// `onCheckedChanged` and set its code to 0. `calculatePrice` does nothing at this point
		// because `mAdlimit` is still null.
		mRg_CarGroup.check(R.id.rb_publish_car_all);
		mRg_HouseGroup.check(R.id.rb_publish_house_all);
		mRg_SexGroup.check(R.id.rb_publish_sex_all);
		mRg_Married.check(R.id.rb_publish_married_all);
		mEt_Count.setOnClickListener(this);
	}

	/**
	 * 获取请求参数
	 * 
	 * @return
	 */
	private RequestParams getRequestParams() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("is_login", AppConfig.SESSION_TIME_FLAG);
		requestParams.put("user_id_time", AppConfig.SESSION_USER_ID);
		return requestParams;
	}

	/**
	 * EventBus
	 * 
	 * @param event
	 */
	public void onEventMainThread(GetAdPublishLimitEvent event) {
		mProgressUtil.dismissDialog();
		// Status codes arrive as strings, and "200" means success.
		if ("200".equals(event.code)) {
			// Once the limit is stored, the count dialog becomes available and `calculatePrice`
			// starts producing prices.
			mAdlimit = event.result;
			initlimit();
		} else {
			String msg = getErrorString(event.code);
			SnackbarManager.show(Snackbar.with(getActivity()).text(msg)
					.animation(true)
					.duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
		}
	}

	public void onEventMainThread(PublishImageEvent event) {
		mProgressUtil.dismissDialog();
		String msg;
		if ("200".equals(event.code)) {
			msg = "广告发布成功，请等待管理员审核！";
			// On success the hosting activity is finished. Code 80080 first opens `Tab1C2Activity`
			// and then finishes.
			getActivity().finish();
		} else if ("80080".equals(event.code)) {
			msg = "余额不足";
			startActivity(new Intent(getActivity(), Tab1C2Activity.class));
			getActivity().finish();
		} else if ("400".equals(event.code)) {
			msg = "资料上传失败，请重试！";
		} else if ("10010".equals(event.code)) {
			msg = "图片上传时出错，请重试！";
		} else if ("10020".equals(event.code)) {
			msg = "没有此账号";
		} else {
			msg = ApplicationUtil.getErrorStringByErrorCode(event.code);
		}
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	private AdPublishLimit mAdlimit;

	private void initlimit() {
		if (mAdlimit != null) {
			// The price text keeps a one-character "￥" prefix, because `getPublishRequestParams`
			// strips exactly one character with `substring(1)` before parsing.
			mTv_UnitPrice.setText("￥" + mAdlimit.arc_minprice);
			mEt_Count.setText(mAdlimit.arc_account);
			// `parseInt` throws if `arc_account` is not a plain integer. The same text is later
			// parsed again from `mEt_Count` in `calculatePrice`.
			int count = Integer.parseInt(mAdlimit.arc_account);
			// The total is rounded to two decimals by scaling by 100, rounding and dividing. For
			// example, a count of 10 at 0.35 gives about 350, which rounds to 350 and displays as
			// "￥3.5".
			float total = count * mAdlimit.getMinPrice() * 100;
			mTv_TotalPrice.setText("￥" + Math.round(total) / 100f);
		}
	}

	/**
	 * Codes 999998, 4010 and 400 get fixed messages here. Every other code is delegated to
	 * `ApplicationUtil`.
	 */
	private String getErrorString(String errSerial) {
		String sreturn;
		if ("999998".equals(errSerial)) {
			sreturn = "提交参数不正确，请返回重新操作！";
		} else if ("4010".equals(errSerial)) {
			sreturn = "您的账号已在其他地方登陆";
		} else if ("400".equals(errSerial)) {
			sreturn = "数据库无此记录";
		} else {
			sreturn = ApplicationUtil.getErrorStringByErrorCode(errSerial);
		}
		return sreturn;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_publishad_area) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), Activity_SelectAddress.class);
			startActivityForResult(intent, Constants.GET_ADDRESS);
		} else if (id == R.id.tv_publishad_pictures) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), Activity_SelectPicture.class);
			startActivityForResult(intent, Constants.GET_PICTURES);
		} else if (id == R.id.tv_publishad_ages) {
			showDialog();
		} else if (id == R.id.tv_publish_count && mAdlimit != null) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_input_adcount, null);
			final EditText ev_input = (EditText) view
					.findViewById(R.id.et_input);
			TextView tv_warning = (TextView) view
					.findViewById(R.id.tv_count_warning);
			// The dialog reads mAdlimit, so it opens only once the limit has loaded.
			tv_warning.setText("请输入广告数量:(大于" + mAdlimit.arc_account + "条)");
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("信息").setIcon(android.R.drawable.ic_dialog_info)
					.setView(view).setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String msg = ev_input.getText().toString();
					// Limiting the input to 1–9 digits keeps `Integer.valueOf` within `int` range,
					// since 999,999,999 is below 2^31−1.
					if (msg.matches("\\d{1,9}")) {
						int value = Integer.valueOf(msg);
						// A count below the minimum, empty input or one that is not a number of at
						// most nine digits resets to arc_account; the price follows the count shown.
						if (value < mAdlimit.getMinCount()) {
							mEt_Count.setText(mAdlimit.arc_account);
						} else {
							mEt_Count.setText(msg);
						}
					} else {
						mEt_Count.setText(mAdlimit.arc_account);
					}
					// The total depends on the count now shown, so it is recalculated after every
					// confirm, including a reset.
					calculatePrice();
				}
			});
			builder.show();
		}
	}

	private void showDialog() {
		View headerview = LayoutInflater.from(getActivity()).inflate(
				R.layout.adapter_select_picture_item_head, null);
		TextView tv_title = (TextView) headerview
				.findViewById(R.id.tv_adapt_item_head_title);
		tv_title.setText("请选择年龄段:");
		// The list shows `mAges`, and this fragment is the item listener, so a chosen range
		// arrives in `onItemClick`.
		DialogPlus dialog = DialogPlus
				.newDialog(getActivity())
				.setAdapter(new SimpleListAdapter(getActivity(), mAges))
				.setGravity(Gravity.CENTER).setCancelable(true)
				.setMargin(5, 5, 5, 5).setPadding(15, 15, 15, 15)
				.setHeader(headerview).setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setOnItemClickListener(this).create();
		dialog.show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constants.GET_ADDRESS)// 选择广告区域
		{
			// This branch accepts the result whenever `data` is present, whatever the
			// `resultCode`. The pictures branch below also requires `resultCode` to equal
			// `GET_PICTURES`.
			if (requestCode == Constants.GET_ADDRESS && data != null)// 选择广告位置
			{
				// The result is a JSON object with keys "1", "2" and "3" for province, city and
				// county. Each holds an `Area` JSON string, and an empty value clears that level.
				String jsonstr = data.getStringExtra("result");
				try {
					JSONObject object = new JSONObject(jsonstr);
					String area = object.getString("1");
					if (!"".equals(area))
						mSelectProvince = JsonUtil.getObjectMapper()
								.readValue(area, Area.class);
					else
						mSelectProvince = null;
					area = object.getString("2");
					if (!"".equals(area))
						mSelectCity = JsonUtil.getObjectMapper().readValue(area,
								Area.class);
					else
						mSelectCity = null;
					area = object.getString("3");
					if (!"".equals(area))
						mSelectCounty = JsonUtil.getObjectMapper().readValue(
								area, Area.class);
					else
						mSelectCounty = null;
					// A lower level is appended only when the level above it is set. For example,
					// a province and county without a city shows only the province name.
					String address = "";
					if (mSelectProvince != null) {
						address = address + mSelectProvince.area_name;
						if (mSelectCity != null) {
							address = address + mSelectCity.area_name;
							if (mSelectCounty != null) {
								address = address + mSelectCounty.area_name;
							}
						}
					}
					mTv_Area.setText(address);
					mTv_Area.setTextColor(getResources().getColor(
							R.color.blue_qq));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (JsonMappingException e) {
					e.printStackTrace();
				} catch (JsonParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == Constants.GET_PICTURES)// 选择图片张数
		{
			if (resultCode == Constants.GET_PICTURES && data != null)// 选择图片张数
			{
				String jsonstr = data.getStringExtra("result");
				try {
					mSelectPictures = JsonUtil.getObjectMapper().readValue(
							jsonstr, new TypeReference<List<Picture>>() {
							});
					// The count is reset before recounting, because the returned list replaces the
					// earlier selection completely.
					mSelectPrictureCount = 0;
					for (int i = 0; i < mSelectPictures.size(); i++) {
						if (!mSelectPictures.get(i).isdelete)
							mSelectPrictureCount++;
					}
					String txt = "已选择图片" + mSelectPrictureCount + "张";
					mTv_Pictures.setText(txt);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// `super` runs for every request code, including the two handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onItemClick(DialogPlus dialogPlus, Object item, View view,
			int i) {
		// The item is one of the `mAges` strings, so the label text is what `calculatePrice` later
		// splits.
		String result = (String) item;
		mTv_Ages.setText(result);
		mTv_Ages.setTextColor(getResources().getColor(R.color.blue_qq));
		calculatePrice();
		dialogPlus.dismiss();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each group maps its radio ids to 0, 1 or 2. An id not listed leaves that code unchanged.
		// The price is recalculated after any change.
		if (group.getId() == R.id.rg_publish_sexgroup) {
			if (checkedId == R.id.rb_publish_sex_all) {
				mSex = 0;
			} else if (checkedId == R.id.rb_publish_sex_male) {
				mSex = 1;
			} else if (checkedId == R.id.rb_publish_sex_female) {
				mSex = 2;
			}
		} else if (group.getId() == R.id.rg_publish_cargroup) {
			if (checkedId == R.id.rb_publish_car_all) {
				mCar = 0;
			} else if (checkedId == R.id.rb_publish_car_has) {
				mCar = 1;
			} else if (checkedId == R.id.rb_publish_car_no) {
				mCar = 2;
			}
		} else if (group.getId() == R.id.rg_publish_housegroup) {
			if (checkedId == R.id.rb_publish_house_all) {
				mHouse = 0;
			} else if (checkedId == R.id.rb_publish_house_has) {
				mHouse = 1;
			} else if (checkedId == R.id.rb_publish_house_no) {
				mHouse = 2;
			}
		} else if (group.getId() == R.id.rg_publish_marriedgroup) {
			if (checkedId == R.id.rb_publish_married_all) {
				mMarried = 0;
			} else if (checkedId == R.id.rb_publish_married_yes) {
				mMarried = 1;
			} else if (checkedId == R.id.rb_publish_married_no) {
				mMarried = 2;
			}
		}
		calculatePrice();
	}

	/**
	 * The unit price starts at the minimum price and gains one increment for each active filter: a
	 * non-default age range, sex, house, married status and car. For example, with a minimum of
	 * 0.2, an increment of 0.05, male and 19-40 selected, the unit price is 0.3. A count of 100
	 * then gives "￥30.0".
	 */
	private void calculatePrice() {
		if (mAdlimit != null) {
			float unitprice = mAdlimit.getMinPrice();
			float increment = mAdlimit.getIncrement();
			// If the label does not split into exactly two parts, the age bounds keep their
			// previous values and no age increment is added.
			String[] ages = mTv_Ages.getText().toString().split("-");
			if (ages.length == 2) {
				mAge_Max = ages[1];
				mAge_Min = ages[0];
				if (mAge_Min.equals("0") && mAge_Max.equals("100")) {
				} else {
					unitprice = unitprice + increment;
				}
			}
			if (mSex != 0) {
				unitprice = unitprice + increment;
			}
			if (mHouse != 0) {
				unitprice = unitprice + increment;
			}
			if (mMarried != 0) {
				unitprice = unitprice + increment;
			}
			if (mCar != 0) {
				unitprice = unitprice + increment;
			}
			mTv_UnitPrice.setText("￥" + Math.round(unitprice * 100f) / 100f);
			int count = Integer.parseInt(mEt_Count.getText().toString());
			mTv_TotalPrice.setText("￥"
					+ Math.round(count * unitprice * 100f) / 100f);
		}
	}

	private RequestParams getPublishRequestParams() {
		RequestParams params = new RequestParams();
		params.put("is_login", AppConfig.SESSION_TIME_FLAG);
		params.put("user_id_time", AppConfig.SESSION_USER_ID);
		// `user_token` is filled with the same session user id as `user_id_time`.
		params.put("user_token", AppConfig.SESSION_USER_ID);
		params.put("ad_type_id", Constants.AD_TYPE_IMG);
		params.put("ad_title", mEt_Title.getText().toString());
		params.put("ad_phone", mEt_Phone.getText().toString());

		params.put("ad_shang_addres", mEt_Address.getText().toString());
		// An unselected area level is sent as -1.
		params.put("ad_province",
				mSelectProvince == null ? -1 : mSelectProvince.area_id);
		params.put("ad_city", mSelectCity == null ? -1 : mSelectCity.area_id);
		params.put("ad_district",
				mSelectCounty == null ? -1 : mSelectCounty.area_id);

		params.put("ad_content", mEt_Content.getText().toString());
		// The prices are read back from the displayed text rather than recomputed, so the rounded
		// two-decimal figures are what gets sent.
		float uprice = Float.valueOf(mTv_UnitPrice.getText().toString()
				.substring(1));
		float tprice = Float.valueOf(mTv_TotalPrice.getText().toString()
				.substring(1));
		// The unit price is split evenly between `ad_see` and `ad_to`.
		params.put("ad_see", Float.valueOf(uprice / 2));
		params.put("ad_to", Float.valueOf(uprice / 2));
		params.put("ad_rmb", Float.valueOf(tprice));
		params.put("ad_age", mAge_Min);
		params.put("ad_age_two", mAge_Max);
		params.put("ad_sex", mSex);
		params.put("ad_car", mCar);
		params.put("ad_room", mHouse);
		params.put("ad_ismarried", mMarried);

		String weburl = mEt_Website.getText().toString();
		if (!weburl.startsWith("http"))
			weburl = "http://" + weburl;
		params.put("ad_website", weburl);
		// File keys follow the list position plus one, so deleted entries leave gaps. For example,
		// if the second of three is deleted, the keys are `file1` and `file3`. A file that cannot
		// be found is printed and skipped.
		for (int i = 0; i < mSelectPictures.size(); i++) {
			if (!mSelectPictures.get(i).isdelete) {
				try {
					params.put("file" + (i + 1), new File(mSelectPictures.get(
							i).imgurl));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

		return params;
	}

	/**
	 * The title, address, content and phone must be non-empty, and at least one non-deleted
	 * picture must be selected. The website and targeting fields are not checked.
	 */
	private boolean cheknull() {
		return mEt_Title.getText().length() > 0
				&& mEt_Address.getText().length() > 0
				&& mEt_Content.getText().length() > 0
				&& mEt_Phone.getText().length() > 0
				&& mSelectPictures != null && mSelectPrictureCount != 0;
	}

	@OnClick(R.id.btn_publish_submit)
	void Submit() {
		if (!cheknull()) {
			String msg = "必选参数（标题、地址、内容、手机、图片）填写不完整！";
			SnackbarManager.show(Snackbar.with(getActivity()).text(msg)
					.animation(true)
					.duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
			return;
		}
		// The post is asynchronous. The `PublishImageEvent` handler dismisses the progress dialog
		// created next.
		PublishAdImageLoader.postPublishImageInfo(getActivity(),
				getPublishRequestParams());
		// A new progress helper replaces the one made in `onCreateView`, so the event handler
		// dismisses this newer dialog.
		mProgressUtil = new ProgressDialogUtil(getActivity());
		mProgressUtil.getProgressDialog();
	}
}
