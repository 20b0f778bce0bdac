/*
 * Binds the publish-image fragment's form views and submit button from an inflated layout, and
 * clears those bindings again. inject looks up each view id in source, casts it into the matching
 * field of the target, then hooks the submit button to the target's Submit method. reset nulls the
 * same eleven fields but leaves the button listener in place.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;

public class FragmentPublishADEImage$$ViewInjector<T extends com.evrobex.app.fragments.FragmentPublishADEImage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure, so every one of these views must exist in the layout.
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
    view = finder.findRequiredView(source, R.id.tv_publishad_pictures, "field 'mTv_Pictures'");
    target.mTv_Pictures = finder.castView(view, R.id.tv_publishad_pictures, "field 'mTv_Pictures'");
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
    view = finder.findRequiredView(source, R.id.btn_publish_submit, "method 'Submit'");
    // DebouncingOnClickListener drops a click that follows too closely on one it already passed
    // on, so a quick double tap should call Submit only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Submit();
        }
      });
  }

  /**
   * FragmentPublishADEImage calls this from onDestroyView, so the fragment stops holding views
   * from a layout that is being torn down.
   */
  @Override public void reset(T target) {
    target.mEt_Phone = null;
    target.mEt_Content = null;
    target.mEt_Address = null;
    target.mEt_Title = null;
    target.mEt_Website = null;
    target.mTv_Pictures = null;
    target.mTv_Area = null;
    target.mTv_Scope = null;
    target.mTv_UnitPrice = null;
    target.mTv_TotalPrice = null;
    target.mEt_Count = null;
  }
}
