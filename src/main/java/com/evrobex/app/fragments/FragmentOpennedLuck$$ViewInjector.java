/*
 * Binds the fragment's pull-to-refresh grid by its view id when the fragment's view is injected,
 * and clears that field on reset.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.evrobex.pulltorefreshgridview.pullToRefresh.PullToRefreshGridView;

public class FragmentOpennedLuck$$ViewInjector<T extends FragmentOpennedLuck> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.pull_refresh_grid, "field 'mPullRefreshGridView'");
    target.mPullRefreshGridView = finder.castView(view, R.id.pull_refresh_grid, "field 'mPullRefreshGridView'");
  }

  @Override public void reset(T target) {
    target.mPullRefreshGridView = null;
  }
}
