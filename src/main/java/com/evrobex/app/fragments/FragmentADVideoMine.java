/*
 * Lists the user's video ads in a pull-to-load RecyclerView and grows it one server reply at a
 * time. initView builds the list and adapter, installs the click listener and the PullCallback,
 * and calls initLoad. Refresh and load-more both call initData, which sets isLoading and sends an
 * asynchronous request. The reply arrives as a HomeAdInfoResultEvent on the main thread;
 * onEventMainThread appends it through loadData, ends paging on NO_DATA, or shows a snackbar for
 * other codes. The widget reads isLoading and isHasLoadedAll through the callback, while sumList
 * mirrors the adapter's order so a click can find its ad.
 */
package com.evrobex.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.adapter.AdImageAdapterMe;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.config.Constants;
import com.evrobex.app.events.HomeAdInfoResultEvent;
import com.evrobex.app.loader.HomeAdInfoListLoader;
import com.evrobex.app.model.childmodel.AdverTis;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.DividerItemDecoration;
import com.evrobex.app.utils.JsonUtil;
import com.evrobex.app.activitys.Activity_AdShowInfo;
import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentADVideoMine extends BaseFragment {

    @InjectView(R.id.pullToLoadView)
    PullToLoadView mPullToLoadView;
    RecyclerView mRecyclerView;
    private AdImageAdapterMe mAdapter;
    private int nextPage;
    private int product_id;
    /**
     * Polled through the callback's isLoading(). It is true while a request is out or a page is
     * being appended, and any video reply clears it.
     */
    private boolean isLoading = false;
    /**
     * Once true, the widget stops asking for more. A NO_DATA reply or a page above 10 sets it, and
     * onRefresh clears it.
     */
    private boolean isHasLoadedAll = false;
    boolean IS_REFRESH = true;
    int sum = 0;
    private List<AdverTis> list = new ArrayList<>();
    /**
     * Every ad appended since the last refresh, kept in the same order as the adapter so click
     * positions line up.
     */
    private List<AdverTis> sumList = new ArrayList<>();

    public static FragmentADVideoMine newInstance() {
        return new FragmentADVideoMine();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the image list, which holds the pullToLoadView the injector
        // looks up.
        View rootview = inflater.inflate(R.layout.fragment_ad_image_mine, null);
        ButterKnife.inject(this, rootview);
        // Registers before initView triggers the first load so its reply is received; skipped if
        // already registered, since EventBus refuses duplicates.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initView();
        return rootview;
    }

    /**
     * Appends each ad in list to the adapter and to sumList, notifies the adapter, completes the
     * widget's load and clears isLoading; a page above 10 only sets isHasLoadedAll. For example, a
     * reply of 3 ads with page 1 makes three add calls and sets nextPage to 2.
     */
    private void loadData(int page) {
        isLoading = true;
        if (isHasLoadedAll) {

        }

        if (page > 10) {
            isHasLoadedAll = true;
        } else {

            for (int i = 0; i < list.size(); i++) {
                mAdapter.add(list.get(i));
                sumList.add(list.get(i));
            }
            mAdapter.notifyDataSetChanged();
            mPullToLoadView.setComplete();


            isLoading = false;
            nextPage = page + 1;
        }
    }

    /**
     * start tells the server where to begin: 0 after a refresh, or the number of items already
     * shown on load-more, e.g. 10 after one page of 10.
     */
    private void initData(int start) {
        // Pending until the reply arrives, so the list asks for no second page meanwhile.
        isLoading = true;
        HomeAdInfoListLoader.getAdInfoListAsync(getRequestParams(start), Constants.AD_TYPE_VIDEO);
    }

    private void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = mPullToLoadView.getRecyclerView();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new AdImageAdapterMe(list, R.layout.adapter_adimage, Constants.AD_TYPE_VIDEO);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AdImageAdapterMe.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                // Reads sumList because list holds only the latest reply, while the position spans
                // every item appended since the refresh.
                AdverTis adverTis = sumList.get(postion);

                Intent intent = new Intent();
                intent.putExtra("type", Constants.AD_TYPE_VIDEO);
                try {
                    // A Jackson failure only prints the stack trace, and no activity is started.
                    intent.putExtra("ad", JsonUtil.getObjectMapper().writeValueAsString(adverTis));
                    intent.setClass(getActivity(), Activity_AdShowInfo.class);
                    startActivity(intent);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        });
        mPullToLoadView.isLoadMoreEnabled(true);
        mPullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                initData(mAdapter.getItemCount());
            }

            @Override
            public void onRefresh() {
                // Clears both lists at once so positions stay aligned, and resets isHasLoadedAll
                // so paging can resume.
                mAdapter.clear();
                sumList.clear();
                isHasLoadedAll = false;
                initData(0);
            }

            @Override
            public boolean isLoading() {
                Log.e("main activity", "main isLoading:" + isLoading);
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return isHasLoadedAll;
            }
        });
        mPullToLoadView.initLoad();
    }


    /**
     * EventBus calls this on the main thread for each HomeAdInfoResultEvent; the type check drops
     * replies for image ads and other types.
     */
    public void onEventMainThread(HomeAdInfoResultEvent event) {

        if (event.type == Constants.AD_TYPE_VIDEO) {
            // Cleared on every video reply, errors included, so a failure leaves later loads
            // possible.
            isLoading = false;
            if (AppConfig.SUCCESS.equals(event.resultcode)) {
                list = event.result.advertis;

                loadData(1);
            } else if (AppConfig.NO_DATA.equals(event.resultcode)) {
                // NO_DATA marks the end, so load-more stays off until a refresh.
                isHasLoadedAll = true;
                mPullToLoadView.setComplete();
            } else {
                String errormsg = ApplicationUtil
                        .getErrorStringByErrorCode(event.resultcode);
                mPullToLoadView.setComplete();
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
     * Sends the session fields from AppConfig, the video ad type and the start offset.
     */
    private RequestParams getRequestParams(int start) {
        RequestParams params = new RequestParams();
        params.put("is_login", AppConfig.SESSION_TIME_FLAG);
        params.put("user_id_time", AppConfig.SESSION_USER_ID);
        params.put("user_token", AppConfig.SESSION_USER_ID);
        params.put("ad", Constants.AD_TYPE_VIDEO);
        params.put("start", start);

        return params;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Matches the registration in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }
}
