/*
 * Extends ListView with a pull-down refresh header and an auto-load footer. onTouchEvent reveals
 * the header by changing its top padding and moves state through NONE, PULL, RELEASE and
 * REFRESHING; lifting in RELEASE calls OnRefreshListener, and onRefreshComplete resets it.
 * Stopping a scroll with the footer visible calls OnLoadListener, and isLoading blocks repeats
 * until onLoadComplete. isLoadFull, set by setResultSize, stops loading altogether. refreshHeader
 * and refreshFooter turn these flags into text and spinner visibility.
 */
package com.evrobex.autolistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部自动加载更多的 ListView。
 * 头部（下拉刷新）占位置 0，数据从位置 1 开始；底部是“加载更多”的提示。
 * 刷新完调用 onRefreshComplete，加载完调用 onLoadComplete，再用 setResultSize 告诉它这一页有几条：
 * 少于 pageSize 条说明已经全部加载，不再触发加载。
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉刷新的回调 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 加载更多的回调 */
	public interface OnLoadListener {
		void onLoad();
	}

	// 头部状态
	private static final int NONE = 0;
	/**
	 * States follow a drag in order: PULL while halved finger travel is below headerHeight,
	 * RELEASE at or past it, and REFRESHING after lifting in RELEASE.
	 */
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;

	private LinearLayout header;
	private TextView headerTip;
	private ProgressBar headerProgress;
	/**
	 * Header height in pixels, used both as the hidden negative top padding and as the halved
	 * travel needed for RELEASE.
	 */
	private int headerHeight;

	private TextView footerTip;
	private ProgressBar footerProgress;

	private int state = NONE;
	/**
	 * Y where the current pull began; meaningful only while isRecorded is true, that is, once the
	 * gesture has been seen with position 0 first visible.
	 */
	private float startY;
	private boolean isRecorded;

	private int pageSize = 10;
	private boolean isLoading;
	/**
	 * Set by setResultSize; while true, onScrollStateChanged never calls onLoad, until a later
	 * setResultSize reports a full page.
	 */
	private boolean isLoadFull;

	public AutoListView(Context context) {
		super(context);
		initView(context);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		float density = getResources().getDisplayMetrics().density;
		// 50dp rounded to pixels: density 1.5 gives 75.5, truncated to 75.
		headerHeight = (int) (50 * density + 0.5f);

		// 头部：高度固定，顶部负内边距把它藏起来，下拉时逐渐露出
		header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		LinearLayout headerRow = new LinearLayout(context);
		headerRow.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(View.GONE);
		headerRow.addView(headerProgress);
		headerTip = new TextView(context);
		headerTip.setPadding((int) (8 * density), 0, 0, 0);
		headerRow.addView(headerTip);
		header.addView(headerRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
		header.setPadding(0, -headerHeight, 0, 0);
		addHeaderView(header, null, false);

		// 底部：加载更多的提示
		LinearLayout footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		footer.setMinimumHeight((int) (45 * density + 0.5f));
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footer.addView(footerProgress);
		footerTip = new TextView(context);
		footerTip.setPadding((int) (8 * density), 0, 0, 0);
		footer.addView(footerTip);
		addFooterView(footer, null, false);

		// Sets the initial texts from state NONE and the cleared loading flags before any touch or
		// scroll.
		refreshHeader();
		refreshFooter();
		// AbsListView holds a single scroll listener, so a later setOnScrollListener call on this
		// view replaces this one and auto-loading stops.
		super.setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/** 每页的条数，默认 10 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/** 刷新结束，收起头部 */
	public void onRefreshComplete() {
		// Back to NONE, so refreshHeader hides the header again and onTouchEvent accepts a new
		// pull.
		state = NONE;
		refreshHeader();
	}

	/** 加载更多结束 */
	public void onLoadComplete() {
		isLoading = false;
		refreshFooter();
	}

	/**
	 * 本次取到的条数：少于 pageSize 说明已全部加载，不再加载更多
	 */
	public void setResultSize(int resultSize) {
		// With pageSize 10, a result of 7 marks everything loaded, while exactly 10 keeps loading
		// on, so a full last page is followed by one more load that returns 0.
		isLoadFull = resultSize < pageSize;
		refreshFooter();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在底部（能看到最后的提示行）时加载更多
		if (scrollState == SCROLL_STATE_IDLE && onLoadListener != null && !isLoading && !isLoadFull
				&& state != REFRESHING && getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// Set before onLoad so a further idle scroll during the load cannot fire it twice. The
			// getCount test above needs at least one data row, so an empty list never loads.
			isLoading = true;
			refreshFooter();
			onLoadListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// During REFRESHING every touch goes straight to the list, so no new pull starts until
		// onRefreshComplete.
		if (onRefreshListener != null && state != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull counts only when the header row is the first visible position; otherwise
				// recording waits for a MOVE at the top.
				isRecorded = getFirstVisiblePosition() == 0;
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// If the list was scrolled down at DOWN, recording starts the moment it reaches
				// the top, with startY taken here so the header does not jump.
				if (!isRecorded && getFirstVisiblePosition() == 0) {
					isRecorded = true;
					startY = ev.getY();
				}
				if (isRecorded) {
					// Finger travel is halved: 240px down gives space 120; with headerHeight 100
					// the top padding becomes min(20, 100) = 20 and the state RELEASE.
					int space = (int) (ev.getY() - startY) / 2;
					if (space > 0 && getFirstVisiblePosition() == 0) {
						// Padding runs from -headerHeight at no travel up to +headerHeight,
						// reached at space 2 * headerHeight.
						int top = Math.min(space - headerHeight, headerHeight);
						header.setPadding(0, top, 0, 0);
						int newState = space >= headerHeight ? RELEASE : PULL;
						if (newState != state) {
							state = newState;
							refreshHeader();
						}
					} else if (state != NONE) {
						// Moving back above the start point, or scrolling off the top, collapses
						// the header to NONE.
						state = NONE;
						refreshHeader();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isRecorded = false;
				// Only a real lift in RELEASE refreshes; CANCEL, or a lift while still in PULL,
				// falls back to NONE.
				if (state == RELEASE && ev.getAction() == MotionEvent.ACTION_UP) {
					state = REFRESHING;
					refreshHeader();
					onRefreshListener.onRefresh();
				} else if (state != NONE) {
					state = NONE;
					refreshHeader();
				}
				break;
			}
		}
		// The list still receives every event, so it keeps scrolling and handling taps during a
		// pull.
		return super.onTouchEvent(ev);
	}

	private void refreshHeader() {
		switch (state) {
		case NONE:
			// Only NONE and REFRESHING set padding; PULL and RELEASE keep the padding set by
			// onTouchEvent.
			header.setPadding(0, -headerHeight, 0, 0);
			headerTip.setText("下拉刷新");
			headerProgress.setVisibility(View.GONE);
			break;
		case PULL:
			headerTip.setText("下拉刷新");
			headerProgress.setVisibility(View.GONE);
			break;
		case RELEASE:
			headerTip.setText("松开刷新");
			headerProgress.setVisibility(View.GONE);
			break;
		case REFRESHING:
			header.setPadding(0, 0, 0, 0);
			headerTip.setText("正在刷新...");
			headerProgress.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void refreshFooter() {
		// isLoading takes priority over isLoadFull, so the spinner shows while a load is running
		// even after setResultSize reported the end.
		if (isLoading) {
			footerTip.setText("正在加载...");
			footerProgress.setVisibility(View.VISIBLE);
		} else if (isLoadFull) {
			footerTip.setText("已加载全部");
			footerProgress.setVisibility(View.GONE);
		} else {
			footerTip.setText("上拉加载更多");
			footerProgress.setVisibility(View.GONE);
		}
	}
}
