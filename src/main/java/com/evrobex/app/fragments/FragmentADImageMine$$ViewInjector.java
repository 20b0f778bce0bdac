/*
 * Binds and releases FragmentADImageMine's PullToLoadView. inject finds the required view by id
 * and casts it, and fails with the field description if the view is missing or of the wrong type.
 * reset sets the field back to null.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.srx.widget.PullToLoadView;

public class FragmentADImageMine$$ViewInjector<T extends FragmentADImageMine> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = (PullToLoadView) finder.castView(view, R.id.pullToLoadView, "field 'mPullToLoadView'");
  }

  @Override public void reset(T target) {
    target.mPullToLoadView = null;
  }
}
