/*
 * A vertical container with a header LoadingLayout, a frame holding the subclass's scrollable
 * view, and a footer LoadingLayout; negative padding hides both bars. onInterceptTouchEvent takes
 * over a vertical drag once it passes the touch slop at the edge the subclass reports.
 * onTouchEvent then feeds pullEvent, which scrolls the container to reveal a bar and flips its
 * text between pull and release. Lifting while armed calls startRefreshing, which keeps the bar
 * open and calls the listener. onRefreshComplete resets everything and animates back to scroll 0.
 */
package com.evrobex.pulltorefreshgridview.pullToRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 可下拉刷新、上拉加载的容器：上面是下拉提示条，中间是可滚动的内容（由子类创建），下面是上拉提示条。
 * 内容滚到顶再往下拉，或滚到底再往上拉，拉到位松手就回调 OnRefreshListener2 的对应方法，
 * 处理完后调用 onRefreshComplete 收起提示条。两个方向都可以拉。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 下拉、上拉分别回调 */
	public interface OnRefreshListener2<V extends View> {
		/** 下拉刷新 */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** 上拉加载 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 手指移动距离与提示条露出距离之比 */
	private static final float FRICTION = 2.0f;
	/**
	 * Which bar the current drag reveals; set by startDrag and cleared by onRefreshComplete.
	 */
	private static final int DIRECTION_NONE = 0;
	private static final int DIRECTION_DOWN = 1;
	private static final int DIRECTION_UP = 2;

	private final T mRefreshableView;
	private final FrameLayout mRefreshableViewWrapper;
	private final LoadingLayout mHeaderLayout;
	private final LoadingLayout mFooterLayout;
	/**
	 * Height of each bar, 60dp rounded to pixels; also the scroll distance needed to arm a
	 * refresh.
	 */
	private final int mLoadingHeight;
	/**
	 * System touch slop in pixels; vertical travel must go past it before a drag starts.
	 */
	private final int mTouchSlop;

	private OnRefreshListener2<T> mOnRefreshListener2;
	private boolean mIsBeingDragged;
	private float mInitialMotionX;
	private float mInitialMotionY;
	private int mDirection = DIRECTION_NONE;
	/**
	 * True while the current drag has revealed at least mLoadingHeight.
	 */
	private boolean mReadyToRefresh;
	/**
	 * Makes both touch handlers return false from startRefreshing until onRefreshComplete.
	 */
	private boolean mRefreshing;
	private ValueAnimator mAnimator;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mLoadingHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);

		mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
		mFooterLayout = new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
		// Called from this constructor, before any subclass field initializers run, so an override
		// must not depend on its own fields.
		mRefreshableView = createRefreshableView(context, attrs);
		mRefreshableViewWrapper = new FrameLayout(context);
		mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
		// Height 0 with weight 1 gives the frame all the height left between the two fixed bars.
		addView(mRefreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
		// 负的上下内边距把两个提示条藏在可见区域之外，拉动时靠 scrollTo 露出来
		setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
	}

	/** 子类创建中间的可滚动内容 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容已在最顶端，可以下拉 */
	protected abstract boolean isReadyForPullStart();

	/** 内容已在最底端，可以上拉 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	/** 包着内容的容器（空视图也放在这里） */
	protected FrameLayout getRefreshableViewWrapper() {
		return mRefreshableViewWrapper;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	/** 刷新（加载）完成，收起提示条 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mReadyToRefresh = false;
		mDirection = DIRECTION_NONE;
		mHeaderLayout.reset();
		mFooterLayout.reset();
		// Animates back from wherever the container is, for example from -mLoadingHeight after a
		// pull-down refresh.
		smoothScrollTo(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Without a listener, or during a refresh, the content view keeps every event.
		if (mOnRefreshListener2 == null || mRefreshing) {
			return false;
		}
		int action = ev.getActionMasked();
		// An UP or CANCEL seen here belongs to a gesture the content kept, so tracking ends
		// without intercepting.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		// Once a drag has started, every further event is claimed.
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mInitialMotionX = ev.getX();
			mInitialMotionY = ev.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mInitialMotionY;
			float dx = ev.getX() - mInitialMotionX;
			// The move must be mostly vertical and longer than the slop: with slop 16, dy 20 and
			// dx 5 starts a drag, while dy 20 and dx 25 does not.
			if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
				if (dy > 0 && isReadyForPullStart()) {
					startDrag(ev, DIRECTION_DOWN);
				} else if (dy < 0 && isReadyForPullEnd()) {
					startDrag(ev, DIRECTION_UP);
				}
			}
			break;
		}
		// Returning true takes the rest of the gesture from the content view, and later events go
		// to onTouchEvent.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mOnRefreshListener2 == null || mRefreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 内容自己没接住按下事件（如没有子项）时由这里处理
			mInitialMotionX = ev.getX();
			mInitialMotionY = ev.getY();
			// DOWN is claimed only at an edge, so the MOVEs that follow come here and can start a
			// pull.
			return isReadyForPullStart() || isReadyForPullEnd();
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged) {
				float dy = ev.getY() - mInitialMotionY;
				// Only vertical travel is checked here, because the content did not take the
				// gesture.
				if (dy > mTouchSlop && isReadyForPullStart()) {
					startDrag(ev, DIRECTION_DOWN);
				} else if (dy < -mTouchSlop && isReadyForPullEnd()) {
					startDrag(ev, DIRECTION_UP);
				}
			} else {
				pullEvent(ev.getY());
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				// Lifting while armed refreshes; any other end collapses back through
				// onRefreshComplete, which also resets both bars.
				if (mReadyToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
					startRefreshing();
				} else {
					onRefreshComplete();
				}
				return true;
			}
			break;
		}
		return false;
	}

	private void startDrag(MotionEvent ev, int direction) {
		mIsBeingDragged = true;
		mDirection = direction;
		mReadyToRefresh = false;
		// The start point moves to where the slop was passed, so the bar opens from zero instead
		// of jumping by the slop distance.
		mInitialMotionY = ev.getY();
		if (mAnimator != null) {
			// A running collapse animation would fight the finger's scrollTo calls.
			mAnimator.cancel();
		}
	}

	private void pullEvent(float y) {
		// Scroll is limited to two bar heights in either direction.
		int max = mLoadingHeight * 2;
		int scroll;
		if (mDirection == DIRECTION_DOWN) {
			// Pulling down gives a negative scroll: with mLoadingHeight 120 and the finger 300px
			// below the start, -300 / 2 = -150, past -120, so the header is armed; movement the
			// other way clamps to 0.
			scroll = Math.max(-max, Math.round(Math.min(mInitialMotionY - y, 0) / FRICTION));
		} else {
			// Pulling up is the mirror case, with a positive scroll clamped to 0..max.
			scroll = Math.min(max, Math.round(Math.max(mInitialMotionY - y, 0) / FRICTION));
		}
		scrollTo(0, scroll);
		LoadingLayout layout = mDirection == DIRECTION_DOWN ? mHeaderLayout : mFooterLayout;
		boolean ready = Math.abs(scroll) >= mLoadingHeight;
		// The bar's text changes only when readiness flips, not on every move.
		if (ready != mReadyToRefresh) {
			mReadyToRefresh = ready;
			if (ready) {
				layout.releaseToRefresh();
			} else {
				layout.pullToRefresh();
			}
		}
	}

	private void startRefreshing() {
		// Set first, so touches are ignored while the bar stays open and the listener runs.
		mRefreshing = true;
		if (mDirection == DIRECTION_DOWN) {
			mHeaderLayout.refreshing();
			// Keeps the header fully shown: -mLoadingHeight is exactly the hidden top padding.
			smoothScrollTo(-mLoadingHeight);
			mOnRefreshListener2.onPullDownToRefresh(this);
		} else {
			mFooterLayout.refreshing();
			smoothScrollTo(mLoadingHeight);
			mOnRefreshListener2.onPullUpToRefresh(this);
		}
	}

	private void smoothScrollTo(int y) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		// Already at the target, for example after a drag that never moved, so there is nothing to
		// animate.
		if (getScrollY() == y) {
			return;
		}
		mAnimator = ValueAnimator.ofInt(getScrollY(), y);
		mAnimator.setDuration(200);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}
}
