/*
 * Binds and releases the two views FragmentADVideo uses. inject finds the refresh layout and the
 * list by id and casts each one, failing with the given field description if either view is
 * missing or of the wrong type. reset sets both fields back to null so the views can be released.
 */
package com.evrobex.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class FragmentADVideo$$ViewInjector<T extends FragmentADVideo> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'mSwipRefreshLayout'");
    target.mSwipRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swip_refresh_layout, "field 'mSwipRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_home_fragment_videolist, "field 'mLv_videolist'");
    target.mLv_videolist = (ListView) finder.castView(view, R.id.list_home_fragment_videolist, "field 'mLv_videolist'");
  }

  @Override public void reset(T target) {
    target.mSwipRefreshLayout = null;
    target.mLv_videolist = null;
  }
}
