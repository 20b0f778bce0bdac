/*
 * Binds FragmentMyLuck's three text fields, three photo views and submit button to views found by
 * id in the layout the fragment inflates. It also sends clicks on the photos and on the button to
 * the fragment's single ImageViewClicked handler. inject runs from ButterKnife.inject in
 * onCreateView, and reset undoes the field assignments when the view is destroyed.
 */
package com.evrobex.app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;
import com.evrobex.fancybuttons.FancyButton;

public class FragmentMyLuck$$ViewInjector<T extends com.evrobex.app.fragments.FragmentMyLuck> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error. castView then casts the view to the field's declared type,
    // EditText here.
    view = finder.findRequiredView(source, R.id.editGoodName, "field 'title'");
    target.title = finder.castView(view, R.id.editGoodName, "field 'title'");
    view = finder.findRequiredView(source, R.id.editTitle, "field 'product_name'");
    target.product_name = finder.castView(view, R.id.editTitle, "field 'product_name'");
    view = finder.findRequiredView(source, R.id.edit_description, "field 'description'");
    target.description = finder.castView(view, R.id.edit_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.IV_myLuck1, "field 'Img1' and method 'ImageViewClicked'");
    target.Img1 = finder.castView(view, R.id.IV_myLuck1, "field 'Img1'");
    // The debouncing listener drops further clicks until the main thread has run its re-enable
    // post, so a quick double tap reaches ImageViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ImageViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.IV_myLuck2, "field 'Img2' and method 'ImageViewClicked'");
    target.Img2 = finder.castView(view, R.id.IV_myLuck2, "field 'Img2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ImageViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.IV_myLuck3, "field 'Img3' and method 'ImageViewClicked'");
    target.Img3 = finder.castView(view, R.id.IV_myLuck3, "field 'Img3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ImageViewClicked(p0);
        }
      });
    // The submit button shares the photos' handler, and ImageViewClicked tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.saveMissingSubmit, "field 'Submit' and method 'ImageViewClicked'");
    target.Submit = finder.castView(view, R.id.saveMissingSubmit, "field 'Submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ImageViewClicked(p0);
        }
      });
  }

  /**
   * Called through ButterKnife.reset in onDestroyView, so the fragment keeps no references to the
   * views of a destroyed layout.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.product_name = null;
    target.description = null;
    target.Img1 = null;
    target.Img2 = null;
    target.Img3 = null;
    target.Submit = null;
  }
}
