/*
 * Collects an image advertisement (text fields, area, business scope, pictures, count) and posts
 * it with a price computed from limits fetched from the server. onCreateView binds the views,
 * registers with EventBus and requests the limits; the GetAdPublishLimitEvent handler stores them
 * and fills in the count and prices. Picker activities return area, picture and scope choices
 * through onActivityResult into fields, and a scope choice raises the unit price. Submit checks
 * the required inputs and builds a request from the fields and the displayed price labels. A
 * PublishImageEvent then reports the outcome. The count watcher and pricing read the stored
 * limits, so they only act once the limit event has succeeded.
 */
package com.evrobex.app.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.evrobex.app.R;
import com.evrobex.app.activitys.Activity_SelectAddress;
import com.evrobex.app.activitys.Activity_SelectPicture;
import com.evrobex.app.activitys.Activity_SelectScope;
import com.evrobex.app.activitys.Tab1C2Activity;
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
import com.evrobex.app.model.childmodel.JobDirection;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.JsonUtil;
import com.evrobex.app.utils.ProgressDialogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPublishADEImage extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.et_publish_phone) EditText mEt_Phone;
	@InjectView(R.id.et_publish_content)EditText mEt_Content;
	@InjectView(R.id.et_publish_address)EditText mEt_Address;
	@InjectView(R.id.et_publish_title)EditText mEt_Title;
	@InjectView(R.id.et_publish_website)EditText mEt_Website;
	@InjectView(R.id.tv_publishad_pictures)TextView mTv_Pictures;
	@InjectView(R.id.tv_publishad_area)TextView mTv_Area;
	@InjectView(R.id.tv_publishad_scope)TextView mTv_Scope;
	@InjectView(R.id.tv_publish_unit_price)TextView mTv_UnitPrice;
	@InjectView(R.id.tv_publish_total_price)TextView mTv_TotalPrice;
	@InjectView(R.id.et_publish_count)TextView mEt_Count;
	
	/**
	 * Dismissed by both event handlers; Submit replaces it with a new dialog for each upload.
	 */
	private ProgressDialogUtil mProgressUtil;
	/**
	 * Stays null until a limit event arrives with code "200"; the count dialog is guarded on it.
	 */
	private AdPublishLimit mAdlimit;

	private Area mSelectProvince;
	private Area mSelectCity;
	private Area mSelectCounty;
	private JobDirection mSelectScopeone;
	private JobDirection mSelectScopetwo;
	/**
	 * Keeps every entry the picture picker returned, including ones flagged isdelete; the count
	 * below covers only the unflagged ones.
	 */
	private List<Picture> mSelectPictures;
	private int mSelectPrictureCount = 0;
	
	public static FragmentPublishADEImage getInstance() {
		return new FragmentPublishADEImage();
	}


	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.fragment_publish_ad_e_image, container, false);
		ButterKnife.inject(this, rootview);
		// The guard keeps a recreated view from registering twice; onDestroyView unregisters.
		if(!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		initView();
		// The reply comes back as a GetAdPublishLimitEvent, handled by the first
		// onEventMainThread, which closes the dialog opened below.
		GetPublishAdLimitLoader.getPublishAdLimit(getActivity(), getRequestParams());
		mProgressUtil = new ProgressDialogUtil(getActivity());
		mProgressUtil.getProgressDialog();
		return rootview;
	}
	
	private void initView(){
		mTv_Area.setOnClickListener(this);
		mTv_Pictures.setOnClickListener(this);
		mTv_Scope.setOnClickListener(this);
		mEt_Count.setOnClickListener(this);
		// Count text only changes through initlimit or the count dialog, and both run after
		// mAdlimit is set, so the watcher can dereference it.
		mEt_Count.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// An empty count, one that is not a number of at most nine digits, or one below the
				// minimum, is reset to arc_account. That setText re-enters this watcher, and the
				// second pass then prices the reset value.
				if(mEt_Count.getText().toString().matches("\\d{1,9}")){
					// Nine digits at most keeps the value within int range (999,999,999 is below
					// 2,147,483,647), so valueOf cannot overflow here.
					int value = Integer.valueOf(mEt_Count.getText().toString());
					if(value < mAdlimit.getMinCount()){
						mEt_Count.setText(mAdlimit.arc_account);
					}else{
						calculatePrice();
					}
				}else{
					mEt_Count.setText(mAdlimit.arc_account);
				}
			}
		});
	}
	
	/**
	 * Session fields only; the limit request needs nothing from the form.
	 */
	private RequestParams getRequestParams(){
		RequestParams requestParams = new RequestParams();
		requestParams.put("is_login", AppConfig.SESSION_TIME_FLAG);
		requestParams.put("user_id_time", AppConfig.SESSION_USER_ID);
		return requestParams;
	}
	
	public void onEventMainThread(GetAdPublishLimitEvent event) {
		mProgressUtil.dismissDialog();
		// Only "200" stores the limits; on any other code the form keeps its layout defaults and
		// the count dialog stays disabled.
		if("200".equals(event.code)){
			mAdlimit = event.result;
			initlimit();
		}else{
			String msg = getErrorString(event.code);
			SnackbarManager.show(Snackbar.with(getActivity()).text(msg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
		}
	}
	
	/**
	 * Success finishes the host activity, and "80080" first opens Tab1C2Activity and then
	 * finishes. Every other code only shows a toast, so the form stays open for another try.
	 */
	public void onEventMainThread(PublishImageEvent event){
		mProgressUtil.dismissDialog();
		String msg = "";
		if("200".equals(event.code)){
			msg = "广告发布成功，请等待管理员审核！";
			getActivity().finish();
		}else if("80080".equals(event.code)){
			msg = "余额不足，请充值！";
			startActivity(new Intent(getActivity(), Tab1C2Activity.class));
			getActivity().finish();
			
		}else if("400".equals(event.code)){
			msg = "资料上传失败，请重试！";
		}else if("10010".equals(event.code)){
			msg = "图片上传时出错，请重试！";
		}else if("10020".equals(event.code)){
			msg = "没有此账号";
		}else{
			msg = ApplicationUtil.getErrorStringByErrorCode(event.code);
		}
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Example: arc_account "10" and a minimum price of 1.5 give 10 * 1.5 * 100 = 1500, which
	 * rounds to 1500 and shows as "￥15.0". Setting the count text also runs the watcher, which may
	 * price the count again.
	 */
	private void initlimit(){
		if(mAdlimit!=null){
			mTv_UnitPrice.setText("￥"+mAdlimit.arc_minprice);
			mEt_Count.setText(mAdlimit.arc_account);
			int count = Integer.parseInt(mAdlimit.arc_account);
			float total = count * mAdlimit.getMinPrice() * 100;
			mTv_TotalPrice.setText("￥"+ Math.round(total)/100f);
		}
	}
	
	/**
	 * Three codes get local messages; every other code goes to ApplicationUtil.
	 */
	private String getErrorString(String code){
		if ("999998".equals(code)) {
			return "提交参数不正确，请返回重新操作！";
		} else if ("4010".equals(code)) {
			return "您的账号已在其他地方登陆";
		} else if ("400".equals(code)) {
			return "数据库无此记录";
		} else {
			return ApplicationUtil.getErrorStringByErrorCode(code);
		}
	}
	
	/**
	 * The three picker screens reply to onActivityResult under their own request codes. The count
	 * dialog writes its raw input into mEt_Count, and the watcher then checks that input against
	 * the minimum.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_publishad_area:
			Intent intent = new Intent();
			intent.setClass(getActivity(), Activity_SelectAddress.class);
			startActivityForResult(intent, Constants.GET_ADDRESS);
			break;
			
		case R.id.tv_publishad_pictures:
			Intent pictureIntent = new Intent();
			pictureIntent.setClass(getActivity(), Activity_SelectPicture.class);
			startActivityForResult(pictureIntent, Constants.GET_PICTURES);
			break;
			
		case R.id.tv_publishad_scope:
			Intent scopeIntent = new Intent();
			scopeIntent.setClass(getActivity(), Activity_SelectScope.class);
			startActivityForResult(scopeIntent, Constants.GET_SCOPE);
			break;
			
		case R.id.et_publish_count:
			if(mAdlimit == null) break;
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View view = inflater.inflate(R.layout.dialog_input_adcount, null);
			final EditText ev_input = (EditText) view.findViewById(R.id.et_input);
			TextView tv_warning = (TextView) view.findViewById(R.id.tv_count_warning);
			tv_warning.setText("请输入广告数量:(大于"+mAdlimit.arc_account+"条)");
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("信息").setIcon(android.R.drawable.ic_dialog_info).setView(view).setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mEt_Count.setText(ev_input.getText().toString());
				}
			});
			builder.show();
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This branch tests only the request code, not the result code, and needs a non-null
		// intent.
		if(requestCode == Constants.GET_ADDRESS){
			if (requestCode == Constants.GET_ADDRESS&&data!=null) {
				String jsonstr = data.getStringExtra("result");
				try {
					// The result holds keys "1", "2" and "3" for province, city and county; each
					// is either an Area JSON string or empty, and an empty string clears that
					// level.
					JSONObject object = new JSONObject(jsonstr);
					String area = object.getString("1");
					if (!"".equals(area)) {
						mSelectProvince = JsonUtil.getObjectMapper().readValue(
								area, Area.class);
					}else{
						mSelectProvince = null;
					}
					area = object.getString("2");
					if (!"".equals(area)) {
						mSelectCity = JsonUtil.getObjectMapper().readValue(
								area, Area.class);
					}else{
						mSelectCity = null;
					}
					area = object.getString("3");
					if (!"".equals(area)) {
						mSelectCounty = JsonUtil.getObjectMapper().readValue(
								area, Area.class);
					}else{
						mSelectCounty = null;
					}
					// Names are joined down the chain and stop at the first missing level. For
					// example, with a province and a county but no city, only the province name is
					// shown.
					String address = "";
					if(mSelectProvince!=null){
						address += mSelectProvince.area_name;
						if(mSelectCity!=null){
							address += mSelectCity.area_name;
							if(mSelectCounty!=null){
								address += mSelectCounty.area_name;
							}
						}
					}
					mTv_Area.setText(address);
					mTv_Area.setTextColor(getResources().getColor(R.color.blue_qq));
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
		}else if(requestCode == Constants.GET_PICTURES){
			// Unlike the address branch, this one acts only when the result code equals
			// GET_PICTURES.
			if(resultCode == Constants.GET_PICTURES&&data!=null){
				String jsonstr = data.getStringExtra("result");
				try {
					mSelectPictures = JsonUtil.getObjectMapper().readValue(jsonstr, new TypeReference<List<Picture>>() {});
					mSelectPrictureCount = 0;
					// Example: three pictures with one flagged isdelete give a count of 2 and the
					// text "已选择图片2张".
					for (int i = 0; i < mSelectPictures.size(); i++) {
						if(!mSelectPictures.get(i).isdelete){
							mSelectPrictureCount += 1;
						}
					}
					String txt = "已选择图片"+mSelectPrictureCount+"张";
					mTv_Pictures.setText(txt);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}else{
			// Reached for any request code other than address or pictures; it acts only when the
			// result code equals GET_SCOPE.
			if(resultCode == Constants.GET_SCOPE){
				if (resultCode == Constants.GET_SCOPE&&data!=null) {
					String jsonstr = data.getStringExtra("result");
					try {
						JSONObject jsonObject = new JSONObject(jsonstr);
						String scope1 = jsonObject.getString("1");
						String scope2 = jsonObject.getString("2");
						String info = "";
						// An empty scope string leaves the earlier selection in place rather than
						// clearing it.
						if(!"".equals(scope1)){
							mSelectScopeone = JsonUtil.getObjectMapper().readValue(
									scope1, JobDirection.class);
							info = mSelectScopeone.scope_name;
						}
						if(!"".equals(scope2)){
							mSelectScopetwo = JsonUtil.getObjectMapper().readValue(
									scope2, JobDirection.class);
							info += mSelectScopetwo.scope_name;
						}
						mTv_Scope.setText(info);
						mTv_Scope.setTextColor(getResources().getColor(R.color.blue_qq));
						// Reprices because each chosen scope level adds the increment to the unit
						// price.
						calculatePrice();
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
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * The second scope adds its increment only when the first is set. Example: a minimum price of
	 * 1.0, an increment of 0.5 and both scopes give 2.0; a count of 30 gives 30 * 2.0 * 100 =
	 * 6000, shown as "￥60.0". The count text must parse as an int, which the watcher keeps true.
	 */
	private void calculatePrice(){
		
		if (mAdlimit != null) {
			float unitprice = mAdlimit.getMinPrice();
			float increment = mAdlimit.getIncrement();
			if (mSelectScopeone != null) {
				unitprice = unitprice + increment;
				if (mSelectScopetwo != null) {
					unitprice = unitprice + increment;
				}
			}
			mTv_UnitPrice.setText("￥" + Math.round(unitprice * 100) / 100f);
			int count = Integer.parseInt(mEt_Count.getText().toString());
			float total = count * unitprice * 100;
			mTv_TotalPrice.setText("￥" + Math.round(total) / 100f);
		}
	}
	
	private RequestParams getPublishRequestParams(){
		RequestParams params = new RequestParams();
		params.put("is_login", AppConfig.SESSION_TIME_FLAG);
		params.put("user_id_time", AppConfig.SESSION_USER_ID);
		params.put("user_token", AppConfig.SESSION_USER_ID);
		params.put("ad_type_id", Constants.AD_TYPE_IMG);
		params.put("ad_title", mEt_Title.getText().toString());
		params.put("ad_phone", mEt_Phone.getText().toString());
		params.put("ad_shang_addres", mEt_Address.getText().toString());
		params.put("ad_province", mSelectProvince==null?-1:mSelectProvince.area_id);
		params.put("ad_city", mSelectCity==null?-1:mSelectCity.area_id);
		params.put("ad_district", mSelectCounty==null?-1:mSelectCounty.area_id);
		params.put("ad_content", mEt_Content.getText().toString());
		// Prices are read back from the labels by dropping the first character, so both labels
		// must keep the "￥"+number form set by initlimit and calculatePrice.
		float uprice = Float.valueOf(mTv_UnitPrice.getText().toString().substring(1));
		float tprice = Float.valueOf(mTv_TotalPrice.getText().toString().substring(1));
		// The unit price is split evenly between ad_see and ad_to.
		params.put("ad_see", uprice/2f);
		params.put("ad_to", uprice/2f);
		params.put("ad_rmb", tprice);
		params.put("enterprise_scope", mSelectScopeone==null?(Object)0:(Object)mSelectScopeone.scope_id);
		params.put("enterprise_scope_two", mSelectScopetwo==null?(Object)0:(Object)mSelectScopetwo.scope_id);
		String weburl = mEt_Website.getText().toString();
		if(!weburl.startsWith("http")){
			weburl = "http://"+weburl;
		}
		params.put("ad_website", weburl);
		for (int i = 0; i < mSelectPictures.size(); i++) {
			if(!mSelectPictures.get(i).isdelete){
				try {
					// Keys follow the position in the full list, so flagged entries leave gaps.
					// For example, if only the second entry is kept, its key is "file2".
					params.put("file"+(i+1), new File(mSelectPictures.get(i).imgurl));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return params;
	}
	
	/**
	 * Title, address, content and phone must be non-empty, and at least one unflagged picture must
	 * be chosen; website, area and scope are optional.
	 */
	private boolean cheknull(){
		return 	mEt_Title.getText().length() > 0
				&& mEt_Address.getText().length() > 0
				&& mEt_Content.getText().length() > 0
				&& mEt_Phone.getText().length() > 0
				&& mSelectPictures != null
				&& mSelectPrictureCount != 0;
	}
	
	@OnClick(R.id.btn_publish_submit) void Submit(){
		if(!cheknull()){
			String msg = "必选参数（标题、地址、内容、手机、图片）填写不完整！";
			SnackbarManager.show(Snackbar.with(getActivity()).text(msg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
		}else{
			// The outcome arrives as a PublishImageEvent, which closes the dialog created next.
			PublishAdImageLoader.postPublishEImageInfo(getActivity(), getPublishRequestParams());
			mProgressUtil = new ProgressDialogUtil(getActivity());
			mProgressUtil.getProgressDialog();
		}
	}

}
