/*
 * Loads image ads and shows them in a pull-to-refresh list. onCreateView binds the views and asks
 * HomeAdInfoListLoader for the list from start 0, and the answer comes back as a
 * HomeAdInfoResultEvent on the main thread once onActivityCreated has registered the fragment with
 * EventBus. Only that handler fills mAdList and installs the adapter and listeners, so the list
 * stays empty and unclickable until the first answer. A row tap serializes that ad to JSON and
 * opens Activity_AdShowInfo.
 */
package com.evrobex.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.activitys.Activity_AdShowInfo;
import com.evrobex.app.adapter.AdImageAdapter;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.HomeAdInfoResultEvent;
import com.evrobex.app.loader.HomeAdInfoListLoader;
import com.evrobex.app.model.childmodel.AdverTis;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe :  图片广告
 */
public class FragmentADImage extends BaseFragment {

    @InjectView(R.id.list_home_fragment_imagelist)
    ListView mLv_imagelist;
    @InjectView(R.id.swip_refresh_layout)
    SwipeRefreshLayout mSwipRefreshLayout;
    /**
     * Replaced, not appended to, on success; row clicks index into it, so it must stay the list
     * the adapter shows.
     */
    private List<AdverTis> mAdList = new ArrayList<>();

    public FragmentADImage() {
    }

    public static FragmentADImage newInstance() {
        return new FragmentADImage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration; onDestroyView unregisters, so a rebuilt view
        // registers again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_ad_image, container, false);
        ButterKnife.inject(this, rootview);
        initData(0);
        return rootview;
    }

    /**
     * 初始化数据
     * @param count
     */
    private void initData(int count) {
        // count becomes the start parameter; every caller passes 0, so each load asks for the
        // first page.
        HomeAdInfoListLoader.getAdInfoListAsync(getRequestParams(count), Constants.AD_TYPE_IMG);
    }

    /**
     * Runs on each successful or empty answer, installing a fresh adapter and listeners instead of
     * updating the old ones.
     */
    private void initview() {
        mLv_imagelist.setAdapter(new AdImageAdapter(getActivity(), mAdList, Constants.AD_TYPE_IMG));

        // The end offset 50 set here is replaced by the end target of 100 below; a 50-pixel pull
        // starts a refresh.
        mSwipRefreshLayout.setProgressViewOffset(false, 0, 50);
        mSwipRefreshLayout.setDistanceToTriggerSync(50);
        mSwipRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.blue_qq));
        mSwipRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipRefreshLayout.setProgressViewEndTarget(false, 100);
        mSwipRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(0);
            }
        });
        mLv_imagelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into mAdList because the adapter was built on that same
                // list.
                AdverTis adverTis = mAdList.get(position);
                Intent intent = new Intent();
                intent.putExtra("type", Constants.AD_TYPE_IMG);
                try {
                    intent.putExtra("ad", JsonUtil.getObjectMapper().writeValueAsString(adverTis));
                    intent.setClass(getActivity(), Activity_AdShowInfo.class);
                    startActivity(intent);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void onEventMainThread(HomeAdInfoResultEvent event) {
        // Events of any other type are ignored entirely, refresh spinner included.
        if (event.type == Constants.AD_TYPE_IMG) {
            // Any answer ends a pull-to-refresh.
            mSwipRefreshLayout.setRefreshing(false);
            if (AppConfig.SUCCESS.equals(event.resultcode)) {
                mAdList = event.result.advertis;
                initview();
            } else if (AppConfig.NO_DATA.equals(event.resultcode)) {
                initview();
            } else {
                // Other codes leave the list and adapter untouched and only show a short message.
                String errormsg = getErrorStringByCode(event.resultcode);
                SnackbarManager.show(
                        Snackbar.with(getActivity()).text(errormsg).animation(true)
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
            }
        }
    }

    private String getErrorStringByCode(String code) {
        if(AppConfig.NO_DATA.equals(code)){
            return "没有图片广告数据";
        }
        return ApplicationUtil.getErrorStringByErrorCode(code);
    }

    private RequestParams getRequestParams(int count) {
        RequestParams params = new RequestParams();
        params.put("is_login", AppConfig.SESSION_TIME_FLAG);
        params.put("user_id_time", AppConfig.SESSION_USER_ID);
        params.put("user_token", AppConfig.SESSION_USER_ID);
        params.put("ad", Constants.AD_TYPE_IMG);//ad：1是图片广告
        params.put("start", count);
        return params;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Pairs with the registration in onActivityCreated, so no event reaches the handler while
        // the bound views are null.
        EventBus.getDefault().unregister(this);
    }

}
