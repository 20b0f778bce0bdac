/*
 * Binds the pull-to-refresh grid and the countdown view of the fragment by their view ids, and
 * sets both fields to null on reset.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.evrobex.app.partviews.Anticlockwise;
import com.evrobex.pulltorefreshgridview.pullToRefresh.PullToRefreshGridView;

public class FragmentOpenningLuck$$ViewInjector<T extends FragmentOpenningLuck> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_grid, "field 'mPullRefreshGridView'");
    target.mPullRefreshGridView = finder.castView(view, R.id.pull_refresh_grid, "field 'mPullRefreshGridView'");
    // Each required view fails the inject with its quoted field name if the id is absent or the
    // view has another type.
    view = finder.findRequiredView(source, R.id.Countdown, "field 'mTimer'");
    target.mTimer = finder.castView(view, R.id.Countdown, "field 'mTimer'");
  }

  @Override public void reset(T target) {
    target.mPullRefreshGridView = null;
    target.mTimer = null;
  }
}
