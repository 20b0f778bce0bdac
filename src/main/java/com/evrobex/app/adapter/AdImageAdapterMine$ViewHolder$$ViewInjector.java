/*
 * Attaches the seven row views of AdImageAdapterMine.ViewHolder and detaches them later. inject
 * takes each id from source through the finder, requires it to exist, and casts it to the field's
 * type. reset nulls the same fields. The holder's constructor triggers it through
 * ButterKnife.inject(this, view).
 */
package com.evrobex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class AdImageAdapterMine$ViewHolder$$ViewInjector<T extends AdImageAdapterMine.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The show_order layout inflated by AdImageAdapterMine must supply every one of these ids.
   * Otherwise findRequiredView fails, and its message names the field string given here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_adlist_item_title, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.tv_adlist_item_title, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_adlist_item_position, "field 'mItemPosition'");
    target.mItemPosition = finder.castView(view, R.id.tv_adlist_item_position, "field 'mItemPosition'");
    view = finder.findRequiredView(source, R.id.tv_adlist_item_reserve, "field 'mItemReserve'");
    target.mItemReserve = finder.castView(view, R.id.tv_adlist_item_reserve, "field 'mItemReserve'");
    view = finder.findRequiredView(source, R.id.tv_adlist_item_share, "field 'mItemShare'");
    target.mItemShare = finder.castView(view, R.id.tv_adlist_item_share, "field 'mItemShare'");
    view = finder.findRequiredView(source, R.id.tv_adlist_item_tag, "field 'mItemTag'");
    target.mItemTag = finder.castView(view, R.id.tv_adlist_item_tag, "field 'mItemTag'");
    view = finder.findRequiredView(source, R.id.tv_adlist_item_watch, "field 'mItemWatch'");
    target.mItemWatch = finder.castView(view, R.id.tv_adlist_item_watch, "field 'mItemWatch'");
    view = finder.findRequiredView(source, R.id.img_adlist_item_show, "field 'mItemShow'");
    target.mItemShow = finder.castView(view, R.id.img_adlist_item_show, "field 'mItemShow'");
  }

  /**
   * Removes every view reference the inject method set, leaving the holder's fields null.
   */
  @Override public void reset(T target) {
    target.mItemTitle = null;
    target.mItemPosition = null;
    target.mItemReserve = null;
    target.mItemShare = null;
    target.mItemTag = null;
    target.mItemWatch = null;
    target.mItemShow = null;
  }
}
