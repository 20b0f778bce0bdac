/*
 * Lists products whose draw is in progress in a pull-to-refresh grid and shows a countdown above
 * them. Each load sends two requests: one without a count whose reply sets the countdown and
 * last_time, and one with an offset whose reply fills the grid. Both replies come back as EventBus
 * events handled on the main thread by the two onEventMainThread overloads, chosen by event type.
 * Tapping an item opens its detail screen with the product id and the last_time from the countdown
 * reply. Registration with EventBus lasts from view creation to view destruction.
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
import com.evrobex.app.adapter.ProductOpenAdapter;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingEvent;
import com.evrobex.app.events.CrowdFundingOpenningEvent;
import com.evrobex.app.loader.CrowdFundingLoader;
import com.evrobex.app.loader.CrowdFundingOpenningLoader;
import com.evrobex.app.model.childmodel.ProductOpenning;
import com.evrobex.app.partviews.Anticlockwise;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.pulltorefreshgridview.pullToRefresh.PullToRefreshBase;
import com.evrobex.pulltorefreshgridview.pullToRefresh.PullToRefreshGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
* ====================开奖中====================
* */
public class FragmentOpenningLuck extends Fragment {
    /**
     * The list behind the adapter: a refresh with rows replaces its rows, a pull-up adds its page
     * after them. Item clicks index into it.
     */
    private List<ProductOpenning> productOpenList = new ArrayList<>();
    /**
     * Set by load_data on each reply with rows and null before; pull-up reads its count as the
     * next offset.
     */
    ProductOpenAdapter adapter;

    private GridView mGridView;
    /**
     * Text of the latest successful countdown reply, null until then; passed to the detail screen
     * on click.
     */
    String last_time;
    /**
     * 0 on a fresh load or pull-down so the list reply replaces rows; otherwise the number of
     * items already shown.
     */
    int offset;

    @InjectView(R.id.pull_refresh_grid)
    PullToRefreshGridView mPullRefreshGridView;
    @InjectView(R.id.Countdown)
    Anticlockwise mTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ptr_grid, null);
        ButterKnife.inject(this, view);
        // EventBus refuses a second registration of the same subscriber, and the requests below
        // need a registered receiver for their replies.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init_data(0);
        initView();
        return view;
    }

    private void initView() {
        mGridView = mPullRefreshGridView.getRefreshableView();
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {//下拉
                // Pull-down also re-requests the countdown, since init_data sends both requests.
                offset = 0;
                init_data(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {//上拉
                // Without an adapter the offset keeps its last value; with ten items shown the
                // next page asks from 10.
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
                PriductIntent.putExtra("product_id", productOpenList.get(position).product_id);
                // last_time is null here if no countdown reply has succeeded yet.
                PriductIntent.putExtra("last_time", last_time);
                startActivity(PriductIntent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init_data(int product_count) {
        // Passing -1 means this request carries no "count" at all, because getRequestParams only
        // adds it for an offset of 0 or more.
        CrowdFundingLoader.sendAsync(getActivity(), getRequestParams(-1));
        CrowdFundingOpenningLoader.sendAsync(getActivity(), getRequestParams(product_count));
    }

    /**
     * With no rows nothing is rebound; both paths call onRefreshComplete, so a reply without rows
     * still closes the pull.
     */
    private void load_data() {
        if (productOpenList != null && productOpenList.size() != 0) {
            adapter = new ProductOpenAdapter(getActivity(), productOpenList);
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
        // Unregistering stops both handlers before reset clears mTimer and mPullRefreshGridView,
        // which they use.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);

    }

    private RequestParams getRequestParams(int product_count) {
        RequestParams params = new RequestParams();
        params.put("user_id", AppConfig.SESSION_ID);
        params.put("is_login", AppConfig.IS_LOGIN);
        params.put("user_id_time", AppConfig.SESSION_ID);
        // "count" is sent for an offset of 0 or more, e.g. 10 after a pull-up with ten items shown.
        if (product_count >= 0) {
            params.put("count", product_count);
        }
        return params;
    }

    /**
     * Handles the grid request's reply; only this handler completes the refresh, so the grid's
     * pull ends when this reply arrives, whatever the countdown reply does.
     */
    public void onEventMainThread(CrowdFundingOpenningEvent event) {
        Log.d("", "cccccccccccccccccccccc");

        switch (event.resultcode) {
            case AppConfig.CF_OPENNING_SUCCESS:
                // An empty page keeps the current rows; with offset 0 a non-empty page replaces
                // them, otherwise it is appended, e.g. after ten shown items the new page becomes
                // items 11 onward.
                if (event.result.openList != null && event.result.openList.size() != 0) {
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
                startActivity(new Intent(getActivity(), Activity_Login.class));
                getActivity().finish();
                Toast.makeText(getActivity(), "该账号已在其他设备上登陆！", Toast.LENGTH_LONG).show();
                break;
            default:
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                mPullRefreshGridView.onRefreshComplete();
                SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;
        }
    }

    /**
     * Handles the countdown request's reply; it never calls onRefreshComplete, leaving that to the
     * list reply.
     */
    public void onEventMainThread(CrowdFundingEvent event) {
        Log.d("", "cccccccccccccccccccccc");
        switch (event.resultcode) {
            case AppConfig.CF_SUCCESS:
                last_time = event.result.last_time;
                // Long.parseLong requires last_time to be a decimal integer string; null or any
                // other text throws NumberFormatException.
                long t = Long.parseLong(last_time);
                // The timer is given the parsed value, shown and restarted on every successful
                // reply, so each refresh starts it again from the new value.
                mTimer.initTime(t);
                mTimer.setVisibility(View.VISIBLE);
                mTimer.reStart();
                mTimer.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
                    @Override
                    public void onTimeComplete() {

                    }
                });
                break;
            case AppConfig.CF_PARAMETER:
                Toast.makeText(getActivity(), "必要参数获取失败", Toast.LENGTH_LONG).show();
                break;
            // Opens login and finishes the hosting activity, the same as the list reply does for
            // this code.
            case AppConfig.LOGIN_USER_OTHER_PLACES:
                startActivity(new Intent(getActivity(), Activity_Login.class));
                getActivity().finish();
                Toast.makeText(getActivity(), "该账号已在其他设备上登陆！", Toast.LENGTH_LONG).show();
                break;
            default:
                // Other codes become a short snackbar message; no refresh state is touched here.
                String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
                SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                break;

        }
    }

}
