/*
 * Binds the four views of a ListBuyRecordAdapter row to its holder's fields. ButterKnife.inject,
 * called from the holder's constructor, runs inject against the row view, and reset sets the same
 * fields back to null. Each lookup pairs a resource id with a field, so these ids must match the
 * holder's @InjectView annotations and the row layout.
 */
package com.evrobex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.evrobex.app.partviews.MarqueeText2;

public class ListBuyRecordAdapter$ViewHolder$$ViewInjector<T extends ListBuyRecordAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only feeds the error ButterKnife raises when a required view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.img_adlist_item_show, "field 'imgAdlistItemShow'");
    target.imgAdlistItemShow = finder.castView(view, R.id.img_adlist_item_show, "field 'imgAdlistItemShow'");
    view = finder.findRequiredView(source, R.id.tv_adlist_item_title, "field 'tvAdlistItemTitle'");
    target.tvAdlistItemTitle = finder.castView(view, R.id.tv_adlist_item_title, "field 'tvAdlistItemTitle'");
    view = finder.findRequiredView(source, R.id.open_time, "field 'openTime'");
    target.openTime = finder.castView(view, R.id.open_time, "field 'openTime'");
    view = finder.findRequiredView(source, R.id.mt_home_fragment_marqueetext, "field 'luckNumber'");
    target.luckNumber = finder.castView(view, R.id.mt_home_fragment_marqueetext, "field 'luckNumber'");
  }

  @Override public void reset(T target) {
    target.imgAdlistItemShow = null;
    target.tvAdlistItemTitle = null;
    target.openTime = null;
    target.luckNumber = null;
  }
}
