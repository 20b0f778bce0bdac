/*
 * Shows a pull-to-refresh list of products that can be redeemed with points, and opens a detail
 * screen for the tapped product. Creating the view binds the widgets, registers with the event bus
 * and sets up the list. A refresh clears the adapter and sends an async request. The reply comes
 * back as an event, and its result code decides whether to add rows, mark loading done, send the
 * user to login or show an error. The pull widget reads isLoading and isHasLoadedAll through the
 * callback to decide whether to ask for more. onDestroyView undoes both the binding and the
 * registration.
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
import com.evrobex.app.adapter.ListPointsProductAdapter;
import com.evrobex.app.config.AppConfig;
import com.evrobex.app.events.CrowdFundingPointsProductListEvent;
import com.evrobex.app.loader.CrowdFundingPointsProductrListLoader;
import com.evrobex.app.model.childmodel.ProductPoints;
import com.evrobex.app.utils.ApplicationUtil;
import com.evrobex.app.utils.DividerItemDecoration;
import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentPointsProductList extends Fragment  {

	/**
	 * ButterKnife.inject in onCreateView sets this field and ButterKnife.reset in onDestroyView
	 * nulls it; the RecyclerView is taken from it only after injection.
	 */
	@InjectView(R.id.pullToLoadView) PullToLoadView mPullToLoadView;
	RecyclerView mRecyclerView;
	/**
	 * Holds the rows of the latest reply. Each successful reply replaces the whole list, and taps
	 * map their position to a product id through it.
	 */
	List<ProductPoints> integalList = new ArrayList<>();
	private ListPointsProductAdapter mAdapter;
	private int nextPage;
	/**
	 * True from when loadData starts until its rows are added; the pull widget reads it through
	 * the callback's isLoading.
	 */
	private boolean isLoading = false;
	/**
	 * When true, the pull widget is told that every item is loaded. A refresh resets it; the
	 * 666695 reply or a page above 10 sets it.
	 */
	private boolean isHasLoadedAll = false;
	/**
	 * Sent as product_id in each request; it starts at 0.
	 */
	private int product_id;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_points_product, null);
		// Must run before the next line reads mPullToLoadView, or that field would still be null.
		ButterKnife.inject(this, rootView);
		mRecyclerView = mPullToLoadView.getRecyclerView();
		// The guard stops a recreated view from registering the same subscriber twice;
		// onDestroyView unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initView();

		return rootView;
	}

	

	/***
	 * 初始化View
	 */
	private void initView() {
		((TextView)getActivity().findViewById(R.id.toolbar_title)).setText("积分兑换");
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
	    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		// The adapter gets integalList at creation. Later replies reassign integalList and copy
		// their rows into the adapter through add.
		mAdapter = new ListPointsProductAdapter(integalList,R.layout.fragment_list_item_points_prodcut);
		mRecyclerView.setAdapter(mAdapter);
		
		// 设置点击事件
		mAdapter.setOnItemClickListener(new ListPointsProductAdapter.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				Intent intent = new Intent(getActivity(),Activity_RedeemPointsDetail.class);
				// The position indexes integalList, so that list must stay in step with the
				// adapter's rows.
				intent.putExtra("product_id", integalList.get(postion).integal_product_id);
				startActivity(intent);
			}
		});
		mPullToLoadView.isLoadMoreEnabled(true);
		mPullToLoadView.setPullCallback(new PullCallback() {
			@Override
			public void onLoadMore() {

			}

			@Override
			public void onRefresh() {
				// Clearing first makes the rows that loadData adds replace the old ones instead of
				// appending to them.
				mAdapter.clear();
				isHasLoadedAll = false;
				// Sends count 0. The reply is handled later in onEventMainThread.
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
	 * Builds the request body for each list request. The session id goes under both user_id and
	 * user_id_time, and the caller's count is passed through.
	 */
	private RequestParams getRequestParams(int count){
		RequestParams params = new RequestParams();
		params.put("user_id", AppConfig.SESSION_ID);
		params.put("is_login", AppConfig.IS_LOGIN);//是否自动登陆
		params.put("user_id_time", AppConfig.SESSION_ID);
		params.put("product_id", product_id);
		params.put("count", count);
		return params;
	}

	boolean IS_REFRESH = true;

	/**
	 * 加载數據
	 * @param count
	 */
	private void initData(int count){
		RequestParams params = getRequestParams(count);
		CrowdFundingPointsProductrListLoader.sendAsync(getActivity(), params );
	}


	/**
	 * 加载完成
	 * @param page
	 */
	private void loadData(int page){
		// Set before rows are added, so the pull widget sees a load in progress.
		isLoading = true;
		// Only shows a toast; the rows below are still added unless page is above 10.
		if (isHasLoadedAll){
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
		}
		// For a page above 10, only the flag is set: no rows are added and isLoading keeps its
		// value.
		if (page > 10){
			isHasLoadedAll = true;
		}else{
			// Copies each row of the current reply into the adapter. The 666602 path passes page
			// 1, so a reply of 8 rows adds 8 rows and sets nextPage to 2.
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
	 * 监听返回值
	 * @param event
	 */
	public void onEventMainThread(CrowdFundingPointsProductListEvent event) {
		// EventBus calls this on the main thread for each list reply posted while the fragment is
		// registered, so widgets can be updated directly.
		String resultcode = event.resultcode;
		Log.d("", "cccccccccccccccccccccc");
		switch (resultcode) {
			//成功
			case "666602":
				//更新需要的控件就活
				integalList = event.result.integalList;
				loadData(1);
				break;
			case "999998":
				Toast.makeText(getActivity(), "必要参数获取失败", Toast.LENGTH_LONG).show();
				mPullToLoadView.setComplete();
				break;
			case "666695":
                // Marks the end of the data so the widget stops asking for more.
                isHasLoadedAll = true;
                mPullToLoadView.setComplete();
                break;
			/****用户重复登陆的返回值*****/
			case "4010":
				// Opens the login screen and finishes the host activity.
				startActivity(new Intent(getActivity(),Activity_Login.class));
				getActivity().finish();
				Toast.makeText(getActivity(), "该账号已在其他设备上登陆！", Toast.LENGTH_LONG).show();
				break;

			/***下面是默认处理**/
			default:
				//显示失败
				String errormsg = ApplicationUtil.getErrorStringByErrorCode(resultcode);
				mPullToLoadView.setComplete();
				SnackbarManager.show(Snackbar.with(getActivity()).text(errormsg).animation(true).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
				break;
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound field; the unregister pairs with the register in onCreateView.
		ButterKnife.reset(this);
		EventBus.getDefault().unregister(this);
	}

}
