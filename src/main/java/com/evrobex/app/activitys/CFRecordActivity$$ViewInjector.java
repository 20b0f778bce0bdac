/*
 * Binds the pull-to-load view and the buy-record header of a CFRecordActivity by resource id,
 * failing with the quoted field description if either view is missing.
 */
package com.evrobex.app.activitys;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.srx.widget.PullToLoadView;

public class CFRecordActivity$$ViewInjector<T extends CFRecordActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = finder.castView(view, R.id.pullToLoadView, "field 'mPullToLoadView'");
    view = finder.findRequiredView(source, R.id.buy_record_head, "field 'buyRecordHead'");
    target.buyRecordHead = finder.castView(view, R.id.buy_record_head, "field 'buyRecordHead'");
  }

  /**
   * Nulls both bound fields so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.mPullToLoadView = null;
    target.buyRecordHead = null;
  }
}
