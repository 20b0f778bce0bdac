/*
 * Shows a pull-to-refresh grid of products fetched page by page, and opens a product's detail
 * screen on tap. A request goes out through the loader on creation, on pull-down with offset 0 and
 * on pull-up with the shown item count. The reply comes back as an EventBus event handled on the
 * main thread, which merges rows into productOpenList, rebuilds the adapter from it and completes
 * the refresh, or reports the error. The fragment registers with EventBus when its view is built
 * and unregisters when that view is destroyed.
 */
package com.evrobex.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.activitys.Activity_Detailed;
import com.evrobex.app.activitys.Activity_Login;
import com.evrobex.app.adapter.ProductOpenedAdapter;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingOpennedEvent;
import com.evrobex.app.loader.CrowdFundingOpennedLoader;
import com.evrobex.app.model.childmodel.Product;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.pulltorefreshgridview.pullToRefresh.PullToRefreshBase;
import com.evrobex.pulltorefreshgridview.pullToRefresh.PullToRefreshGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
* ====================开奖=====================
* */
public class FragmentOpennedLuck extends Fragment {
    /**
     * Holds the list behind the adapter. A refresh with rows replaces its rows, a pull-up adds its
     * page after them, and a reply without rows leaves them; item clicks index into it, so it must
     * stay the list the adapter was built from.
     */
    private List<Product> productOpenList = new ArrayList<>();
    /**
     * Rebuilt by load_data on every reply with rows; null until the first non-empty reply, which
     * pull-up checks before reading its count.
     */
    ProductOpenedAdapter adapter;
    private List<Product> list = new ArrayList<>();
    /**
     * Offset sent as "count". Pull-down resets it to 0; each pull-up sets it to the adapter's
     * current size, e.g. 0 becomes 10 after ten items are shown.
     */
    int offset = 0;
    private GridView mGridView;

    @InjectView(R.id.pull_refresh_grid)
    PullToRefreshGridView mPullRefreshGridView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_ptr_grid, null);
        ButterKnife.inject(this, rootView);
        // EventBus rejects registering the same subscriber twice, hence the check; registering
        // before the request goes out gives the reply a receiver.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init_data(0);
        initView();
        return rootView;
    }

    private void initView() {
        mGridView = mPullRefreshGridView.getRefreshableView();
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {//下拉
                // Resetting offset before the request makes the success handler clear
                // productOpenList instead of appending to it.
                offset = 0;
                init_data(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {//上拉
                // Before any adapter exists the previous offset is kept; with ten items shown the
                // next request asks from count 10.
                if (adapter != null) {
                    offset = adapter.getCount();
                }
                init_data(offset);

            }
        });
        /******************GridView点击事件***************************/
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent PriductIntent = new Intent(getActivity(), Activity_Detailed.class);
                // position matches productOpenList because the adapter is always built from that same
                // list.
                PriductIntent.putExtra("product_id", productOpenList.get(position).product_id);
                startActivity(PriductIntent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Only sends the request; the rows arrive later in onEventMainThread.
     */
    private void init_data(int product_count) {
        RequestParams params = getRequestParams(product_count);
        CrowdFundingOpennedLoader.sendAsync(getActivity(), params);
    }

    private void load_data() {
        // With no rows nothing is rebound and the grid keeps what it showed; both paths call
        // onRefreshComplete, so a reply without rows still closes the pull.
        if (productOpenList != null && productOpenList.size() != 0) {
            adapter = new ProductOpenedAdapter(getActivity(), productOpenList);
            mGridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mPullRefreshGridView.onRefreshComplete();
        } else {
            mPullRefreshGridView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops the event handler from touching mPullRefreshGridView after
        // reset has set it to null.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always sends count, including 0 for the first page; user_id and user_id_time both carry the
     * session id.
     */
    private RequestParams getRequestParams(int product_count) {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        params.put("count", product_count);
        return params;
    }

    /**
     * Called by EventBus on the main thread for each loader reply of this event type; resultcode
     * picks the branch.
     */
    public void onEventMainThread(CrowdFundingOpennedEvent event) {
        Log.d("", "cccccccccccccccccccccc");

        switch (event.resultcode) {
            case AppConfig.CF_OPENNED_SUCCESS:
                // A reply with no rows leaves the list as it was, so an empty last page keeps the
                // items already loaded; load_data still runs to complete the refresh.
                if (event.result.openList != null && event.result.openList.size() != 0) {
                    // offset is 0 after a pull-down or the first load, so the page replaces the
                    // rows; after a pull-up at 10 the new rows go after the first ten.
                    if (offset == 0) {
                        productOpenList.clear();
                    }
                    productOpenList.addAll(event.result.openList);
                }
                load_data();
                break;

            case AppConfig.CF_PARAMETER:
                Toast.makeText(getActivity(), "必要参数获取失败", Toast.LENGTH_LONG).show();
                mPullRefreshGridView.onRefreshComplete();
                break;

            case AppConfig.CF_GET_DATA_FAILURE:
                mPullRefreshGridView.onRefreshComplete();
                break;
            case AppConfig.LOGIN_USER_OTHER_PLACES:
                // Sends the user to login and finishes the hosting activity; the refresh is not
                // completed in this branch.
                startActivity(new Intent(getActivity(), Activity_Login.class));
                getActivity().finish();
                Toast.makeText(getActivity(), "该账号已在其他设备上登陆！", Toast.LENGTH_LONG).show();
                break;


            default:
                // Unlisted codes are turned into a message by ApplicationUtil and shown as a short
                // snackbar after the refresh is completed.
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                mPullRefreshGridView.onRefreshComplete();
                SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;


        }
    }
}
