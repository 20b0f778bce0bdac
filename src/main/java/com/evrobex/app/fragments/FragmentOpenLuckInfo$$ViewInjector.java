/*
 * Copies the five views FragmentOpenLuckInfo needs out of an inflated layout into its fields, and
 * clears them again. Each id is looked up with findRequiredView, which throws naming the quoted
 * field if the layout lacks it. castView then converts the view to the field's declared type.
 */
package com.evrobex.app.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.srx.widget.PullToLoadView;

public class FragmentOpenLuckInfo$$ViewInjector<T extends FragmentOpenLuckInfo> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_first, "field 'First'");
    target.First = finder.castView(view, R.id.tv_first, "field 'First'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'Second'");
    target.Second = finder.castView(view, R.id.tv_second, "field 'Second'");
    view = finder.findRequiredView(source, R.id.tv_third, "field 'Third'");
    target.Third = finder.castView(view, R.id.tv_third, "field 'Third'");
    view = finder.findRequiredView(source, R.id.tv_forth, "field 'Forth'");
    target.Forth = finder.castView(view, R.id.tv_forth, "field 'Forth'");
    view = finder.findRequiredView(source, R.id.pullToLoadView, "field 'mPullToLoadView'");
    target.mPullToLoadView = finder.castView(view, R.id.pullToLoadView, "field 'mPullToLoadView'");
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView, so the fragment keeps no
   * views once its view is gone.
   */
  @Override public void reset(T target) {
    target.First = null;
    target.Second = null;
    target.Third = null;
    target.Forth = null;
    target.mPullToLoadView = null;
  }
}
