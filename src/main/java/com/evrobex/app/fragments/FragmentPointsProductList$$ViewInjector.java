/*
 * Binds the pull-to-load view. inject finds it by id, casts it and stores it on the target, and
 * reset nulls that field.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class FragmentPointsProductList$$ViewInjector<T extends com.evrobex.app.fragments.FragmentPointsProductList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = finder.castView(view, R.id.pullToLoadView, "field 'mPullToLoadView'");
  }

  @Override public void reset(T target) {
    target.mPullToLoadView = null;
  }
}
