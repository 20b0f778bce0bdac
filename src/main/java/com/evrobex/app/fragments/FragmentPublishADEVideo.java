/*
 * Screen for publishing a video advertisement. On creation it requests the publishing limits:
 * minimum price, price increment, and default and minimum count. The displayed price is recomputed
 * from those limits, the number of selected scope levels and the entered count. Area and scope are
 * picked in other activities, whose JSON results return through onActivityResult, and the count is
 * checked by a text watcher whenever it changes. Server replies arrive as EventBus events, so the
 * fragment registers in onCreateView and unregisters in onDestroyView. Submit checks the required
 * text fields, builds the request from the form and the displayed prices, and the reply event
 * decides which screen opens next.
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
import com.fasterxml.jackson.databind.JsonMappingException;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.activitys.Activity_SelectAddress;
import com.evrobex.app.activitys.Activity_SelectPicture;
import com.evrobex.app.activitys.Activity_SelectScope;
import com.evrobex.app.activitys.DeleInformation;
import com.evrobex.app.activitys.Tab1C2Activity;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.GetAdPublishLimitEvent;
import com.evrobex.app.events.PublishVideoEvent;
import com.evrobex.app.loader.GetPublishAdLimitLoader;
import com.evrobex.app.loader.PublishAdImageLoader;
import com.evrobex.app.model.childmodel.AdPublishLimit;
import com.evrobex.app.model.childmodel.Area;
import com.evrobex.app.model.childmodel.JobDirection;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.JsonUtil;
import com.evrobex.app.utils.ProgressDialogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the area, scope and count views itself; the submit button is bound separately
 * by the generated injector.
 */
public class FragmentPublishADEVideo extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.et_publish_phone)
    EditText mEt_Phone;
    @InjectView(R.id.et_publish_content)
    EditText mEt_Content;
    @InjectView(R.id.et_publish_address)
    EditText mEt_Address;
    @InjectView(R.id.et_publish_title)
    EditText mEt_Title;
    @InjectView(R.id.et_publish_website)
    EditText mEt_Website;
    @InjectView(R.id.tv_publishad_area)
    TextView mTv_Area;
    @InjectView(R.id.tv_publishad_scope)
    TextView mTv_Scope;
    @InjectView(R.id.tv_publish_unit_price)
    TextView mTv_UnitPrice;
    @InjectView(R.id.tv_publish_total_price)
    TextView mTv_TotalPrice;
    /**
     * Declared as a TextView although it holds the typed ad count; calculatePrice parses its text
     * as an int.
     */
    @InjectView(R.id.et_publish_count)
    TextView mEt_Count;

    /**
     * Selected province, city and county; null means that level was not chosen, and
     * getPublishRequestParams sends -1 in its place.
     */
    private Area mSelectProvince;
    private Area mSelectCity;
    private Area mSelectCounty;
    /**
     * First and second selected business scope; each non-null one adds an increment in
     * calculatePrice, and a null one is sent as 0.
     */
    private JobDirection mSelectScopeone;
    private JobDirection mSelectScopetwo;

    /**
     * Null until a GetAdPublishLimitEvent with code 200 arrives; calculatePrice, initlimit and the
     * count dialog do nothing while it is null.
     */
    private AdPublishLimit mAdlimit;
    /**
     * Replaced by Submit for each publish request; the reply handlers dismiss whichever instance
     * is current.
     */
    private ProgressDialogUtil mProgressUtil;

    public static FragmentPublishADEVideo getInstance() {
        return new FragmentPublishADEVideo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_publish_ad_e_video, container, false);
        // Views must be injected before initView, which attaches listeners to them.
        ButterKnife.inject(this, rootview);

        // Registration comes before the limit request so that its reply has a receiver; the
        // isRegistered check keeps a recreated view from registering this instance a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // The reply arrives as a GetAdPublishLimitEvent, whose handler stores the limits and
        // dismisses the progress dialog opened just below.
        GetPublishAdLimitLoader.getPublishAdLimit(getActivity(), getRequestParams());
        mProgressUtil = new ProgressDialogUtil(getActivity());
        mProgressUtil.getProgressDialog();
        return rootview;
    }

    private void initView() {
        mTv_Area.setOnClickListener(this);
        mTv_Scope.setOnClickListener(this);
        mEt_Count.setOnClickListener(this);

        mEt_Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty count, one that is not a number of at most nine digits, or one below
                // getMinCount(), is reset to arc_account; any other value re-prices. The reset goes
                // through setText, which runs this watcher again with the new text. This path
                // assumes mAdlimit is already loaded.
                if (!mEt_Count.getText().toString().matches("\\d{1,9}")) {
                    mEt_Count.setText(mAdlimit.arc_account);
                } else {
                    // The regex allows at most nine digits, so valueOf cannot overflow an int:
                    // 999,999,999 is below 2,147,483,647.
                    int value = Integer.valueOf(mEt_Count.getText().toString());
                    if (value < mAdlimit.getMinCount()) {
                        mEt_Count.setText(mAdlimit.arc_account);
                    } else
                        calculatePrice();
                }
            }
        });
    }

    /**
     * Carries only the session flag and user id, which is all the limit request sends.
     */
    private RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("is_login", AppConfig.SESSION_TIME_FLAG);
        requestParams.put("user_id_time", AppConfig.SESSION_USER_ID);
        return requestParams;
    }

    /**
     * On code 200 the limits are kept and the default count and prices are shown. Any other code
     * becomes a message through getErrorString and is shown as a snackbar, and mAdlimit keeps its
     * previous value.
     */
    public void onEventMainThread(GetAdPublishLimitEvent event) {
        mProgressUtil.dismissDialog();
        if ("200".equals(event.code)) {
            mAdlimit = event.result;
            initlimit();
        } else {
            String msg = getErrorString(event.code);
            SnackbarManager.show(
                    Snackbar.with(getActivity())
                            .text(msg)
                            .animation(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
            );
        }
    }

    /**
     * Reply to a publish request. Code 200 opens DeleInformation for the returned ad_id, and 80080
     * opens Tab1C2Activity; both close the host activity. Other codes only pick a message, and a
     * toast is shown in every case.
     */
    public void onEventMainThread(PublishVideoEvent event) {
        mProgressUtil.dismissDialog();
        String msg = "";
        if ("200".equals(event.code)) {

            Intent intent = new Intent(getActivity(),
                    DeleInformation.class);
            intent.putExtra("ad_id", event.ad_id);
            startActivity(intent);
            getActivity().finish();

            msg = "视频信息上传成功！";
        } else if ("80080".equals(event.code)) {
            msg = "余额不足,请充值！";
            startActivity(new Intent(getActivity(), Tab1C2Activity.class));
            getActivity().finish();
        } else if ("400".equals(event.code)) {
            msg = "资料上传失败，请重试！";
        } else if ("10010".equals(event.code))
            msg = "图片上传时出错，请重试！";
        else if ("10020".equals(event.code))
            msg = "没有此账号";
        else
            msg = ApplicationUtil.getErrorStringByErrorCode(event.code);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Setting the count text fires the watcher first, which re-prices through calculatePrice when
     * the count is at least getMinCount(). The following lines then write the unit and total price
     * from the minimum price alone. Example: arc_account "10" and getMinPrice() 1.5 give 10 × 1.5
     * × 100 = 1500, which is rounded and divided by 100 to show ￥15.0.
     */
    private void initlimit() {
        if (mAdlimit != null) {
            mTv_UnitPrice.setText("￥" + mAdlimit.arc_minprice);
            mEt_Count.setText(mAdlimit.arc_account);
            int count = Integer.parseInt(mAdlimit.arc_account);
            float total = count * mAdlimit.getMinPrice() * 100;
            mTv_TotalPrice.setText("￥" + ((float) Math.round(total) / 100));
        }
    }

    /**
     * Gives this screen's messages for three codes of the limit request; any other code goes to
     * ApplicationUtil's lookup.
     */
    private String getErrorString(String code) {
        if ("999998".equals(code))
            return "提交参数不正确，请返回重新操作！";
        else if ("4010".equals(code))
            return "您的账号已在其他地方登陆";
        else if ("400".equals(code))
            return "数据库无此记录";
        else return ApplicationUtil.getErrorStringByErrorCode(code);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_publishad_area) {
            Intent intent = new Intent();
            intent.setClass(getActivity(),
                    Activity_SelectAddress.class);
            startActivityForResult(intent, Constants.GET_ADDRESS);
        } else if (id == R.id.tv_publishad_pictures) {
            Intent intent = new Intent();
            intent.setClass(getActivity(),
                    Activity_SelectPicture.class);
            startActivityForResult(intent, Constants.GET_PICTURES);
        } else if (id == R.id.tv_publishad_scope) {
            Intent intent = new Intent();
            intent.setClass(getActivity(),
                    Activity_SelectScope.class);
            startActivityForResult(intent, Constants.GET_SCOPE);
        } else if (id == R.id.et_publish_count && mAdlimit != null) {
            //show inputdialog
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.dialog_input_adcount, null);
            final EditText ev_input = (EditText) view.findViewById(R.id.et_input);
            TextView tv_warning = (TextView) view.findViewById(R.id.tv_count_warning);
            tv_warning.setText("请输入广告数量:(大于" + mAdlimit.arc_account + "条)");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("信息")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setView(view).setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The value is not checked here; the count's text watcher handles it as soon
                    // as it is set.
                    mEt_Count.setText(ev_input.getText().toString());
                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address result is a JSON object whose keys "1", "2" and "3" hold the province, city
        // and county as Area JSON, or an empty string for a level not chosen.
        if (requestCode == Constants.GET_ADDRESS) {
            if (requestCode == Constants.GET_ADDRESS && data != null) {
                String jsonstr = data.getStringExtra("result");
                try {
                    JSONObject object = new JSONObject(jsonstr);
                    String area = object.getString("1");
                    // An empty level clears any earlier selection instead of keeping it.
                    if (!"".equals(area)) {
                        mSelectProvince = JsonUtil.getObjectMapper().readValue(area, Area.class);
                    } else mSelectProvince = null;
                    area = object.getString("2");
                    if (!"".equals(area)) {
                        mSelectCity = JsonUtil.getObjectMapper().readValue(area, Area.class);
                    } else mSelectCity = null;
                    area = object.getString("3");
                    if (!"".equals(area)) {
                        mSelectCounty = JsonUtil.getObjectMapper().readValue(area, Area.class);
                    } else mSelectCounty = null;
                    // Names are joined with no separator, and a lower level is shown only when
                    // every level above it is set. For example, a province and county without a
                    // city shows just the province.
                    String address = "";
                    if (mSelectProvince != null) {
                        address += mSelectProvince.area_name;
                        if (mSelectCity != null) {
                            address += mSelectCity.area_name;
                            if (mSelectCounty != null)
                                address += mSelectCounty.area_name;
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
        } else if (resultCode == Constants.GET_SCOPE) {
            if (resultCode == Constants.GET_SCOPE && data != null) {
                // Keys "1" and "2" hold the first and second scope as JobDirection JSON, or an
                // empty string; their names are joined without a separator for display.
                String jsonstr = data.getStringExtra("result");
                try {
                    JSONObject jsonObject = new JSONObject(jsonstr);
                    String scope1 = jsonObject.getString("1");
                    String scope2 = jsonObject.getString("2");
                    String info = "";
                    if (!"".equals(scope1)) {
                        mSelectScopeone = JsonUtil.getObjectMapper().readValue(scope1, JobDirection.class);
                        info = mSelectScopeone.scope_name;
                    } else mSelectScopeone = null;
                    if (!"".equals(scope2)) {
                        mSelectScopetwo = JsonUtil.getObjectMapper().readValue(scope2, JobDirection.class);
                        info += mSelectScopetwo.scope_name;
                    } else mSelectScopetwo = null;
                    mTv_Scope.setText(info);
                    mTv_Scope.setTextColor(getResources().getColor(R.color.blue_qq));
                    // The unit price depends on how many scope levels are set, so it is recomputed
                    // after every scope change.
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
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unit price is the minimum price plus one increment for the first scope and another for the
     * second; the second counts only when the first is set. Both prices are rounded to cents.
     * Example: minimum price 1.5, increment 0.5, both scopes and a count of 10 give a unit price
     * of ￥2.5 and a total of ￥25.0.
     */
    private void calculatePrice() {
        if (mAdlimit != null) {
            float unitprice = mAdlimit.getMinPrice();

            float increment = mAdlimit.getIncrement();
            if (mSelectScopeone != null) {
                unitprice += increment;

                if (mSelectScopetwo != null) {
                    unitprice += increment;
                }
            }
            mTv_UnitPrice.setText("￥" + (float) Math.round(unitprice * 100) / 100);

            // The count is parsed from the view rather than stored, so the total always uses the
            // count currently shown.
            int count = Integer.parseInt(mEt_Count.getText().toString());
            mTv_TotalPrice.setText("￥" + (float) Math.round(count * unitprice * 100) / 100);
        }
    }

    /**
     * Builds the publish request from the form text, the selections and the prices as currently
     * displayed.
     */
    private RequestParams getPublishRequestParams() {
        RequestParams params = new RequestParams();
        params.put("is_login", AppConfig.SESSION_TIME_FLAG);
        params.put("user_id_time", AppConfig.SESSION_USER_ID);
        params.put("user_token", AppConfig.SESSION_USER_ID);

        params.put("ad_type_id", Constants.AD_TYPE_VIDEO);
        params.put("ad_title", mEt_Title.getText().toString());
        params.put("ad_phone", mEt_Phone.getText().toString());
        params.put("ad_shang_addres", mEt_Address.getText().toString());
        params.put("ad_province", mSelectProvince == null ? -1 : mSelectProvince.area_id);
        params.put("ad_city", mSelectCity == null ? -1 : mSelectCity.area_id);
        params.put("ad_district", mSelectCounty == null ? -1 : mSelectCounty.area_id);

        params.put("ad_content", mEt_Content.getText().toString());
        // substring(1) drops the leading ￥ that initlimit and calculatePrice put before every
        // price. The values sent are therefore the rounded displayed ones; for example, "￥2.5"
        // parses to 2.5.
        float uprice = Float.valueOf(mTv_UnitPrice.getText().toString().substring(1));
        float tprice = Float.valueOf(mTv_TotalPrice.getText().toString().substring(1));

        // The unit price is split evenly between ad_see and ad_to, so 2.5 sends 1.25 for each.
        params.put("ad_see", uprice / 2);
        params.put("ad_to", uprice / 2);
        params.put("ad_rmb", tprice);
        params.put("enterprise_scope", mSelectScopeone == null ? (Object) 0 : (Object) mSelectScopeone.scope_id);
        params.put("enterprise_scope_two", mSelectScopetwo == null ? (Object) 0 : (Object) mSelectScopetwo.scope_id);
        String weburl = mEt_Website.getText().toString();
        if (!weburl.startsWith("http"))
            weburl = "http://" + weburl;
        params.put("ad_website", weburl);
        return params;
    }

    /**
     * True only when title, address, content and phone each hold at least one character;
     * whitespace counts as content.
     */
    private boolean cheknull() {
        return mEt_Title.getText().length() > 0 &&
                mEt_Address.getText().length() > 0 &&
                mEt_Content.getText().length() > 0 &&
                mEt_Phone.getText().length() > 0;
    }

    /**
     * Reached through the debounced click listener that the injector sets on the submit button.
     */
    @OnClick(R.id.btn_publish_submit)
    void Submit() {
        if (!cheknull()) {
            String msg = "必选参数（标题、地址、内容、手机、图片）填写不完整！";
            SnackbarManager.show(
                    Snackbar.with(getActivity())
                            .text(msg)
                            .animation(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
            );
            return;
        } else {
            // The progress dialog shown next is dismissed by the PublishVideoEvent handler when
            // the reply arrives.
            PublishAdImageLoader.postPublishEVideoInfo(getActivity(), getPublishRequestParams());
            mProgressUtil = new ProgressDialogUtil(getActivity());
            mProgressUtil.getProgressDialog();
        }
    }

    /**
     * Unregistering stops limit and publish replies from reaching the fragment after its views are
     * released; ButterKnife.reset then nulls the injected fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }
}
