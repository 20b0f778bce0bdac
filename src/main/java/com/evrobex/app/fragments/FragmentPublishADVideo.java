/*
 * Lets a user fill in and submit a video ad, priced from limits sent by the server. onCreateView
 * binds the views, registers for EventBus events and requests the publish limits. The
 * GetAdPublishLimitEvent reply stores them in mAdlimit and fills in the price and count fields;
 * until then calculatePrice does nothing. Targeting choices and count edits each re-run
 * calculatePrice, which writes unit and total prices into text views. Submit later parses those
 * texts back into the request sent by PublishAdImageLoader, whose reply arrives as
 * PublishVideoEvent.
 */
package com.evrobex.app.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.fasterxml.jackson.databind.JsonMappingException;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.evrobex.app.R;
import com.evrobex.app.activitys.Activity_SelectAddress;
import com.evrobex.app.activitys.DeleInformation;
import com.evrobex.app.activitys.Tab1C2Activity;
import com.evrobex.app.adapter.SimpleListAdapter;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.GetAdPublishLimitEvent;
import com.evrobex.app.events.PublishVideoEvent;
import com.evrobex.app.loader.GetPublishAdLimitLoader;
import com.evrobex.app.loader.PublishAdImageLoader;
import com.evrobex.app.model.childmodel.AdPublishLimit;
import com.evrobex.app.model.childmodel.Area;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.JsonUtil;
import com.evrobex.app.utils.ProgressDialogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布广告-视频广告
 */
public class FragmentPublishADVideo extends BaseFragment implements View.OnClickListener,OnItemClickListener,RadioGroup.OnCheckedChangeListener{

    /**
     * Returns a fresh fragment with no arguments; all of its state is built in onCreateView.
     */
    public static  FragmentPublishADVideo getInstance(){
        return new FragmentPublishADVideo();
    }

    @InjectView(R.id.et_publish_phone)
    EditText mEt_Phone;
    @InjectView(R.id.et_publish_content)
    EditText mEt_Content;
    @InjectView(R.id.et_publish_address)
    EditText  mEt_Address;
    @InjectView(R.id.et_publish_title)
    EditText mEt_Title;
    @InjectView(R.id.et_publish_website)
    EditText mEt_Website;


    @InjectView(R.id.tv_publishad_area)
    TextView mTv_Area;
    @InjectView(R.id.tv_publishad_ages)
    TextView mTv_Ages;

    /**
     * Age ranges offered by showDialog, each written as min-max. calculatePrice splits the chosen
     * one at the hyphen, and only the first range, 0-100, adds no price increment.
     */
    private List<String> mAges=new ArrayList<String>(){{
        add("0-100");
        add("0-18");
        add("19-40");
        add("41-60");
        add("60-100");
    }};
    /**
     * Age bounds sent as ad_age and ad_age_two. They start at the 0-100 default and change only
     * when calculatePrice reads a min-max text from mTv_Ages.
     */
    private String mAge_Max="100";
    private String mAge_Min="0";
    /**
     * Targeting codes set by onCheckedChanged and sent unchanged. 0 means the all option and 1 or
     * 2 one of the other two buttons; any nonzero code adds one increment to the unit price.
     */
    private int mSex=0;
    private int mMarried=0;
    private int mCar=0;
    private int mHouse=0;
    @InjectView(R.id.rg_publish_housegroup)
    RadioGroup mRg_HouseGroup;
    @InjectView(R.id.rg_publish_cargroup)
    RadioGroup mRg_CarGroup;
    @InjectView(R.id.rg_publish_sexgroup)
    RadioGroup mRg_SexGroup;
    @InjectView(R.id.rg_publish_marriedgroup)
    RadioGroup mRg_Married;

    @InjectView(R.id.tv_publish_unit_price)
    TextView mTv_UnitPrice;
    @InjectView(R.id.tv_publish_total_price)
    TextView mTv_TotalPrice;

    /**
     * Declared as a TextView and bound to the count field. Taps open an input dialog, and every
     * new text passes through the watcher set up in initView.
     */
    @InjectView(R.id.et_publish_count)
    TextView mEt_Count;

    private ProgressDialogUtil mProgressUtil;

 /**
  * Holds the minimum count, minimum price and increment. It stays null until a
  * GetAdPublishLimitEvent with code 200 arrives.
  */
 private   AdPublishLimit mAdlimit;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.fragment_publish_ad_video,container,false);
        ButterKnife.inject(this,rootview);
        // The guard keeps a recreated view from registering twice. Registering before the limit
        // request is sent lets the reply reach onEventMainThread.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
        GetPublishAdLimitLoader.getPublishAdLimit(getActivity(), getRequestParams());
        // The progress dialog prepared here is dismissed by onEventMainThread when the limit reply
        // arrives.
        mProgressUtil=new ProgressDialogUtil(getActivity());
        mProgressUtil.getProgressDialog();
        return rootview;
    }

    /**
     * Listeners are attached before the default checks below. Any check that changes a selection
     * therefore reaches onCheckedChanged and sets that code to 0, and its calculatePrice call does
     * nothing while mAdlimit is still null.
     */
    private void initView(){
        mTv_Area.setOnClickListener(this);
        mTv_Ages.setOnClickListener(this);
        mEt_Count.setOnClickListener(this);
        mRg_Married.setOnCheckedChangeListener(this);
        mRg_HouseGroup.setOnCheckedChangeListener(this);
        mRg_CarGroup.setOnCheckedChangeListener(this);
        mRg_SexGroup.setOnCheckedChangeListener(this);
        mRg_CarGroup.check(R.id.rb_publish_car_all);
        mRg_HouseGroup.check(R.id.rb_publish_house_all);
        mRg_SexGroup.check(R.id.rb_publish_sex_all);
        mRg_Married.check(R.id.rb_publish_married_all);
        mEt_Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty count, one that is not a number of at most nine digits, or a
                // below-minimum count is replaced with arc_account; that setText re-enters this
                // watcher with the reset value.
                if(!mEt_Count.getText().toString().matches("\\d{1,9}")){
                    mEt_Count.setText(mAdlimit.arc_account);
                }else {
                    // Nine digits always fit in an int. For example, with getMinCount() at 100,
                    // typing 50 resets the text to arc_account, while 150 goes on to
                    // calculatePrice.
                    int value=Integer.valueOf(mEt_Count.getText().toString());
                    if(value<mAdlimit.getMinCount()) {
                        mEt_Count.setText(mAdlimit.arc_account);
                    }else {
                        calculatePrice();
                    }
                }
            }
        });
    }

    /**
      获取发布广告限制信息的RequestParams
     */
    private RequestParams getRequestParams(){
        // Only the two session values are sent when asking for the limits.
        RequestParams requestParams=new RequestParams();
        requestParams.put("is_login", AppConfig.SESSION_TIME_FLAG);
        requestParams.put("user_id_time", AppConfig.SESSION_USER_ID);
        return requestParams;
    }

    /**
     * Code 200 stores the limits and fills in the form through initlimit. Any other code leaves
     * mAdlimit as it was and shows a short snackbar with text from getErrorString.
     */
    public void onEventMainThread(GetAdPublishLimitEvent event){
        mProgressUtil.dismissDialog();
        if("200".equals(event.code)){
            mAdlimit=event.result;
            initlimit();
        }else {
            String msg=getErrorString(event.code);
            Snackbar bar= Snackbar.with(getActivity());
            bar.text(msg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
            SnackbarManager.show(bar);
        }
    }
    /**
     * Reply to Submit. Success opens DeleInformation with the new ad_id and finishes the host
     * activity, and code 80080 opens Tab1C2Activity and finishes it too. Every branch ends with
     * the same long toast, and unlisted codes take their text from ApplicationUtil.
     */
    public void onEventMainThread(PublishVideoEvent event){
        mProgressUtil.dismissDialog();
        String msg="";
        if("200".equals(event.code)){
            //视频信息上传成功！
            Intent intent=new Intent(getActivity(),DeleInformation.class);
            intent.putExtra("ad_id",event.ad_id);
            startActivity(intent);
            getActivity().finish();
            msg="视频信息上传成功！";
        }else if("80080".equals(event.code)){
            //余额不足，请充值！
            msg="余额不足，请充值！";
            startActivity(new Intent(getActivity(),Tab1C2Activity.class));
            getActivity().finish();
        }else if("400".equals(event.code)){
            //资料上传失败
            msg="资料上传失败，请重试！";
        }else if("10010".equals(event.code)){
            //图片上传时出错，请重试！
            msg="图片上传时出错，请重试！";
        }else if("10020".equals(event.code)){
            msg="没有此账号";
        }else{
            msg= ApplicationUtil.getErrorStringByErrorCode(event.code);
        }
        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
    }

    /**
     * 初始化广告发布限制信息
     */
    private void initlimit() {
        // Setting mEt_Count fires the count watcher, which may also run calculatePrice. The unit
        // price shows arc_minprice as sent, while the total is rounded to cents: arc_account 100
        // at a minimum price of 0.5 gives round(5000)/100f, shown as ￥50.0.
        if(mAdlimit!=null){
            mTv_UnitPrice.setText("￥"+mAdlimit.arc_minprice);
            mEt_Count.setText(mAdlimit.arc_account);
            int count=Integer.parseInt(mAdlimit.arc_account);
            float total=count*mAdlimit.getMinPrice()*100;
            mTv_TotalPrice.setText("￥"+Math.round(total)/100f);
        }
    }

    /**
     * 获取错误信息
     * @param code 返回码
     * @return 错误码相对应的String值
     */
    private String getErrorString(String code) {
        // Three codes have their own texts here, and code 400 means something different from its
        // meaning in the publish reply; all other codes go to ApplicationUtil.
        if("999998".equals(code)){
            return "提交参数不正确，请返回重新操作！";
        }else if("4010".equals(code)){
            return "您的账号已在其他地方登陆";
        }else if("400".equals(code)){
            return "数据库无此记录";
        }
        return ApplicationUtil.getErrorStringByErrorCode(code);
    }

    @Override
    public void onClick(View v) {
      // Area taps open Activity_SelectAddress for a result that onActivityResult handles. Age taps
      // open the range list, and count taps open an input dialog.
      switch (v.getId()){
          case R.id.tv_publishad_area:
              //选择区域
              Intent intent=new Intent();
              intent.setClass(getActivity(),Activity_SelectAddress.class);
              startActivityForResult(intent,Constants.GET_ADDRESS);
              break;
          case R.id.tv_publishad_ages:
              //选择年龄段
              showDialog();
              break;
          case R.id.et_publish_count:
              if(mAdlimit==null) break;
              View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_adcount,null);
              final   EditText ev_input=(EditText)view.findViewById(R.id.et_input);
              TextView tv_warning=(TextView)view.findViewById(R.id.tv_count_warning);
              // Reads mAdlimit, so a tap before the limits have loaded opens nothing.
              tv_warning.setText("请输入广告数量:(大于"+mAdlimit.arc_account+"条)");
              AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
              builder.setTitle("信息")
                      .setIcon(android.R.drawable.ic_dialog_info)
                      .setView(view)
                      .setNegativeButton("取消", null);
              builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      // The typed value goes through setText, so the count watcher checks it like
                      // any other edit.
                      mEt_Count.setText(ev_input.getText().toString());
                  }
              });
              builder.show();
              break;
      }
    }

    /**
     * 年龄段选择的Dialog
     */
    private void showDialog() {
        // The items come from mAges, and their clicks go to onItemClick on this fragment.
        View header= LayoutInflater.from(getActivity()).inflate(R.layout.adapter_select_picture_item_head,null);
        TextView tv_head=(TextView)header.findViewById(R.id.tv_adapt_item_head_title);
        tv_head.setText("请选择年龄段:");
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setAdapter(new SimpleListAdapter(getActivity(), mAges))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setMargin(5,5,5,5)
                .setPadding(15,15,15,15)
                .setHeader(tv_head)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener(this)
                .create();

        dialog.show();
    }
    /**
     * Area picked in Activity_SelectAddress. Each level is null when the picker returned an empty
     * string for it, and the publish request sends -1 for a null level.
     */
    private Area mSelectProvince;
    private Area mSelectCity;
    private Area mSelectCounty;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result extra is a JSON object whose keys 1, 2 and 3 hold province, city and county,
        // each as Area JSON or an empty string. A missing key or bad Area JSON stops parsing at
        // that point: levels already set are kept and the shown area is left unchanged.
        if(requestCode==Constants.GET_ADDRESS){
            if(requestCode==Constants.GET_ADDRESS){
                if(data!=null){
                    String jsonstr=data.getStringExtra("result");
                    try {
                        JSONObject object=   new JSONObject(jsonstr);
                        String  area=object.getString("1");
                        if(!"".equals(area)){
                            mSelectProvince=JsonUtil.getObjectMapper().readValue(area, Area.class);
                        }else {
                            mSelectProvince=null;
                        }
                        area=object.getString("2");
                        if(!"".equals(area)){
                            mSelectCity=JsonUtil.getObjectMapper().readValue(area, Area.class);
                        }else {
                            mSelectCity=null;
                        }
                        area=object.getString("3");
                        if(!"".equals(area)){
                            mSelectCounty=JsonUtil.getObjectMapper().readValue(area, Area.class);
                        }else {
                            mSelectCounty=null;
                        }
                        // Names are joined only down an unbroken chain. A county is left out when
                        // the city is null, so a province with no city shows only the province
                        // name.
                        String  address="";
                        if(mSelectProvince!=null){
                            address+=mSelectProvince.area_name;
                            if(mSelectCity!=null){
                                address+=mSelectCity.area_name;
                                if(mSelectCounty!=null){
                                    address+=mSelectCounty.area_name;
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
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, then stops event delivery to match the registration in
        // onCreateView.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(DialogPlus dialogPlus, Object item, View view, int i) {
        // The item is one of the mAges strings. It is shown first because calculatePrice reads the
        // range back from mTv_Ages.
        String result=(String)item;
        mTv_Ages.setText(result);
        mTv_Ages.setTextColor(getResources().getColor(R.color.blue_qq));
        calculatePrice();
        dialogPlus.dismiss();
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button of the group that changed to 0, 1 or 2. An id other than the
        // three known buttons leaves the code as it was, and every change re-prices.
        if(group.getId()==R.id.rg_publish_sexgroup){
            //性别单选group
            if(checkedId==R.id.rb_publish_sex_all){
                mSex=0;
            }else if(checkedId==R.id.rb_publish_sex_male){
                mSex=1;
            }else if(checkedId==R.id.rb_publish_sex_female){
                mSex=2;
            }
        }else if(group.getId()==R.id.rg_publish_cargroup){
            //是否有车单选group
            if(checkedId==R.id.rb_publish_car_all){
                mCar=0;
            }else if(checkedId==R.id.rb_publish_car_has){
                mCar=1;
            }else if(checkedId==R.id.rb_publish_car_no){
                mCar=2;
            }
        }else if(group.getId()==R.id.rg_publish_housegroup){
            //是否有房单选group
            if(checkedId==R.id.rb_publish_house_all){
                mHouse=0;
            }else if(checkedId==R.id.rb_publish_house_has){
                mHouse=1;
            }else if(checkedId==R.id.rb_publish_house_no){
                mHouse=2;
            }
        }else if(group.getId()==R.id.rg_publish_marriedgroup){
            //是否结婚单选group
            if(checkedId==R.id.rb_publish_married_all){
                mMarried=0;
            }else if(checkedId==R.id.rb_publish_married_yes){
                mMarried=1;
            }else if(checkedId==R.id.rb_publish_married_no){
                mMarried=2;
            }
        }
        calculatePrice();
    }

    /**
     * 计算单价，总价
     */
    private void calculatePrice(){
        // Worked example: a minimum price of 0.5, an increment of 0.1, ages 19-40 and sex male
        // give a unit price of 0.7. A count of 100 then gives round(7000)/100f, shown as ￥70.0.
        // Rounding to cents applies only to the displayed texts.
        if(mAdlimit!=null){
            float unitprice=mAdlimit.getMinPrice();
            float increment=mAdlimit.getIncrement();
            //非默认年龄段(0-100)及每个非"全部"的单选项各增加一个单位
            String[] ages=mTv_Ages.getText().toString().split("-");
            // A text that is not exactly one min-max pair keeps the previous bounds and adds no
            // age increment.
            if(ages.length==2){
                mAge_Max=ages[1];
                mAge_Min=ages[0];
                if(!mAge_Min.equals("0")||!mAge_Max.equals("100")){
                    unitprice+=increment;
                }
            }
            if(mSex!=0){
                unitprice+=increment;
            }
            if(mHouse!=0){
                unitprice+=increment;
            }
            if(mMarried!=0){
                unitprice+=increment;
            }
            if(mCar!=0){
                unitprice+=increment;
            }
            mTv_UnitPrice.setText("￥"+Math.round(unitprice*100)/100f);
            // Relies on mEt_Count holding digits, which the count watcher keeps in place once the
            // limits are loaded.
            int count=Integer.parseInt(mEt_Count.getText().toString());
            mTv_TotalPrice.setText("￥"+Math.round(count*unitprice*100)/100f);
        }
    }

    /**
     * 获取发布广告的RequestParams
     * @return RequestParams对象
     */
    private RequestParams getPublishRequestParams(){
        RequestParams params=new RequestParams();
        params.put("is_login", AppConfig.SESSION_TIME_FLAG);
        params.put("user_id_time",AppConfig.SESSION_USER_ID);
        params.put("user_token",AppConfig.SESSION_USER_ID);
        //广告类型id  2=>视频
        params.put("ad_type_id",Constants.AD_TYPE_VIDEO);
        params.put("ad_title",mEt_Title.getText().toString());
        params.put("ad_phone",mEt_Phone.getText().toString());
        params.put("ad_shang_addres",mEt_Address.getText().toString());
        params.put("ad_province",mSelectProvince==null?-1:mSelectProvince.area_id);
        params.put("ad_city",mSelectCity==null?-1:mSelectCity.area_id);
        params.put("ad_district",mSelectCounty==null?-1:mSelectCounty.area_id);
        params.put("ad_content",mEt_Content.getText().toString());
        // Prices are read back from the displayed texts by dropping their first character, the ￥
        // that initlimit and calculatePrice put in front. The unit price is split evenly between
        // ad_see and ad_to, so ￥0.7 gives 0.35 each.
        float uprice=Float.valueOf(mTv_UnitPrice.getText().toString().substring(1));
        float tprice=Float.valueOf(mTv_TotalPrice.getText().toString().substring(1));
        params.put("ad_see",uprice/2f);
        params.put("ad_to",uprice/2f);
        params.put("ad_rmb",tprice);
        params.put("ad_age",mAge_Min);
        params.put("ad_age_two",mAge_Max);
        params.put("ad_sex",mSex);
        params.put("ad_car",mCar);
        params.put("ad_room",mHouse);
        params.put("ad_ismarried",mMarried);
        String weburl=mEt_Website.getText().toString();
        if(!weburl.startsWith("http")){
            weburl="http://"+weburl;
        }
        params.put("ad_website", weburl);
        return  params;
    }

    /**
     * 检验数据合法性
     * @return true表示合法  false表示非法
     */
    private boolean cheknull(){
        // Only title, address, content and phone are required; website, area, ages and count may
        // stay empty or at their defaults.
        return mEt_Title.getText().length()>0&&
                mEt_Address.getText().length()>0 &&
                mEt_Content.getText().length()>0 &&
                mEt_Phone.getText().length()>0 ;
    }

    /**
     * Sends the form only when cheknull passes. The reply arrives as PublishVideoEvent, which
     * dismisses the progress dialog prepared after the request is sent.
     */
    @OnClick(R.id.btn_publish_submit)
    void Submit(){
        //提交按钮监听
        if( !cheknull()){
            String msg="必选参数（标题、地址、内容、手机）填写不完整！";
            Snackbar bar= Snackbar.with(getActivity());
            bar.text(msg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
            SnackbarManager.show(bar);
            return;
        }
        PublishAdImageLoader.postPublishVideoInfo(getActivity(), getPublishRequestParams());
        mProgressUtil=new ProgressDialogUtil(getActivity());
        mProgressUtil.getProgressDialog();
    }
}
