/*
 * Finds the buyer-name, order-count and creation-time views in a ListBuyerAdapter row and stores
 * them in the holder's fields when ButterKnife.inject runs; reset sets the same three fields back
 * to null.
 */
package com.evrobex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class ListBuyerAdapter$ViewHolder$$ViewInjector<T extends ListBuyerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view, or one that is not a TextView, fails here with the quoted field name in the
    // error.
    view = finder.findRequiredView(source, R.id.buyer, "field 'Buyer'");
    target.Buyer = finder.castView(view, R.id.buyer, "field 'Buyer'");
    view = finder.findRequiredView(source, R.id.order_count, "field 'count'");
    target.count = finder.castView(view, R.id.order_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.creat_time, "field 'time'");
    target.time = finder.castView(view, R.id.creat_time, "field 'time'");
  }

  @Override public void reset(T target) {
    target.Buyer = null;
    target.count = null;
    target.time = null;
  }
}
