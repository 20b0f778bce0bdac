/*
 * Shows a product's draw calculation as four formatted lines, with a pull-to-load list of buyers
 * below them. onCreateView reads the product id, registers with EventBus and sets up the list
 * before calling initLoad. The PullCallback's refresh sends a request through
 * CrowdFundingOpennedLuckInfoLoader, and its load-more sends one through
 * CrowdFundingBuyerListLoader. Each answer comes back as an event, and on success both handlers go
 * through loadData. loadData rewrites the four lines from orderWin and appends the received buyers
 * to mAdapter. isLoading and isHasLoadedAll are shared between these handlers and the callback,
 * which reports them to mPullToLoadView.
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
import com.evrobex.app.events.CrowdFundingOpennedLuckInfoEvent;
import com.evrobex.app.loader.CrowdFundingBuyerListLoader;
import com.evrobex.app.loader.CrowdFundingOpennedLuckInfoLoader;
import com.evrobex.app.model.childmodel.Buyer;
import com.evrobex.app.model.childmodel.OrderWinInfo;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.DividerItemDecoration;
import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentOpenLuckInfo extends Fragment{
    @InjectView(R.id.pullToLoadView)
    PullToLoadView mPullToLoadView;
    /**
     * Read from the "product_id" argument in onCreateView and sent with every request.
     */
    private int product_id;
    private ListBuyerAdapter mAdapter;

    RecyclerView mRecyclerView;
    /**
     * Each event handler points this field at the page of buyers it just received; loadData then
     * adds those items to mAdapter one by one, so the adapter accumulates pages.
     */
    List<Buyer> buyerList = new ArrayList<Buyer>();
    /**
     * Set only by a successful luck-info event; loadData reads it for the four lines, so a
     * buyer-list success needs a luck-info success to have come first.
     */
    private OrderWinInfo orderWin;
    @InjectView(R.id.tv_first)
    TextView First;
    @InjectView(R.id.tv_forth)
    TextView Forth;
    @InjectView(R.id.tv_second)
    TextView Second;
    @InjectView(R.id.tv_third)
    TextView Third;


    /**
     * isLoading turns true when a load-more starts and false when its answer arrives or loadData
     * finishes appending; isHasLoadedAll turns true when the server reports no more data and is
     * cleared only by a refresh.
     */
    private boolean isLoading = false;
    private boolean isHasLoadedAll = false;
    private int nextPage;
    boolean IS_REFRESH = true;

    /**
     * Row count of mAdapter at the last load-more, sent as the "count" parameter; with 20 rows
     * shown the next request carries count=20.
     */
    int offset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_luck_info, null);
        ButterKnife.inject(this, rootView);
        // The check keeps a repeated onCreateView on the same instance from registering twice;
        // onDestroyView unregisters it.
        if(!EventBus.getDefault().isRegistered(this)) {
            /** 注册事件 */
            EventBus.getDefault().register(this);
        }
        // Bundle.getInt returns 0 when the key is absent, so a missing id is sent as product 0.
        product_id = getArguments().getInt("product_id");
        initView();
        return rootView;
    }



    /**
     * mAdapter is attached to the RecyclerView inside mPullToLoadView before the callback is set,
     * since the callback's handlers use mAdapter.
     */
    private void initView() {
        ((TextView)getActivity().findViewById(R.id.title_center)).setText("计算结果");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = mPullToLoadView.getRecyclerView();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ListBuyerAdapter(buyerList, R.layout.fragment_list_item_buy_record);
        mRecyclerView.setAdapter(mAdapter);
        mPullToLoadView.isLoadMoreEnabled(true);//Enables the Pull-To-Load-More feature.
        mPullToLoadView.setPullCallback(new PullCallback() {
            //上拉加载的时候要执行的代码
            @Override
            public void onLoadMore() {
                //Loads more data.
                isLoading = true;
                offset =mAdapter.getItemCount();
                LoadMoreData(offset);

            }

            /**
             * 下拉刷新的时候要执行的代码
             */
            @Override
            public void onRefresh() {
                // The adapter is cleared and the flags reset before the new request, so the first
                // page is appended to an empty list. Passing -1 leaves "count" out of the request.
                mAdapter.clear();
                isHasLoadedAll = false;
                isLoading = false;
                // -1 sends the luck-info request without a count; its success replaces orderWin as
                // well as the buyer page.
                initData(-1);
            }

            @Override
            public boolean isLoading() {
                Log.e("main activity","main isLoading:"+isLoading);
                return isLoading;//the state of current list is loading?
            }

            @Override
            public boolean hasLoadedAllItems() {
                //the state of current list is have loaded all the items from server?
                return isHasLoadedAll;
            }
        });
        //需要注意，只有在所有需要初始化的东西都初始化完成后，再调用这个方法加载数据
        mPullToLoadView.initLoad();
    }

    /**
     * 构建请求参数，position为-1时不传count
     */
    private RequestParams getRequestParams(int position) {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("product_id",product_id);
        if(position!=-1) {
            params.put("count", position);
        }
        return params;
    }

    /**
     * 初次加载
     */
    private void initData(int position) {
        // The answer arrives in onEventMainThread(CrowdFundingOpennedLuckInfoEvent).
        RequestParams params = getRequestParams(position);
        /**
         * 通过CrowdFundingOpennedLuckInfoLoader与服务器进行通信
         */
        CrowdFundingOpennedLuckInfoLoader.sendAsync(getActivity(), params);
    }

    /**
     * 加载后续数据
     */
    private void LoadMoreData(int position){
        RequestParams params = getRequestParams(position);
        // The answer arrives in onEventMainThread(CrowdFundingBuyerListEvent).
        CrowdFundingBuyerListLoader.sendAsync(getActivity(), params);
    }


    /**
     * EventBus calls this on the main thread because of its name; it handles the answer to
     * LoadMoreData.
     */
    public void onEventMainThread(CrowdFundingBuyerListEvent cfe) {
        // The load-more request is answered, whatever the code.
        isLoading = false;
        switch (cfe.resultcode) {
            // This handler's success code: the page is appended through loadData, which also
            // rewrites the four lines from the orderWin already held.
            case "888809":
                buyerList = cfe.result.OrderList;
                loadData(1);
                break;

            // No more buyers: hasLoadedAllItems now returns true until the next refresh, and
            // setComplete ends the current load.
            case AppConfig.CF_NO_BUYER:
                isHasLoadedAll = true;
                mPullToLoadView.setComplete();
                break;


            case AppConfig.CF_PARAMETER:
                Toast.makeText(getActivity(), "必要参数获取失败", Toast.LENGTH_LONG).show();
                break;


            // Any other code is turned into a message by ApplicationUtil and shown in a short
            // Snackbar; the list is left as it is.
            default:
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(cfe.resultcode);
                SnackbarManager.show(Snackbar.with(getActivity())
                        .text(errormsg)
                        .animation(true)
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
    }

    /**
     * 成功拿到，绑定数据
     * @param position
     */
    private void loadData(int position) {

        // The four resource strings are filled from orderWin. With total 1000, open_number 23 and
        // orderCount 10, the sum is 1023 and 1023 % 10 is 3. The first line gets 1000 and 10, the
        // third gets 1023, 10, 10 and 3, and the fourth gets 3 and 4.
        String sFormat1 = getResources().getString(R.string.tv_first);
        String sText1 = String.format(sFormat1, (long) orderWin.total, orderWin.orderCount);
        String sFormat2 = getResources().getString(R.string.tv_second);
        String sText2 = String.format(sFormat2, (long) orderWin.total, orderWin.orderCount, orderWin.open_number, orderWin.open_periods, (long)orderWin.total+orderWin.open_number);
        String sFormat3 = getResources().getString(R.string.tv_third);
        String sText3 = String.format(sFormat3, (long)orderWin.total + orderWin.open_number,orderWin.orderCount,orderWin.orderCount,(long)((orderWin.total+orderWin.open_number)%orderWin.orderCount));
        String sFormat4 = getResources().getString(R.string.tv_forth);
        String sText4 = String.format(sFormat4,(long)((orderWin.total+orderWin.open_number)%orderWin.orderCount),(long)((orderWin.total+orderWin.open_number)%orderWin.orderCount+1));
        First.setText(sText1);
        Second.setText(sText2);
        Third.setText(sText3);
        Forth.setText(sText4);




        // isLoading stays true while rows are appended, and the toast shows only if an earlier
        // answer already marked the list complete.
        isLoading = true;
        if (isHasLoadedAll) {
            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
        // Both callers pass 1, so the else branch runs: the page is appended in order, the adapter
        // is notified, the load is ended, isLoading is cleared and nextPage becomes 2.
        if (position > 10) {
            isHasLoadedAll = true;
        } else {
            for (int i = 0;i<buyerList.size();i++) {
                mAdapter.add(buyerList.get(i));
            }
            mAdapter.notifyDataSetChanged();
            mPullToLoadView.setComplete();
            isLoading = false;
            nextPage = position + 1;
        }
    }

    /**
     * Handles the answer to initData, which each pull-to-refresh sends.
     */
    public void onEventMainThread(CrowdFundingOpennedLuckInfoEvent cfe){
        Log.d("", "cccccccccccccccccccccc");
        switch (cfe.resultcode) {
            case AppConfig.CROWD_FUNDING__GET_LUCK_SUCCESS:
                //获取数据成功
                buyerList = cfe.result.buylist;
                // Both buyerList and orderWin are set before loadData, which reads them.
                orderWin = cfe.result.orderWin;
                loadData(1);
                break;

            case AppConfig.CF_PARAMETER:
                //必要参数获取失败
                Toast.makeText(getActivity(), "必要参数获取失败", Toast.LENGTH_LONG).show();
                break;

            // No luck info: hasLoadedAllItems reports true until the next refresh, and the current
            // load is ended.
            case AppConfig.CROWD_FUNDING_NO_LUCK_INFO:
                //没有更多数据
                isHasLoadedAll = true;
                mPullToLoadView.setComplete();
                break;

            default:
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(cfe.resultcode);
                SnackbarManager.show(Snackbar.with(getActivity())
                        .text(errormsg)
                        .animation(true)
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // reset nulls the injected views, and unregistering stops events from reaching handlers
        // that would write to them; the next onCreateView injects and registers again.
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}
