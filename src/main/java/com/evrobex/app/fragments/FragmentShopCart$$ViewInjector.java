/*
 * Looks up the total text, select-all box, submit button and cart list by id in the given source
 * and stores them in the matching FragmentShopCart fields; no click handlers are bound here, since
 * the fragment wires those itself.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class FragmentShopCart$$ViewInjector<T extends FragmentShopCart> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_count_text, "field 't_sum'");
    target.t_sum = finder.castView(view, R.id.car_count_text, "field 't_sum'");
    view = finder.findRequiredView(source, R.id.car_select_all, "field 'select'");
    target.select = finder.castView(view, R.id.car_select_all, "field 'select'");
    view = finder.findRequiredView(source, R.id.car_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.car_submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.car_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.car_list, "field 'mRecyclerView'");
  }

  /**
   * Called through ButterKnife.reset in onDestroyView, after which the fragment's view fields are
   * null.
   */
  @Override public void reset(T target) {
    target.t_sum = null;
    target.select = null;
    target.submit = null;
    target.mRecyclerView = null;
  }
}
