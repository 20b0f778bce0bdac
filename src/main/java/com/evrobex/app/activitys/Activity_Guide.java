/*
 * Shows a swipeable set of text pages loaded from a string array resource, with one centered
 * TextView built per page. As pages are selected, the start button is shown on the last page and
 * hidden on the others. Pressing the button returns RESULT_OK to the caller and closes the guide.
 * The array read in onCreate is shared by the adapter, the page listener and the button's
 * last-page test.
 */
package com.evrobex.app.activitys;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity;

/**
 * 首次启动的引导页，翻到最后一页点击"立即体验"返回欢迎页
 */
public class Activity_Guide extends BaseActivity {

	private ViewPager mViewPager;
	private Button mBtnStart;
	/**
	 * Read once in onCreate. Its length is both the page count and the basis of the last-page
	 * test, so a three-item array shows the button on position 2.
	 */
	private String[] mPages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		mViewPager = (ViewPager) findViewById(R.id.vp_activity_guide);
		mBtnStart = (Button) findViewById(R.id.btn_activity_guide_start);
		mPages = getResources().getStringArray(R.array.guide_pages);

		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mPages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is the TextView itself, so comparing identity is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(Activity_Guide.this);
				page.setGravity(Gravity.CENTER);
				page.setTextSize(22);
				page.setText(mPages[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// onPageSelected fires only when the page changes, so the button keeps its layout-defined
		// visibility until the user first swipes.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				//最后一页才显示进入按钮
				mBtnStart.setVisibility(position == mPages.length - 1 ? View.VISIBLE : View.GONE);
			}
		});

		mBtnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller sees RESULT_OK only through this button. Leaving with the system back
				// key keeps the default cancelled result.
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
