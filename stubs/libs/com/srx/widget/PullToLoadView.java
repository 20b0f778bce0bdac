/*
 * Stand-in for the PullToLoadView library (com.srx.widget), which no registry here serves: a small
 * working pull-to-refresh list on SwipeRefreshLayout + RecyclerView that asks its callback for
 * more when the list reaches its end. Own code written from this app's callers, with only the
 * members the app calls.
 */
package com.srx.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a small spinner at the bottom while more rows
 * load. A pull down calls {@link PullCallback#onRefresh()}; scrolling to the last row calls
 * {@link PullCallback#onLoadMore()} once, until {@link #setComplete()} ends that load.
 */
public class PullToLoadView extends FrameLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProgressBar mLoadMoreProgress;
    private PullCallback mPullCallback;
    private boolean mLoadMoreEnabled = false;
    /** True from a load-more call until setComplete. */
    private boolean mLoadingMore = false;

    public PullToLoadView(Context context) {
        this(context, null);
    }

    public PullToLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLoadMoreProgress = new ProgressBar(context);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = size / 4;
        mLoadMoreProgress.setVisibility(View.GONE);
        addView(mLoadMoreProgress, lp);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A drag that ends at the bottom also asks for more, so a list shorter than the
                // screen can still load its next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /** Turns loading more at the end of the list on or off. */
    public void isLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setPullCallback(PullCallback callback) {
        mPullCallback = callback;
    }

    /** The first load: shows the refresh spinner and calls onRefresh. */
    public void initLoad() {
        if (mPullCallback == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /** Ends the refresh or load-more in progress and hides its spinner. */
    public void setComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadMoreProgress.setVisibility(View.GONE);
        mLoadingMore = false;
    }

    private void refresh() {
        mLoadingMore = false;
        mLoadMoreProgress.setVisibility(View.GONE);
        if (mPullCallback != null) {
            mPullCallback.onRefresh();
        }
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mPullCallback == null || mLoadingMore || mSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // At the end when the list cannot scroll further down.
        if (ViewCompat.canScrollVertically(mRecyclerView, 1)) {
            return;
        }
        if (mPullCallback.isLoading() || mPullCallback.hasLoadedAllItems()) {
            return;
        }
        mLoadingMore = true;
        mLoadMoreProgress.setVisibility(View.VISIBLE);
        mPullCallback.onLoadMore();
    }
}
