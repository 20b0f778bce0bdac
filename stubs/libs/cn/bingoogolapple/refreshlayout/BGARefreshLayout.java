/*
 * Stand-in for the BGARefreshLayout library (cn.bingoogolapple.refreshlayout), which no registry
 * here serves: a small working pull-to-refresh layout. Own code written from this app's callers,
 * with only the members the app calls.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps one content view (the list or grid from the layout file). Pulling down while the content
 * is at its top shows the refresh header; letting go once it is fully out starts a refresh and
 * tells the delegate. Dragging up while the content is at its end asks the delegate to load more.
 * A custom header view sits above the content.
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** @return true while the delegate loads more, so that the loading footer shows */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGAMoocStyleRefreshViewHolder mRefreshViewHolder;
    private View mRefreshHeaderView;
    private View mCustomHeaderView;
    private View mContentView;
    private View mLoadMoreFooterView;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mPulling = false;
    private int mPullDistance = 0;
    private boolean mRefreshing = false;
    private boolean mLoadingMore = false;
    /** True once the current drag has asked for more, so that one drag asks once. */
    private boolean mLoadMoreAsked = false;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content fills what the headers and the footer leave.
        if (getChildCount() > 0) {
            mContentView = getChildAt(getChildCount() - 1);
            mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGAMoocStyleRefreshViewHolder refreshViewHolder) {
        if (mRefreshHeaderView != null) {
            removeView(mRefreshHeaderView);
        }
        if (mLoadMoreFooterView != null) {
            removeView(mLoadMoreFooterView);
            mLoadMoreFooterView = null;
        }
        mRefreshViewHolder = refreshViewHolder;
        mRefreshHeaderView = refreshViewHolder.getRefreshHeaderView();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, refreshViewHolder.getHeaderHeight());
        lp.topMargin = -refreshViewHolder.getHeaderHeight();
        addView(mRefreshHeaderView, 0, lp);
        if (refreshViewHolder.isLoadingMoreEnabled()) {
            mLoadMoreFooterView = refreshViewHolder.getLoadMoreFooterView();
            mLoadMoreFooterView.setVisibility(GONE);
            addView(mLoadMoreFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Puts a header view between the refresh header and the content. The second argument says
     * whether the header scrolls with the content; here it always stays above it.
     */
    public void setCustomHeaderView(View customHeaderView, boolean scrollable) {
        if (mCustomHeaderView != null) {
            removeView(mCustomHeaderView);
        }
        mCustomHeaderView = customHeaderView;
        int index = mRefreshHeaderView != null && mRefreshHeaderView.getParent() == this ? 1 : 0;
        addView(customHeaderView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                mLoadMoreAsked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return handleMove(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                mLoadMoreAsked = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mPulling) {
                    handleMove(dy);
                }
                if (mPulling) {
                    // Half the finger's way, up to the header's height and its spring distance.
                    int distance = Math.max(0, Math.min((int) (dy / 2), mRefreshViewHolder.getMaxPullDistance()));
                    setPullDistance(distance);
                    mRefreshViewHolder.handleScale(Math.min(1f, distance / (float) mRefreshViewHolder.getHeaderHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mPullDistance >= mRefreshViewHolder.getHeaderHeight()) {
                        beginRefreshing();
                    } else {
                        setPullDistance(0);
                        mRefreshViewHolder.changeToIdle();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Starts a pull down or a load-more for a drag of dy; returns true when a pull starts. */
    private boolean handleMove(float dy) {
        if (mRefreshViewHolder == null || mRefreshing || mContentView == null) {
            return false;
        }
        if (dy > mTouchSlop && !ViewCompat.canScrollVertically(mContentView, -1)) {
            mPulling = true;
            return true;
        }
        if (dy < -mTouchSlop && !mLoadMoreAsked && !ViewCompat.canScrollVertically(mContentView, 1)) {
            mLoadMoreAsked = true;
            beginLoadingMore();
        }
        return false;
    }

    private void setPullDistance(int distance) {
        mPullDistance = distance;
        LayoutParams lp = (LayoutParams) mRefreshHeaderView.getLayoutParams();
        lp.topMargin = distance - mRefreshViewHolder.getHeaderHeight();
        mRefreshHeaderView.setLayoutParams(lp);
    }

    private void beginRefreshing() {
        mRefreshing = true;
        setPullDistance(mRefreshViewHolder.getHeaderHeight());
        mRefreshViewHolder.changeToRefreshing();
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    /** Ends the refresh in progress: the refresh header slides back out of sight. */
    public void endRefreshing() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        setPullDistance(0);
        mRefreshViewHolder.changeToIdle();
    }

    /** Ends the load-more in progress: the loading footer hides. */
    public void endLoadingMore() {
        mLoadingMore = false;
        if (mLoadMoreFooterView != null) {
            mLoadMoreFooterView.setVisibility(GONE);
        }
    }

    private void beginLoadingMore() {
        if (mLoadingMore || mLoadMoreFooterView == null || mDelegate == null) {
            return;
        }
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mLoadingMore = true;
            mLoadMoreFooterView.setVisibility(VISIBLE);
        }
    }
}
