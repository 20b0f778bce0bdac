/*
 * Shows video ads in a ListView with swipe-to-refresh and loads the whole list from offset 0 each
 * time. onCreateView binds the views and sends the first request; onActivityCreated, which the
 * fragment lifecycle calls afterwards, subscribes to EventBus. Each video reply either stores the
 * ads and rebuilds the list through initview, or shows an error snackbar. initview sets the
 * adapter and click listener and configures the refresh spinner, whose listener sends the next
 * request. The refresh listener is therefore set only once a reply reaches initview.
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
import com.evrobex.app.adapter.AdImageAdapter;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.HomeAdInfoResultEvent;
import com.evrobex.app.loader.HomeAdInfoListLoader;
import com.evrobex.app.model.childmodel.AdverTis;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.JsonUtil;
import com.evrobex.app.activitys.Activity_AdShowInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频页面
 */
public class FragmentADVideo extends BaseFragment {

    @InjectView(R.id.list_home_fragment_videolist)
    ListView mLv_videolist;
    @InjectView(R.id.swip_refresh_layout)
    SwipeRefreshLayout mSwipRefreshLayout;

    /**
     * Holds the ads from the last successful reply. Each reply replaces the list rather than
     * appending to it, and item clicks index into it.
     */
    private List<AdverTis> mAdList = new ArrayList<AdverTis>();

    public static FragmentADVideo newInstance() {
        return new FragmentADVideo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with container as parent but not attached, so the root's layout params from XML
        // apply.
        View rootview = inflater.inflate(R.layout.fragment_ad_video, container, false);
        ButterKnife.inject(this, rootview);
        // The first request goes out here; the list has no adapter until its reply reaches
        // initview.
        initData(0);
        return rootview;
    }

    /**
     * Both callers pass 0, so every load asks for the list from its start.
     */
    private void initData(int start) {

        HomeAdInfoListLoader.getAdInfoListAsync(getRequestParams(start), Constants.AD_TYPE_VIDEO);

    }

    /**
     * Same session fields as the other ad requests, with the video ad type and the start offset.
     */
    private RequestParams getRequestParams(int start) {
        RequestParams params = new RequestParams();
        params.put("is_login", AppConfig.SESSION_TIME_FLAG);
        params.put("user_id_time", AppConfig.SESSION_USER_ID);
        params.put("user_token", AppConfig.SESSION_USER_ID);
        params.put("ad", Constants.AD_TYPE_VIDEO); // 视频为2 图文为1
        params.put("start", start);

        return params;
    }

    public void onEventMainThread(HomeAdInfoResultEvent event) {

        if (event.type == Constants.AD_TYPE_VIDEO) {
            // Any answer ends a pull-to-refresh.
            mSwipRefreshLayout.setRefreshing(false);
            if (AppConfig.SUCCESS.equals(event.resultcode)) {

                // Replaces the list, then initview builds a new adapter over it.
                mAdList = event.result.advertis;
                initview();
            } else if (AppConfig.NO_DATA.equals(event.resultcode)) {
                // initview still runs over the previous mAdList, which is empty on a first load,
                // and this also installs the refresh listener.
                initview();
            } else {
                // Other codes leave the list as it is and only show a message.
                String errormsg = getErrorStringByCode(event.resultcode);
                SnackbarManager
                        .show(Snackbar.with(getActivity())
                                .text(errormsg)
                                .animation(true)
                                .duration(
                                        Snackbar.SnackbarDuration.LENGTH_SHORT));
            }
        }

    }

    /**
     * Gives NO_DATA a fixed message and sends every other code to the app-wide lookup.
     */
    private String getErrorStringByCode(String code) {

        if (AppConfig.NO_DATA.equals(code)) {
            return "没有视频广告数据";
        } else {
            return ApplicationUtil.getErrorStringByErrorCode(code);
        }
    }

    /**
     * Runs on each SUCCESS or NO_DATA reply, so every call sets a new adapter and reinstalls both
     * listeners on the same views.
     */
    private void initview() {
        mLv_videolist.setAdapter(new AdImageAdapter(getActivity(), mAdList, Constants.AD_TYPE_VIDEO));

        mLv_videolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // position indexes mAdList, the list this call's adapter was built from.
                AdverTis adverTis = mAdList.get(position);
                Intent intent = new Intent();
                intent.putExtra("type", Constants.AD_TYPE_VIDEO);
                try {
                    // Passed to Activity_AdShowInfo as JSON; on a Jackson error only the stack
                    // trace is printed.
                    intent.putExtra("ad", JsonUtil.getObjectMapper().writeValueAsString(adverTis));
                    intent.setClass(getActivity(), Activity_AdShowInfo.class);
                    startActivity(intent);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

            }

        });
        // 设置下拉刷新的按钮的偏移值
        mSwipRefreshLayout.setProgressViewOffset(false, 0, 50);
        mSwipRefreshLayout.setDistanceToTriggerSync(50);

        // 设置下拉刷新时的颜色值,颜色值需要定义在xml中
        mSwipRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.blue_qq));
        mSwipRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        mSwipRefreshLayout.setProgressViewEndTarget(false, 100);

        // 设置下拉刷新的监听
        mSwipRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // A refresh always restarts at offset 0; the event handler stops the
                        // spinner.
                        initData(0);
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views are released.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }


}
