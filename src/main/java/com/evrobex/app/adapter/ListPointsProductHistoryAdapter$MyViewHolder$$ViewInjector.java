/*
 * Binds the image view and three text views of a ListPointsProductHistoryAdapter row to
 * MyViewHolder's fields when ButterKnife.inject runs from the holder's constructor; reset nulls
 * them again. It uses the same four ids as ListPointsProductAdapter's injector.
 */
package com.evrobex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class ListPointsProductHistoryAdapter$MyViewHolder$$ViewInjector<T extends ListPointsProductHistoryAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must resolve inside the row view to a view of the field's type, or injection fails
    // with an error naming the field.
    view = finder.findRequiredView(source, R.id.IV_winner, "field 'ImgWinner'");
    target.ImgWinner = finder.castView(view, R.id.IV_winner, "field 'ImgWinner'");
    view = finder.findRequiredView(source, R.id.tv_winner, "field 'tvWinner'");
    target.tvWinner = finder.castView(view, R.id.tv_winner, "field 'tvWinner'");
    view = finder.findRequiredView(source, R.id.winner_phone, "field 'Wphone'");
    target.Wphone = finder.castView(view, R.id.winner_phone, "field 'Wphone'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  @Override public void reset(T target) {
    target.ImgWinner = null;
    target.tvWinner = null;
    target.Wphone = null;
    target.tvCount = null;
  }
}
