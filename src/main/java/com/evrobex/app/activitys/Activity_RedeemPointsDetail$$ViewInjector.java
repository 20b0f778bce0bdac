/*
 * Binds the seven views of Activity_RedeemPointsDetail. Each id is looked up in the source and
 * cast to the type of its target field, and reset nulls the same seven fields.
 */
package com.evrobex.app.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class Activity_RedeemPointsDetail$$ViewInjector<T extends com.evrobex.app.activitys.Activity_RedeemPointsDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is missing from the inflated
    // layout, so a renamed id shows up at inject time.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title_center'");
    target.title_center = finder.castView(view, R.id.toolbar_title, "field 'title_center'");
    view = finder.findRequiredView(source, R.id.detail_name, "field 'name'");
    target.name = finder.castView(view, R.id.detail_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.detail_price, "field 'price'");
    target.price = finder.castView(view, R.id.detail_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.detail_info, "field 'info'");
    target.info = finder.castView(view, R.id.detail_info, "field 'info'");
    view = finder.findRequiredView(source, R.id.detail_collect, "field 'collect'");
    target.collect = finder.castView(view, R.id.detail_collect, "field 'collect'");
    view = finder.findRequiredView(source, R.id.fhs_middle_layout, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.fhs_middle_layout, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.RL_btn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RL_btn, "field 'RLBtn'");
  }

  /**
   * Clears every bound field so the activity no longer holds references to its views.
   */
  @Override public void reset(T target) {
    target.title_center = null;
    target.name = null;
    target.price = null;
    target.info = null;
    target.collect = null;
    target.groupView = null;
    target.RLBtn = null;
  }
}
