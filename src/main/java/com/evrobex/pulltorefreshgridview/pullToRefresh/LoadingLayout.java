/*
 * Builds a horizontal hint bar in code: icon, small spinner, main label and an optional second
 * line. The pull controller switches it between pull, release and refreshing text through the
 * package-private methods. reset returns it to pull text with the spinner hidden. The three labels
 * are only stored by their setters and are shown when one of those methods picks one.
 */
package com.evrobex.pulltorefreshgridview.pullToRefresh;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉（上拉）时露出的提示条：图标、转圈、提示文字和上次更新时间。
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	/**
	 * The icon is shown only when it has a drawable and the spinner is hidden.
	 */
	private final ImageView mImage;
	private final ProgressBar mProgress;
	private final TextView mLabel;
	private final TextView mSubLabel;

	private CharSequence mPullLabel;
	private CharSequence mReleaseLabel;
	private CharSequence mRefreshingLabel;

	public LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel,
			CharSequence refreshingLabel) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);

		mImage = new ImageView(context);
		mImage.setVisibility(View.GONE);
		addView(mImage);
		mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mProgress.setVisibility(View.GONE);
		addView(mProgress);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
		mLabel = new TextView(context);
		texts.addView(mLabel);
		mSubLabel = new TextView(context);
		mSubLabel.setVisibility(View.GONE);
		texts.addView(mSubLabel);
		addView(texts);

		// The labels must be stored before reset, which reads mPullLabel.
		setPullLabel(pullLabel);
		setReleaseLabel(releaseLabel);
		setRefreshingLabel(refreshingLabel);
		reset();
	}

	/** 还没拉到位 */
	void pullToRefresh() {
		mLabel.setText(mPullLabel);
	}

	/** 拉到位了，松开即刷新 */
	void releaseToRefresh() {
		mLabel.setText(mReleaseLabel);
	}

	/** 正在刷新 */
	void refreshing() {
		mLabel.setText(mRefreshingLabel);
		// Icon and spinner trade places while refreshing.
		mImage.setVisibility(View.GONE);
		mProgress.setVisibility(View.VISIBLE);
	}

	/** 回到初始状态 */
	void reset() {
		mLabel.setText(mPullLabel);
		mProgress.setVisibility(View.GONE);
		// With no drawable set, the icon stays gone and only the text shows.
		mImage.setVisibility(mImage.getDrawable() != null ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setLoadingDrawable(Drawable imageDrawable) {
		mImage.setImageDrawable(imageDrawable);
		// While the spinner is up, the new icon stays hidden and shows at the next reset.
		if (mProgress.getVisibility() != View.VISIBLE) {
			mImage.setVisibility(imageDrawable != null ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		mPullLabel = pullLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		mReleaseLabel = releaseLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		mSubLabel.setText(label);
		// A null or empty label collapses the second line, so only the main label takes space.
		mSubLabel.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		mLabel.setTypeface(tf);
		mSubLabel.setTypeface(tf);
	}
}
