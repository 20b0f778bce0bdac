/*
 * Binds the two views of a SelectionAdapter.ViewHoder under ButterKnife's Injector contract.
 * inject looks up each id and casts it to the field's type. reset clears both fields.
 */
package com.evrobex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.evrobex.app.R;

public class SelectionAdapter$ViewHoder$$ViewInjector<T extends SelectionAdapter.ViewHoder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_adapt_select_itemname, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.tv_adapt_select_itemname, "field 'mItemName'");
    view = finder.findRequiredView(source, R.id.icon_adapt_select_picture, "field 'mIconView'");
    target.mIconView = finder.castView(view, R.id.icon_adapt_select_picture, "field 'mIconView'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.mItemName = null;
    target.mIconView = null;
  }
}
