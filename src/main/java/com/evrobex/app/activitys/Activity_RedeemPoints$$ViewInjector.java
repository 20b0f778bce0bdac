/*
 * Binds views for Activity_RedeemPoints. inject looks up R.id.toolbar_title in the source and
 * assigns it to title_center, and fails naming that field if the id is absent. reset clears the
 * field again.
 */
package com.evrobex.app.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class Activity_RedeemPoints$$ViewInjector<T extends com.evrobex.app.activitys.Activity_RedeemPoints> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title_center'");
    target.title_center = finder.castView(view, R.id.toolbar_title, "field 'title_center'");
  }

  @Override public void reset(T target) {
    target.title_center = null;
  }
}
