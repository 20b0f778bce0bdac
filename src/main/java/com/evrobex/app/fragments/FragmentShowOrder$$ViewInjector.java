/*
 * Binds the FragmentShowOrder list and header views, found by id in the inflated layout, to its
 * fields, and clears those fields again in reset.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class FragmentShowOrder$$ViewInjector<T extends FragmentShowOrder> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.pullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = finder.castView(view, R.id.pullToLoadView, "field 'mPullToLoadView'");
    view = finder.findRequiredView(source, R.id.buy_record_head, "field 'buyRecordHead'");
    target.buyRecordHead = finder.castView(view, R.id.buy_record_head, "field 'buyRecordHead'");
  }

  @Override
  public void reset(T target) {
    target.mPullToLoadView = null;
    target.buyRecordHead = null;
  }
}
