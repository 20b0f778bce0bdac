/*
 * Binds and clears the one view field of FragmentBuyList: inject finds the pullToLoadView in the
 * source and stores it, cast, in mPullToLoadView; reset sets that field back to null.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.srx.widget.PullToLoadView;

public class FragmentBuyList$$ViewInjector<T extends com.evrobex.app.fragments.FragmentBuyList> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = finder.castView(view, R.id.pullToLoadView, "field 'mPullToLoadView'");
  }

  @Override public void reset(T target) {
    target.mPullToLoadView = null;
  }
}
