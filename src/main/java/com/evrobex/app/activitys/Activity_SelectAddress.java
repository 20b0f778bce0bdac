/*
 * Lets the user pick a place from a three-level area list (province, city, county) and returns the
 * picks as JSON to the caller. onCreate registers with EventBus and shows provinces from the
 * shared ApplicationUtil.Provinces cache, or asks AddressLoader for them. Each list tap stores the
 * chosen Area, hides the list and requests the next level; onEventMainThread fills the matching
 * list and shows it through initView. nowdatatype records which level is on screen, and onExit
 * uses it to step back one level. onSure packs the three picks under the keys "1", "2" and "3" and
 * finishes with Constants.GET_ADDRESS.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.adapter.SelectAddressAdapter;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.LoadAreaEvent;
import com.evrobex.app.loader.AddressLoader;
import com.evrobex.app.model.childmodel.Area;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*选择地址*/
public class Activity_SelectAddress extends Activity {

    //视图初始化
    @InjectView(R.id.tv_activity_selectaddress_fristaddress)
    TextView mTv_FristAddress;
    @InjectView(R.id.tv_activity_selectaddress_secondaddress)
    TextView mTv_SecondAddress;
    @InjectView(R.id.lv_activity_selectaddress_address)
    ListView mLv_selectAddress;
    @InjectView(R.id.btn_sureaddress)
    Button mBtn_sure;


    /**
     * Once filled, this is the same list object as ApplicationUtil.Provinces, so a refill of the
     * cache also shows here.
     */
    private List<Area> mProvinces;//省级
    /**
     * Created on the first level-2 reply, then cleared and refilled in place on later replies.
     */
    private List<Area> mCtiys;//市级
    private List<Area> mCountys;//县级

    /**
     * Built the first time provinces are shown and reused after that; initView(2) and initView(3)
     * call setAddressData on it, so they rely on level 1 having been shown first.
     */
    private SelectAddressAdapter mAdapter;
    private Area mSelectProvince;
    private Area mSelectCity;
    private Area mSelectCounty;
    /**
     * Stays 0 until provinces are shown, then holds 1, 2 or 3 for the level on screen; only
     * initView sets it, and only when that level's list is non-null.
     */
    private int nowdatatype = 0;
    /**
     * When true, the sure button stays hidden until a county is picked; otherwise it appears as
     * soon as a province is chosen.
     */
    private boolean mIsFullSelect = false;//是否必须选到县级。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectaddress);
        ButterKnife.inject(this);
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must come after inject, because initData may call initView, which uses the bound list
        // view.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        //获得传递参数。判断是要显示到哪一级别
        if (getIntent().getIntExtra("type", 0) == Constants.IS_FULLSELECTED) {
            mIsFullSelect = true;
        }
        // With an empty cache, mProvinces stays null here, so initView is skipped; the provinces
        // arrive later through onEventMainThread with type 1. Otherwise the cached list is shown
        // at once.
        if (ApplicationUtil.Provinces.size() == 0)
            AddressLoader.getAddressInfoAsync(getRequestParams(1), 1);
        else
            mProvinces = ApplicationUtil.Provinces;

        if (mProvinces != null)
            initView(1);


    }

    private void initView(int type) {
        // A null list for the requested level leaves visibility and nowdatatype unchanged.
        if (type == 1) {
            if (mProvinces != null) {
                mLv_selectAddress.setVisibility(View.VISIBLE);
                if (mAdapter == null) {
                    mAdapter = new SelectAddressAdapter(this, mProvinces);
                    mLv_selectAddress.setAdapter(mAdapter);
                } else {
                    mAdapter.setAddressData(mProvinces);
                }
                nowdatatype = 1;
            }
        } else if (type == 2) {
            if (mCtiys != null) {
                mAdapter.setAddressData(mCtiys);
                nowdatatype = 2;
                mLv_selectAddress.setVisibility(View.VISIBLE);
            }
        } else if (type == 3) {
            if (mCountys != null) {
                mLv_selectAddress.setVisibility(View.VISIBLE);
                mAdapter.setAddressData(mCountys);
                nowdatatype = 3;
            }
        }
    }

    @OnItemClick(R.id.lv_activity_selectaddress_address)
    void onListViewItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes whichever list is on screen, so nowdatatype picks the list to read
        // from.
        if (nowdatatype == 1) {//加载市级
            mSelectProvince = mProvinces.get(position);
            // The list stays hidden while the next level loads; initView shows it again when the
            // reply arrives.
            mLv_selectAddress.setVisibility(View.INVISIBLE);
            //显示上面的标题。
            mTv_FristAddress.setText(mSelectProvince.area_name);
            mTv_FristAddress.setVisibility(View.VISIBLE);
            mTv_SecondAddress.setVisibility(View.GONE);
            if (!mIsFullSelect)
                mBtn_sure.setVisibility(View.VISIBLE);

            // getRequestParams(2) reads mSelectProvince, so the province has to be stored before
            // this call.
            AddressLoader.getAddressInfoAsync(getRequestParams(2), 2);

        } else if (nowdatatype == 2) {//加载区县
            mSelectCity = mCtiys.get(position);
            mLv_selectAddress.setVisibility(View.INVISIBLE);
            //上层地址标题显示。
            mTv_FristAddress.setVisibility(View.VISIBLE);
            mTv_SecondAddress.setText(mSelectCity.area_name);
            mTv_SecondAddress.setVisibility(View.VISIBLE);
            //显示确定按钮。
            if (!mIsFullSelect)
                mBtn_sure.setVisibility(View.VISIBLE);

            // getRequestParams(3) reads mSelectCity, stored just above.
            AddressLoader.getAddressInfoAsync(getRequestParams(3), 3);
        } else if (nowdatatype == 3) {//加载到镇级别。
            mSelectCounty = mCountys.get(position);
            // The names are joined with no separator; for example, names A, B and C give "ABC",
            // shown in the first title.
            String address = mSelectProvince.area_name + mSelectCity.area_name + mSelectCounty.area_name;
            mLv_selectAddress.setVisibility(View.INVISIBLE);
            mTv_FristAddress.setText(address);
            mTv_FristAddress.setVisibility(View.VISIBLE);
            mTv_SecondAddress.setVisibility(View.GONE);
            // At county level the sure button is shown whatever mIsFullSelect is.
            mBtn_sure.setVisibility(View.VISIBLE);
        }
    }

    private RequestParams getRequestParams(int type) {
        // Type 2 sends the province id and type 3 the city id, each added in the initializer of an
        // anonymous subclass; type 1 and any other value get empty params.
        if (type == 2) {
            return new RequestParams() {
                {
                    add("province", String.valueOf(mSelectProvince.area_id));
                }
            };
        } else if (type == 3) {
            return new RequestParams() {
                {
                    add("city", String.valueOf(mSelectCity.area_id));
                }
            };
        }
        return new RequestParams();
    }

    //退出键
    @OnClick(R.id.img_back)
    protected void onBack() {
        onExit();
    }

    /**
     * Steps back one level. At the province level, or before the provinces have come, it closes
     * the screen.
     */
    private void onExit() {
        //有3个布局展示，点击上面箭头回到上一级。
        if (nowdatatype == 3) {
            // Going back from counties shows the city list again, which is still held, and puts
            // the province name back in the first title, where the county pick had put the joined
            // address.
            initView(2);
            mTv_FristAddress.setText(mSelectProvince.area_name);
            mTv_SecondAddress.setVisibility(View.VISIBLE);
            // In full-select mode the button hides again because no county is chosen now; in the
            // other mode it stays visible.
            if (mIsFullSelect)
                mBtn_sure.setVisibility(View.GONE);
            // Clearing the county means onSure will send an empty string under key "3".
            mSelectCounty = null;
        } else if (nowdatatype == 2) {
            // Going back from cities shows the province list again, hides the second title and
            // drops the city pick.
            initView(1);
            mTv_FristAddress.setText(mSelectProvince.area_name);
            mTv_SecondAddress.setVisibility(View.GONE);
            if (mIsFullSelect)
                mBtn_sure.setVisibility(View.GONE);
            mSelectCity = null;
        } else if (nowdatatype <= 1) {
            finish();
        }
    }

    //确定按钮。
    @OnClick(R.id.btn_sureaddress)
    protected void onSure() {
        // Each level is a Jackson JSON string stored inside the outer JSONObject, so the result
        // has to be parsed twice; a level with no pick is an empty string. For example, with only
        // a province picked, keys "2" and "3" hold "".
        try {
            JSONObject obj = new JSONObject();
            if (mSelectProvince != null)
                obj.put("1", JsonUtil.getObjectMapper().writeValueAsString(mSelectProvince));
            else
                obj.put("1", "");

            if (mSelectCity != null)
                obj.put("2", JsonUtil.getObjectMapper().writeValueAsString(mSelectCity));
            else
                obj.put("2", "");

            if (mSelectCounty != null)
                obj.put("3", JsonUtil.getObjectMapper().writeValueAsString(mSelectCounty));
            else
                obj.put("3", "");

            Intent it = new Intent();
            it.putExtra("result", obj.toString());
            setResult(Constants.GET_ADDRESS, it);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }


    //网络请求监听
    public void onEventMainThread(LoadAreaEvent event) {
        // Replies for every level come through here; event.type says which list to fill.
        if (AppConfig.SUCCESS.equals(event.code)) {
            if (1 == event.type) {
                // The shared cache is refilled in place, so other holders of that list see the new
                // provinces.
                if (ApplicationUtil.Provinces.size() != 0)
                    ApplicationUtil.Provinces.clear();
                ApplicationUtil.Provinces.addAll(event.areas);
                mProvinces = ApplicationUtil.Provinces;
                initView(1);
            } else if (2 == event.type) {
                // Cities are copied into this activity's own list, which is reused across replies.
                if (mCtiys != null)
                    mCtiys.clear();
                else
                    mCtiys = new ArrayList<>();
                mCtiys.addAll(event.areas);
                initView(2);
            } else if (3 == event.type && mSelectCity != null) { // no city: back was pressed before the counties came
                if (mCountys != null)
                    mCountys.clear();
                else
                    mCountys = new ArrayList<>();
                mCountys.addAll(event.areas);
                initView(3);
            }
        } else {
            // A failure only shows a short message; the lists and views are left as they were.
            String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.code);
            SnackbarManager.show(
                    Snackbar.with(this).text(errormsg).animation(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));

        }
    }


    //返回键功能。
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same step-back path as the on-screen arrow and is always consumed;
        // other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onExit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
