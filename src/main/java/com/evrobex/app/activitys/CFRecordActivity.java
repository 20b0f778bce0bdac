/*
 * Lists the current session's crowdfunding buy records in a pull-to-load RecyclerView. A refresh
 * clears the adapter and requests from offset 0, and a load-more requests from the current item
 * count. CrowdFundingMyBuyRecordLoader answers with a CrowdFundingMyBuyRecordEvent on the main
 * thread. On success loadData appends the response's product list to the adapter, and each handled
 * code ends the loading indicator. The isLoading and isHasLoadedAll flags are what the pull
 * callback reports back to PullToLoadView.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.evrobex.app.R;
import com.evrobex.app.adapter.ListBuyRecordAdapter;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingMyBuyRecordEvent;
import com.evrobex.app.loader.CrowdFundingMyBuyRecordLoader;
import com.evrobex.app.model.childmodel.ProductOpenned;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.DividerItemDecoration;
import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @PackageName:com.evrobex.app.activitys
 * @Description:众筹购买记录
 */
public class CFRecordActivity extends Activity {
	RecyclerView mRecyclerView;
	private int product_id;
	private ListBuyRecordAdapter mAdapter;

	private int nextPage;
	private List<ProductOpenned> list=new ArrayList<>();

	/**
	 * Reported through the callback's isLoading(). loadData sets it and clears it again once items
	 * are appended.
	 */
	private boolean isLoading = false;
	/**
	 * Reported through hasLoadedAllItems(). A refresh resets it, and loadData sets it only for a
	 * page above 10.
	 */
	private boolean isHasLoadedAll = false;

	@InjectView(R.id.pullToLoadView)
	PullToLoadView mPullToLoadView;

	@InjectView(R.id.buy_record_head)
	RelativeLayout buyRecordHead;
	boolean IS_REFRESH = true;
	/**
	 * Offset sent as "count": each load-more sends the current item count (10, then 20), so it asks
	 * for the rows after those shown; a refresh clears them, so it starts again at 0.
	 */
	int sum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);


		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Window features must be requested before setContentView, which initView calls next.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		initView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initData(int count) {
		// The reply arrives as a CrowdFundingMyBuyRecordEvent, handled below.
		CrowdFundingMyBuyRecordLoader.sendAsync(this,getRequestParams(count));
	}

	private  void loadData(int page){
		isLoading = true;

		//模拟全部加载完毕
		if(isHasLoadedAll) {

		}
		// The success handler always passes page 1, so the else branch runs: items are appended,
		// the indicator stops and nextPage becomes 2.
		if(page > 10) {
			isHasLoadedAll = true;
		}else {

			for (int i =0;i<list.size(); i++) {
				mAdapter.add(list.get(i));
			}
			mAdapter.notifyDataSetChanged();
			mPullToLoadView.setComplete();
			isLoading = false;
			nextPage = page + 1;
		}

	}

	private RequestParams getRequestParams(int count ){
		RequestParams tParams = new RequestParams();
		// The session id is sent as both user_id and user_id_time; count is the offset of the
		// first row wanted.
		tParams.put("user_id", AppConfig.SESSION_ID);
		tParams.put("is_login", AppConfig.IS_LOGIN);
		tParams.put("user_id_time", AppConfig.SESSION_ID);
		tParams.put("count", count);

		return tParams;
	}
	public void onEventMainThread(CrowdFundingMyBuyRecordEvent event) {
		Log.d("","cccccccccccccccccccccc");
		// A null resultcode throws NullPointerException in this string switch. "888895" and the
		// errors end the loading indicator.
		switch (event.resultcode) {
			case AppConfig.CF_GET_BUY_RECORD_SUCCESS:
				// The field is replaced by this page's rows, which loadData then appends to the
				// adapter.
				list = event.result.product_list;
				loadData(1);
				break;
			case AppConfig.CF_PARAMETER:
				Toast.makeText(this, "必要参数获取失败", Toast.LENGTH_LONG).show();
				mPullToLoadView.setComplete();
				break;
			case AppConfig.CF_NO_BUY_RECORD:
				mPullToLoadView.setComplete();
				break;
			default:
				String errormsg = ApplicationUtil.getErrorStringByErrorCode(event.resultcode);
				mPullToLoadView.setComplete();
				SnackbarManager.show(
						Snackbar.with(this)
								.text(errormsg)
								.animation(true)
								.duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
				break;
		}
	}

	private void initView() {
		setContentView(R.layout.fragment_buy_list);
		ButterKnife.inject(this);
		// Fills the custom title bar requested in onCreate with the common title layout, whose
		// middle text is set next.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_common);
		TextView tv_title = (TextView) findViewById(R.id.tv_title_common_middle);
		tv_title.setText("我的众筹记录");

		// 隐藏购买记录头部
		buyRecordHead.setVisibility(View.GONE);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		// The RecyclerView belongs to PullToLoadView; it is configured here rather than created.
		mRecyclerView = mPullToLoadView.getRecyclerView();

		mRecyclerView.setLayoutManager(layoutManager);
		//固定item大小
		mRecyclerView.setHasFixedSize(true);

		//添加分割线
		mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		//设置增加或删除条目的动画
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		//设置适配器
		mAdapter = new ListBuyRecordAdapter(list,R.layout.fragment_list_item_my_buy_record);
		mRecyclerView.setAdapter(mAdapter);
		mPullToLoadView.isLoadMoreEnabled(true);
		mPullToLoadView.setPullCallback(new PullCallback() {
			@Override
			public void onLoadMore() {
				sum = mAdapter.getItemCount();
				initData(sum);
			}

			@Override
			public void onRefresh() {
				// Clearing before the request means the response fills an empty list from offset
				// 0.
				mAdapter.clear();
				isHasLoadedAll = false;
				initData(0);
			}

			@Override
			public boolean isLoading() {
				Log.e("main activity","main isLoading:"+isLoading);
				return isLoading;
			}

			@Override
			public boolean hasLoadedAllItems() {
				return isHasLoadedAll;
			}
		});
		mPullToLoadView.initLoad();


	}


	

}
