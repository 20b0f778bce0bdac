/*
 * Uses a GridView as the pullable content of PullToRefreshBase and reports when the grid is at its
 * top or bottom edge. The inner grid is built from the same XML attributes. Its setEmptyView call
 * is routed back here, where the empty view is placed in the content frame over the grid and then
 * passed to GridView's own method, which switches between the grid and the empty view.
 */
package com.evrobex.pulltorefreshgridview.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * 可下拉刷新、上拉加载的 GridView。布局里写在本控件上的 GridView 属性（如 numColumns、horizontalSpacing、
 * verticalSpacing、padding）交给里面的 GridView；用 getRefreshableView() 取得它。
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	private View mEmptyView;

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gridView = new InternalGridView(context, attrs);
		// 布局里的 id 留给外层控件，避免两个控件同一个 id
		gridView.setId(View.NO_ID);
		return gridView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// canScrollVertically(-1) returning false means the grid cannot move further up, so a
		// pull-down may start; an empty grid is at both edges.
		return !getRefreshableView().canScrollVertically(-1);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return !getRefreshableView().canScrollVertically(1);
	}

	/**
	 * 设置没有数据时显示的视图：放进表格所在的容器，由表格决定何时显示
	 */
	public void setEmptyView(View emptyView) {
		FrameLayout wrapper = getRefreshableViewWrapper();
		// Only the previous empty view is removed from the frame.
		if (mEmptyView != null) {
			wrapper.removeView(mEmptyView);
		}
		if (emptyView != null) {
			// A view can have only one parent, so a view from XML or elsewhere is detached first.
			if (emptyView.getParent() instanceof ViewGroup) {
				((ViewGroup) emptyView.getParent()).removeView(emptyView);
			}
			wrapper.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		// The cast holds because createRefreshableView always builds an InternalGridView.
		mEmptyView = emptyView;
		((EmptyViewMethodAccessor) getRefreshableView()).setEmptyViewInternal(emptyView);
	}

	/**
	 * 里面的 GridView：它的 setEmptyView 转给外层（把空视图放进容器），setEmptyViewInternal 才是 GridView 自己的
	 */
	private class InternalGridView extends GridView implements EmptyViewMethodAccessor {

		InternalGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Routing here keeps an empty view set through the grid inside the content frame as
			// well.
			PullToRefreshGridView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}
}
