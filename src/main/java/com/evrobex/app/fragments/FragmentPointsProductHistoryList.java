/*
 * Lists points exchange records page by page with pull-to-refresh and load-more. onCreateView
 * binds the PullToLoadView, takes its RecyclerView, registers for EventBus and calls initView to
 * wire the adapter and callbacks. A pull calls initData, which marks a request pending and sends
 * it through the loader. The reply comes back as CrowdFundingPointsProductHistoryListEvent; on
 * success loadData appends its rows to the adapter. isLoading and isHasLoadedAll are shared
 * between the callbacks and the event handler and tell PullToLoadView when to ask for more.
 */
package com.evrobex.app.fragments;

import android.content.Intent;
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
import com.evrobex.app.activitys.Activity_Login;
import com.evrobex.app.activitys.Activity_RedeemPointsDetail;
import com.evrobex.app.adapter.ListPointsProductHistoryAdapter;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingPointsProductHistoryListEvent;
import com.evrobex.app.loader.CrowdFundingPointsProductrOrderListLoader;
import com.evrobex.app.model.childmodel.IntegalList;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.DividerItemDecoration;
import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换产品列表页面
 */
public class FragmentPointsProductHistoryList extends Fragment {

    @InjectView(R.id.pullToLoadView)
    PullToLoadView mPullToLoadView;

    RecyclerView mRecyclerView;

    /**
     * Replaced by each successful reply, so it holds only the latest page. The item click reads the
     * row's own item from the row's tag, which the adapter sets.
     */
    List<IntegalList> integalList = new ArrayList<>();

    private ListPointsProductHistoryAdapter mAdapter;
    private int nextPage;
    private int product_id;
    /**
     * Set while a request is pending and reported to PullToLoadView through isLoading().
     */
    private boolean isLoading = false;   // 是否正在加载
    private boolean isHasLoadedAll = false;  // 是否全部加载完毕

    boolean IS_REFRESH = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_points_product, null);
        ButterKnife.inject(this, rootView);
        // Must follow inject, since mPullToLoadView is null before it.
        mRecyclerView = mPullToLoadView.getRecyclerView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return rootView;
    }

    private void initView() {
        // The title lives in the host activity's layout, so the fragment must be attached to an
        // activity that has toolbar_title.
        TextView title= (TextView) getActivity().findViewById(R.id.toolbar_title);
        title.setText("积分兑换");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true); //设置它的尺寸是固定的，从而提高RecyclerView的性能
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ListPointsProductHistoryAdapter(integalList, R.layout.fragment_list_item_points_prodcut);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ListPointsProductHistoryAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getActivity(), Activity_RedeemPointsDetail.class);
                Bundle bundle = new Bundle();
                // Both extras come from the row's tag; product_id is also sent alone as a string.
                bundle.putSerializable("integalList1", (IntegalList) view.getTag());
                bundle.putString("product_id", ((IntegalList) view.getTag()).integal_product_id);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        mPullToLoadView.isLoadMoreEnabled(true);

        mPullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                // The number of rows already shown is sent as count, so with 20 rows the next
                // request asks from 20 on.
                initData(mAdapter.getItemCount());

            }

            @Override
            public void onRefresh() {
                // A refresh empties the list and clears the end flag before asking again from 0.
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
        // Called after setPullCallback, because loading is driven through that callback.
        mPullToLoadView.initLoad();
    }

    /**
     * The session id fills both user_id and user_id_time; count is the number of rows already
     * shown, 0 on refresh.
     */
    private RequestParams getRequestParams(int count) {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("count", count);
        return params;
    }

    private void initData(int count) {
        RequestParams params = getRequestParams(count);
        // Set before sending so isLoading() blocks a second pull until the reply clears it.
        isLoading = true;
        CrowdFundingPointsProductrOrderListLoader.sendAsync(getActivity(), params);

    }

    /**
     * Called with 1 from the success branch: page 1 is not over 10, so every row of the latest
     * reply is appended, the spinner stops, and nextPage becomes 2.
     */
    private void loadData(int page) {
        isLoading = true;
        if (isHasLoadedAll) {
            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
        // Past page 10 nothing is added and isLoading stays true.
        if (page > 10) // 最多加载到第十页
        {
            isHasLoadedAll = true;
        } else {
            for (int i = 0; i < integalList.size(); i++) {
                mAdapter.add(integalList.get(i));
            }

            mAdapter.notifyDataSetChanged();
            mPullToLoadView.setComplete();
            isLoading = false;
            nextPage = page + 1;
        }
    }

    /**
     * Runs on the main thread. Every reply ends the pending request. Only the success branch adds
     * rows. Unlisted codes become a snackbar message.
     */
    public void onEventMainThread(CrowdFundingPointsProductHistoryListEvent event) {
        Log.d("", "cccccccccccccccccccccc");
        isLoading = false;
        switch (event.resultcode) {
            case "666604":
                // The adapter keeps its earlier rows; loadData appends this page's rows after
                // them.
                integalList = event.result.integalList;

                loadData(1);
                break;
            case "999998":
                Toast.makeText(getActivity(), "必要参数获取失败", Toast.LENGTH_LONG).show();
                mPullToLoadView.setComplete();
                break;
            case "666693":
                // Marks the end so PullToLoadView stops calling onLoadMore.
                isHasLoadedAll = true;
                mPullToLoadView.setComplete();
                break;
            case "4010":
                // This code means the session is used on another device: the login screen opens
                // and the host activity finishes.
                startActivity(new Intent(getActivity(), Activity_Login.class));
                getActivity().finish();
                Toast.makeText(getActivity(), "该账号已在其他设备上登陆！", Toast.LENGTH_LONG).show();
                break;

            default:
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                mPullToLoadView.setComplete();
                SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Unregistering here pairs with the register in onCreateView, so a reply arriving after
        // the view is destroyed is not delivered.
        EventBus.getDefault().unregister(this);
    }
}
