/*
 * Connects Activity_SelectAddress to its layout. inject finds each view by id in source, casts it
 * into the matching field on target, and attaches listeners that pass list item clicks and button
 * taps to the activity's handlers. Every lookup is required, so inject must run after the layout
 * is set; the description strings only feed the error raised for a missing id. reset clears the
 * same four fields.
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

public class Activity_SelectAddress$$ViewInjector<T extends com.evrobex.app.activitys.Activity_SelectAddress> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_selectaddress_fristaddress, "field 'mTv_FristAddress'");
    target.mTv_FristAddress = finder.castView(view, R.id.tv_activity_selectaddress_fristaddress, "field 'mTv_FristAddress'");
    view = finder.findRequiredView(source, R.id.tv_activity_selectaddress_secondaddress, "field 'mTv_SecondAddress'");
    target.mTv_SecondAddress = finder.castView(view, R.id.tv_activity_selectaddress_secondaddress, "field 'mTv_SecondAddress'");
    // A single lookup fills the field and also gets the item listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.lv_activity_selectaddress_address, "field 'mLv_selectAddress' and method 'onListViewItemClick'");
    target.mLv_selectAddress = finder.castView(view, R.id.lv_activity_selectaddress_address, "field 'mLv_selectAddress'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // The item listener passes all four arguments through unchanged; the activity reads only
        // the position from them.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onListViewItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sureaddress, "field 'mBtn_sure' and method 'onSure'");
    target.mBtn_sure = finder.castView(view, R.id.btn_sureaddress, "field 'mBtn_sure'");
    // The debouncing listener drops taps that come in quick succession, so onSure is not run twice
    // by a fast double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSure();
        }
      });
    // The back arrow gets only a handler and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mTv_FristAddress = null;
    target.mTv_SecondAddress = null;
    target.mLv_selectAddress = null;
    target.mBtn_sure = null;
  }
}
