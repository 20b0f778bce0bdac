/*
 * Fills and empties the view fields of AdImageAdapterMe.MyViewHolder. inject finds each of the
 * seven ids in source, through the finder, and casts the result to the field's type. reset sets
 * the same fields back to null. It runs through ButterKnife.inject(this, itemView) in the
 * MyViewHolder constructor.
 */
package com.evrobex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class AdImageAdapterMe$MyViewHolder$$ViewInjector<T extends AdImageAdapterMe.MyViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: one missing id in the inflated itemLayout raises an error naming the
   * field, so the holder is never built half-bound. The cast must match the declared type,
   * TextView or ImageView.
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
   * Clears all seven references, including the image view.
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
