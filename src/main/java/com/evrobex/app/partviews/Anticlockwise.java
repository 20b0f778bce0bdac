/*
 * Counts down whole seconds on a TextView against a fixed deadline in elapsed-realtime
 * milliseconds. reStart sets the deadline and posts mTicker, which recomputes the remaining
 * seconds from the clock on every run, so late callbacks or time spent detached do not skew it.
 */
package com.evrobex.app.partviews;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时控件：initTime 设定剩余秒数，reStart 从该值开始每秒减一，显示为 时:分:秒，
 * 到 0 时停止并通知 OnTimeCompleteListener。
 */
public class Anticlockwise extends TextView {

	/** 倒计时结束的回调 */
	public interface OnTimeCompleteListener {
		void onTimeComplete();
	}

	private long mInitTime;
	private long mTime;
	/** 倒计时结束的时刻（SystemClock.elapsedRealtime 毫秒） */
	private long mEndTime;
	private boolean mRunning;
	private OnTimeCompleteListener mListener;

	private final Runnable mTicker = new Runnable() {
		@Override
		public void run() {
			long left = mEndTime - SystemClock.elapsedRealtime();
			// Remaining time is rounded up: 2500 ms left shows 3 s, and the next run is posted
			// 2500 - 2000 = 500 ms later, exactly when the shown second changes.
			mTime = (left + 999) / 1000;
			if (mTime <= 0) {
				mTime = 0;
				mRunning = false;
				updateText();
				if (mListener != null) {
					mListener.onTimeComplete();
				}
				return;
			}
			updateText();
			postDelayed(this, left - (mTime - 1) * 1000);
		}
	};

	public Anticlockwise(Context context) {
		super(context);
	}

	public Anticlockwise(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Anticlockwise(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 设定倒计时的秒数，并显示出来（不开始计时）
	 */
	public void initTime(long seconds) {
		// Does not touch mEndTime, so a running countdown keeps its deadline and overwrites this
		// value on the next tick.
		mInitTime = seconds < 0 ? 0 : seconds;
		mTime = mInitTime;
		updateText();
	}

	/**
	 * 从 initTime 设定的秒数重新开始倒计时
	 */
	public void reStart() {
		removeCallbacks(mTicker);
		mTime = mInitTime;
		mEndTime = SystemClock.elapsedRealtime() + mInitTime * 1000;
		mRunning = true;
		updateText();
		postDelayed(mTicker, 1000);
	}

	public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
		mListener = listener;
	}

	private void updateText() {
		long h = mTime / 3600;
		// Hours are not capped: 3725 s shows 01:02:05 and 90000 s shows 25:00:00.
		long m = mTime % 3600 / 60;
		long s = mTime % 60;
		setText(String.format(Locale.US, "%02d:%02d:%02d", h, m, s));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 重新显示时按结束时刻继续计时
		if (mRunning) {
			removeCallbacks(mTicker);
			post(mTicker);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// 控件离开窗口时停止计时，避免页面关闭后仍在回调
		removeCallbacks(mTicker);
		super.onDetachedFromWindow();
	}
}
