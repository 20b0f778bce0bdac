/*
 * Shows the crowdfunding buyer records of one product in a pull-to-refresh, load-more list.
 * onCreateView binds the view, registers on the default EventBus and reads product_id. initView
 * wires the RecyclerView and a PullCallback, whose refresh and load-more requests go out through
 * initData to CrowdFundingBuyerListLoader. Replies come back as CrowdFundingBuyerListEvent on the
 * main thread, where onEventMainThread clears isLoading and, on success, loadData appends the
 * returned buyers to the adapter. isLoading and isHasLoadedAll are shared between that handler and
 * the callback, which reads them to decide when to ask again.
 */
package com.evrobex.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.adapter.ListBuyerAdapter;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingBuyerListEvent;
import com.evrobex.app.loader.CrowdFundingBuyerListLoader;
import com.evrobex.app.model.childmodel.Buyer;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.DividerItemDecoration;
import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentBuyList extends Fragment{

    /**
     * Holds the latest page of buyers from the server; the success branch of onEventMainThread
     * replaces it, and loadData copies its rows into the adapter.
     */
    List<Buyer> buyerList = new ArrayList<Buyer>();
    @InjectView(R.id.pullToLoadView)
    PullToLoadView mPullToLoadView;
    RecyclerView mRecyclerView;
    private ListBuyerAdapter mAdapter;
    private boolean isLoading = false;
    private boolean isHasLoadedAll = false;
    private int nextPage;
    private int product_id;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){


        View rootView = inflater.inflate(R.layout.fragment_buy_list,null);
        ButterKnife.inject(this,rootView);
        // Must follow ButterKnife.inject, which is what sets mPullToLoadView.
        mRecyclerView = mPullToLoadView.getRecyclerView();

        // The check keeps a recreated view from registering the same fragment twice; onDestroyView
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The host must put product_id in the arguments, since every request carries it through
        // getRequestParams; an absent key reads as 0.
        product_id = getArguments().getInt("product_id");

        initView();
        return rootView;
    }

    private void initView() {

        ((TextView) getActivity().findViewById(R.id.title_center)).setText("众筹记录");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ListBuyerAdapter(buyerList, R.layout.fragment_list_item_buy_record);
        mRecyclerView.setAdapter(mAdapter);

        mPullToLoadView.isLoadMoreEnabled(true);
        mPullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                // The offset is the number of rows already listed: with 20 rows shown it asks from 20.
                sum = mAdapter.getItemCount();
                initData(sum);
            }

            @Override
            public void onRefresh() {
                // Refresh starts over: the rows are cleared, the end flag is reset, and -1 sends
                // the request with no count.
                mAdapter.clear();
                isHasLoadedAll = false;
                initData(-1);
            }

            @Override
            public boolean isLoading() {
                // PullToLoadView polls this flag. It stays true until the request's reply arrives.
                Log.e("main activity", "main isLoading:" + isLoading);
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Set by a CF_NO_BUYER reply; only onRefresh clears it.
                return isHasLoadedAll;
            }
        });
        // Called last, once the layout manager, adapter and callback are in place.
        mPullToLoadView.initLoad();

    }

    private RequestParams getRequestParams(int count) {
        RequestParams params = new RequestParams();

        // SESSION_ID is sent as both user_id and user_id_time.
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login",AppConfig.IS_LOGIN);
        params.put("user_id_time",AppConfig.SESSION_ID);
        params.put("product_id",product_id);

        // -1 means no offset is sent
        if(count != -1)
            params.put("count", count);
        return params;
    }

    private void initData(int count){

        final RequestParams params = getRequestParams(count);
        // Pending until the reply arrives, so no second load-more asks for the same rows.
        isLoading = true;

        // The answer is handled in onEventMainThread(CrowdFundingBuyerListEvent).
        CrowdFundingBuyerListLoader.sendAsync(getActivity(),params);
    }
    /**
     * Appends every row of buyerList to the adapter and ends the pull. The only call, from the
     * success reply, passes 1, so the else branch runs: isLoading goes back to false and nextPage
     * becomes 2. The toast only warns when the end flag is already set; it does not stop the
     * append.
     */
    private void loadData(int page) {
        isLoading = true;
        if (isHasLoadedAll) {
            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
        if (page > 10) {
            isHasLoadedAll = true;
        } else {
            for (int i  = 0; i < buyerList.size(); i++)
                mAdapter.add(buyerList.get(i));
            mAdapter.notifyDataSetChanged();
            mPullToLoadView.setComplete();
            isLoading = false;
            nextPage = page + 1;
        }

    }



    public void onEventMainThread(CrowdFundingBuyerListEvent event) {
        Log.d("", "cccccccccccccccccccccc");
        // Cleared first so that every reply, error or not, lets the callback start another load.
        isLoading = false;

        switch (event.resultcode) {
            case "888809":
                // The reply's OrderList replaces buyerList rather than being merged; loadData then
                // appends it to what the adapter already shows.
                buyerList = event.result.OrderList;
                loadData(1);
                break;
            case AppConfig.CF_PARAMETER:
                Toast.makeText(getActivity(),"必要参数获取失败",Toast.LENGTH_LONG).show();
                mPullToLoadView.setComplete();
                break;
            case AppConfig.CF_NO_BUYER:
                // No more buyers: hasLoadedAllItems now reports true until onRefresh resets it.
                isHasLoadedAll = true;
                mPullToLoadView.setComplete();
                break;
            default:
                // Any other code is turned into a message by ApplicationUtil and shown in a short
                // snackbar.
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                mPullToLoadView.setComplete();
                SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true)
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop reaching a fragment that has
        // no view.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }
    /**
     * Written by onLoadMore with the offset it passes to initData.
     */
    int sum;
    boolean IS_REFRESH = true;
}
