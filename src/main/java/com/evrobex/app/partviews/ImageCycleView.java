/*
 * Combines a ViewPager, filled by an inner adapter from mImageUrls, with a row of dots laid over
 * its bottom edge. setImageResources copies the URLs, rebuilds the dots and adapter, and starts
 * cycling. mCycleTask then advances one page every CYCLE_DELAY ms and reposts itself until
 * removed. mCycling records whether startImageCycle or pushImageCycle was called last, and window
 * attachment and the end of a drag resume cycling only when it is true.
 */
package com.evrobex.app.partviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 图片轮播控件：一页一张图片，底部是页码圆点，每隔几秒自动翻到下一页。
 * 图片由调用者在 ImageCycleViewListener.displayImage 中加载（如用 ImageLoader），点击图片回调 onImageClick。
 */
public class ImageCycleView extends FrameLayout {

	/** 自动翻页的间隔（毫秒） */
	private static final int CYCLE_DELAY = 3000;

	/**
	 * position is the index into the list given to setImageResources, so callers can map it to
	 * their own parallel data.
	 */
	public interface ImageCycleViewListener {
		/** 把 imageURL 对应的图片显示到 imageView 上 */
		void displayImage(String imageURL, ImageView imageView);

		/** 点击了第 position 张图片 */
		void onImageClick(int position, View imageView);
	}

	private ViewPager mViewPager;
	private LinearLayout mDotGroup;
	/**
	 * Holds its own copy, so a caller refilling its list later does not change the pages.
	 */
	private final ArrayList<String> mImageUrls = new ArrayList<String>();
	private ImageCycleViewListener mListener;
	/** 是否处于自动轮播状态（startImageCycle / pushImageCycle 控制） */
	private boolean mCycling;

	private final Runnable mCycleTask = new Runnable() {
		@Override
		public void run() {
			int count = mImageUrls.size();
			if (count > 1) {
				// Wraps to the first page: with 3 images, page 2 goes to (2 + 1) % 3 = 0. With 0
				// or 1 image the page stays but the task keeps reposting.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
			}
			postDelayed(this, CYCLE_DELAY);
		}
	};

	public ImageCycleView(Context context) {
		super(context);
		init(context);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mViewPager = new ViewPager(context);
		// The pager is added first so the dot row, added later, is drawn on top of it.
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mDotGroup = new LinearLayout(context);
		mDotGroup.setOrientation(LinearLayout.HORIZONTAL);
		mDotGroup.setGravity(Gravity.CENTER);
		int pad = dp(6);
		mDotGroup.setPadding(pad, pad, pad, pad);
		addView(mDotGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));

		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 用户拖动时暂停自动翻页，松手后继续
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					removeCallbacks(mCycleTask);
				} else if (state == ViewPager.SCROLL_STATE_IDLE && mCycling) {
					// Idle also follows automatic page changes, which simply restarts the full
					// delay from that moment.
					removeCallbacks(mCycleTask);
					postDelayed(mCycleTask, CYCLE_DELAY);
				}
			}
		});
	}

	/**
	 * 设置要轮播的图片地址并开始轮播。
	 *
	 * @param imageUrlList 图片地址
	 * @param imageCycleViewListener 加载图片、响应点击
	 * @param type 调用处传 0 或 1，未用到
	 */
	public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener imageCycleViewListener,
			int type) {
		mListener = imageCycleViewListener;
		mImageUrls.clear();
		if (imageUrlList != null) {
			mImageUrls.addAll(imageUrlList);
		}

		mDotGroup.removeAllViews();
		int size = dp(7);
		int margin = dp(4);
		for (int i = 0; i < mImageUrls.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = margin;
			lp.rightMargin = margin;
			mDotGroup.addView(dot, lp);
		}
		// 只有一张图时不显示圆点
		mDotGroup.setVisibility(mImageUrls.size() > 1 ? View.VISIBLE : View.GONE);

		mViewPager.setAdapter(new ImageCycleAdapter());
		selectDot(0);
		// Cycling starts here even if pushImageCycle was called earlier.
		startImageCycle();
	}

	/**
	 * 开始（继续）自动轮播
	 */
	public void startImageCycle() {
		mCycling = true;
		// Removing first leaves at most one pending task, so repeated calls never speed up paging.
		removeCallbacks(mCycleTask);
		postDelayed(mCycleTask, CYCLE_DELAY);
	}

	/**
	 * 暂停自动轮播
	 */
	public void pushImageCycle() {
		mCycling = false;
		removeCallbacks(mCycleTask);
	}

	private void selectDot(int position) {
		for (int i = 0; i < mDotGroup.getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			// A fresh oval per dot; a position with no matching dot leaves every dot grey.
			d.setColor(i == position ? Color.WHITE : 0x88888888);
			mDotGroup.getChildAt(i).setBackgroundDrawable(d);
		}
	}

	private int dp(int value) {
		// Rounded to the nearest pixel: 7 dp at density 1.5 is (int)(10.5 + 0.5) = 11.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Detaching only removes the task and keeps mCycling, so this resumes paging when it was
		// running.
		if (mCycling) {
			removeCallbacks(mCycleTask);
			postDelayed(mCycleTask, CYCLE_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// 离开窗口时停止翻页，避免页面关闭后还在运行
		removeCallbacks(mCycleTask);
		super.onDetachedFromWindow();
	}

	private class ImageCycleAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// position is captured per page, so each page reports its own index.
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onImageClick(position, v);
					}
				}
			});
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// Without a listener the page stays blank.
			if (mListener != null) {
				mListener.displayImage(mImageUrls.get(position), imageView);
			}
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// object is the ImageView returned by instantiateItem, which isViewFromObject compares
			// by identity.
			container.removeView((View) object);
		}
	}
}
