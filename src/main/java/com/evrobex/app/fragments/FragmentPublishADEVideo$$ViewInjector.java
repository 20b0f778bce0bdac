/*
 * Binds the publish-video fragment's views. inject looks up each required view by resource id,
 * casts it and stores it in the matching field, then wires the submit button to the fragment's
 * Submit method. reset nulls the same ten fields so the fragment keeps no views once its layout is
 * gone. ButterKnife.inject and ButterKnife.reset on the fragment reach these two methods.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;

public class FragmentPublishADEVideo$$ViewInjector<T extends FragmentPublishADEVideo> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails, using the given description, when an id is missing from source, so
   * every view listed here must exist in the inflated layout. castView returns it as the field's
   * declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_publish_phone, "field 'mEt_Phone'");
    target.mEt_Phone = finder.castView(view, R.id.et_publish_phone, "field 'mEt_Phone'");
    view = finder.findRequiredView(source, R.id.et_publish_content, "field 'mEt_Content'");
    target.mEt_Content = finder.castView(view, R.id.et_publish_content, "field 'mEt_Content'");
    view = finder.findRequiredView(source, R.id.et_publish_address, "field 'mEt_Address'");
    target.mEt_Address = finder.castView(view, R.id.et_publish_address, "field 'mEt_Address'");
    view = finder.findRequiredView(source, R.id.et_publish_title, "field 'mEt_Title'");
    target.mEt_Title = finder.castView(view, R.id.et_publish_title, "field 'mEt_Title'");
    view = finder.findRequiredView(source, R.id.et_publish_website, "field 'mEt_Website'");
    target.mEt_Website = finder.castView(view, R.id.et_publish_website, "field 'mEt_Website'");
    view = finder.findRequiredView(source, R.id.tv_publishad_area, "field 'mTv_Area'");
    target.mTv_Area = finder.castView(view, R.id.tv_publishad_area, "field 'mTv_Area'");
    view = finder.findRequiredView(source, R.id.tv_publishad_scope, "field 'mTv_Scope'");
    target.mTv_Scope = finder.castView(view, R.id.tv_publishad_scope, "field 'mTv_Scope'");
    view = finder.findRequiredView(source, R.id.tv_publish_unit_price, "field 'mTv_UnitPrice'");
    target.mTv_UnitPrice = finder.castView(view, R.id.tv_publish_unit_price, "field 'mTv_UnitPrice'");
    view = finder.findRequiredView(source, R.id.tv_publish_total_price, "field 'mTv_TotalPrice'");
    target.mTv_TotalPrice = finder.castView(view, R.id.tv_publish_total_price, "field 'mTv_TotalPrice'");
    view = finder.findRequiredView(source, R.id.et_publish_count, "field 'mEt_Count'");
    target.mEt_Count = finder.castView(view, R.id.et_publish_count, "field 'mEt_Count'");
    // The submit button has no field; only its click is bound. DebouncingOnClickListener ignores a
    // click that arrives before the previous one has been handled, so a quick double tap reaches
    // Submit once.
    view = finder.findRequiredView(source, R.id.btn_publish_submit, "method 'Submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Only forwards the click; the clicked view is not passed on to Submit.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.Submit();
        }
      });
  }

  /**
   * Clears only the fields; the click listener set on the submit button stays attached to that
   * view.
   */
  @Override public void reset(T target) {
    target.mEt_Phone = null;
    target.mEt_Content = null;
    target.mEt_Address = null;
    target.mEt_Title = null;
    target.mEt_Website = null;
    target.mTv_Area = null;
    target.mTv_Scope = null;
    target.mTv_UnitPrice = null;
    target.mTv_TotalPrice = null;
    target.mEt_Count = null;
  }
}
