/*
 * Takes its measured size straight from the parent's constraints instead of the video's aspect
 * ratio.
 */
package com.evrobex.app.partviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父容器的 VideoView：不按视频宽高比缩小，容器（竖屏 200dp 高、全屏时整屏）多大就显示多大。
 */
public class CustomVideoView extends VideoView {

	public CustomVideoView(Context context) {
		super(context);
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a suggested size of 0, an EXACTLY or AT_MOST spec yields the spec size and an
		// UNSPECIFIED spec yields 0.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
