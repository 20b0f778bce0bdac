/*
 * Shows order shares in a pull-to-refresh, load-more list. initView wires the list and a
 * PullCallback, then calls initLoad. Each refresh or load-more calls initData, which sends an
 * asynchronous request. The reply comes back as a CrowdFundingOrderShowEvent in onEventMainThread,
 * which appends the items through loadData, stops further loading, or shows an error. onCreateView
 * registers on EventBus before initView, so the first reply has a receiver.
 */
package com.evrobex.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.adapter.ListShowOrderAdapter;
import com.evrobex.app.base.BaseFragment;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingOrderShowEvent;
import com.evrobex.app.loader.CrowdFundingShowOrderLoader;
import com.evrobex.app.model.childmodel.OrderShow;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.DividerItemDecoration;
import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentShowOrder extends BaseFragment{
    @InjectView(R.id.pullToLoadView)
    PullToLoadView   mPullToLoadView;
    RecyclerView mRecyclerView;
    @InjectView(R.id.buy_record_head)
    RelativeLayout buyRecordHead;
    /**
     * loadData sets it to page + 1, and its one call site passes 1, so it becomes 2.
     */
    private int nextPage;//下一页
    private int product_id;
    /**
     * True from the moment a request is sent until its reply event is handled, and reported to the
     * pull view through the isLoading callback.
     */
    private boolean isLoading = false;
    /**
     * Set by the second result-code branch of onEventMainThread and cleared on refresh, and read
     * by the pull view through hasLoadedAllItems.
     */
    private boolean isHasLoadedAll = false;
    boolean IS_REFRESH = true;
    private ListShowOrderAdapter mAdapter;
    /**
     * Handed to the adapter constructor in initView, then replaced by the share list of each
     * matching reply.
     */
    private List<OrderShow> list = new ArrayList<OrderShow>() {
    };
    int sum = 0;

    public static FragmentShowOrder newInstance(){
        return new FragmentShowOrder();
    }
    public FragmentShowOrder(){
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_buy_list, null);
        ButterKnife.inject(this, rootview);
        // The check avoids a second registration when the view is created again while the fragment
        // is still registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
        return rootview;
    }

    /**
     * 加载数据
     *
     * @param page 获取第几页的数据
     */
    private void loadData(int page) {
        // 避免多次同时加载数据
        isLoading = true;
        // Appends every item of the latest reply, so load-more keeps the earlier rows; onRefresh
        // empties the adapter before its request.
        for (int i = 0; i < list.size(); i++) {
            mAdapter.add(list.get(i));
        }

        mAdapter.notifyDataSetChanged();

        /**
         * 必须设置，用以更新状态
         */
        mPullToLoadView.setComplete();
        // 任务获取数据完成，设置标志位，以便加载下一页
        isLoading = false;
        // 预加加载下一页
        nextPage = page + 1;
    }
    private void initData(int count) {
      // Marks the request as pending until its reply arrives, so no second load-more starts.
      isLoading = true;
      // Nothing is returned here; the reply arrives later in onEventMainThread.
      CrowdFundingShowOrderLoader.sendAsync(getActivity(),getRequestParams(count));

    }

    private void initView() {
        buyRecordHead.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = mPullToLoadView.getRecyclerView();

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        // 添加默认分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL_LIST));
        // 使用默认动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // 设置Adapter
        mAdapter = new ListShowOrderAdapter(list,R.layout.show_order);
        mRecyclerView.setAdapter(mAdapter);
        mPullToLoadView.isLoadMoreEnabled(true);
        mPullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                // The current row count is sent as count, so with 20 rows shown the request
                // carries count 20.
                initData(mAdapter.getItemCount());
            }

            @Override
            public void onRefresh() {
                // The rows and the end flag are cleared before requesting with count 0, so the
                // reply starts the list afresh.
                mAdapter.clear();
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
        // Fires the first load through the callback above, so the adapter and callback must
        // already be set.
        mPullToLoadView.initLoad();
    }


    /**
     * Runs on the main thread because it touches views, and clearing isLoading first lets the pull
     * view start another load after any reply.
     */
    public void onEventMainThread(CrowdFundingOrderShowEvent event) {
        String errormsg = "";
        isLoading = false;
        // A match on this code replaces list and appends it, the next code stops load-more, and
        // any other code is mapped to a message shown in a short snackbar.
        if ("777702".equals(event.resultcode)) {
            list = event.result.shareList;
            loadData(1);
        }else if("777798".equals(event.resultcode)){
            mPullToLoadView.setComplete();
            isHasLoadedAll = true;
        }else{
            errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
            mPullToLoadView.setComplete();
            SnackbarManager.show(
                    Snackbar.with(getActivity())
                            .text(errormsg)
                            .animation(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
        }
    }

    private RequestParams getRequestParams(int count){
        RequestParams params = new RequestParams();
        // The session id goes out under both user_id and user_id_time.
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("count", count);
        return params;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here means a late reply is not delivered once the bound view fields have
        // been nulled.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}
