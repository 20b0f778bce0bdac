/*
 * Binds the views of an Activity_SelectScope by resource id and wires its input handlers. Each
 * required view is looked up, failing with the quoted description if it is absent, then cast and
 * stored in the target's field. A list item tap passes only its position to onListItemClick. The
 * confirm button and the back image both route through debouncing click listeners to onClickItem,
 * which tells them apart by view id.
 */
package com.evrobex.app.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;

public class Activity_SelectScope$$ViewInjector<T extends Activity_SelectScope>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_activity_selectscope_frist, "field 'mTv_Frist'");
		target.mTv_Frist = finder.castView(view, R.id.tv_activity_selectscope_frist, "field 'mTv_Frist'");
		view = finder.findRequiredView(source, R.id.lv_activity_selectscope, "field 'mLv_SelectScope' and method 'onListItemClick'");
		target.mLv_SelectScope = finder.castView(view, R.id.lv_activity_selectscope, "field 'mLv_SelectScope'");
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
				target.onListItemClick(p2);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_surescope, "field 'mBtn_SureScope' and method 'onClickItem'");
		target.mBtn_SureScope = finder.castView(view, R.id.btn_surescope, "field 'mBtn_SureScope'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickItem(p0);
			}
		});
		// The back image gets a click handler but no field, so reset has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.img_back, "method 'onClickItem'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickItem(p0);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.mTv_Frist = null;
		target.mLv_SelectScope = null;
		target.mBtn_SureScope = null;
	}
}
