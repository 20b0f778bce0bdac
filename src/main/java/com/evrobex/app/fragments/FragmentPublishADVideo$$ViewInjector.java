/*
 * Binds the video-ad form's views and its submit button to a FragmentPublishADVideo. inject looks
 * up each view by id in source, casts it into the matching field of target, and attaches a click
 * listener to the submit button that calls target.Submit. reset nulls those same fields again.
 * inject must run before the fragment uses any bound field, and reset once its view is destroyed.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;

public class FragmentPublishADVideo$$ViewInjector<T extends FragmentPublishADVideo>
    implements ButterKnife.Injector<T> {
  /**
   * Each lookup is a required one, so a layout without any of these ids fails here instead of
   * leaving a field null. The quoted third argument only names the field or method in that failure
   * message.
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
    view = finder.findRequiredView(source, R.id.tv_publishad_ages, "field 'mTv_Ages'");
    target.mTv_Ages = finder.castView(view, R.id.tv_publishad_ages, "field 'mTv_Ages'");
    view = finder.findRequiredView(source, R.id.rg_publish_housegroup, "field 'mRg_HouseGroup'");
    target.mRg_HouseGroup = finder.castView(view, R.id.rg_publish_housegroup, "field 'mRg_HouseGroup'");
    view = finder.findRequiredView(source, R.id.rg_publish_cargroup, "field 'mRg_CarGroup'");
    target.mRg_CarGroup = finder.castView(view, R.id.rg_publish_cargroup, "field 'mRg_CarGroup'");
    view = finder.findRequiredView(source, R.id.rg_publish_sexgroup, "field 'mRg_SexGroup'");
    target.mRg_SexGroup = finder.castView(view, R.id.rg_publish_sexgroup, "field 'mRg_SexGroup'");
    view = finder.findRequiredView(source, R.id.rg_publish_marriedgroup, "field 'mRg_Married'");
    target.mRg_Married = finder.castView(view, R.id.rg_publish_marriedgroup, "field 'mRg_Married'");
    view = finder.findRequiredView(source, R.id.tv_publish_unit_price, "field 'mTv_UnitPrice'");
    target.mTv_UnitPrice = finder.castView(view, R.id.tv_publish_unit_price, "field 'mTv_UnitPrice'");
    view = finder.findRequiredView(source, R.id.tv_publish_total_price, "field 'mTv_TotalPrice'");
    target.mTv_TotalPrice = finder.castView(view, R.id.tv_publish_total_price, "field 'mTv_TotalPrice'");
    view = finder.findRequiredView(source, R.id.et_publish_count, "field 'mEt_Count'");
    target.mEt_Count = finder.castView(view, R.id.et_publish_count, "field 'mEt_Count'");
    view = finder.findRequiredView(source, R.id.btn_publish_submit, "method 'Submit'");
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // quick double tap starts one submit rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Submit();
      }
    });
  }

  /**
   * Clears exactly the fourteen fields that inject set. The submit button has no field, so its
   * listener is not touched here.
   */
  @Override public void reset(T target) {
    target.mEt_Phone = null;
    target.mEt_Content = null;
    target.mEt_Address = null;
    target.mEt_Title = null;
    target.mEt_Website = null;
    target.mTv_Area = null;
    target.mTv_Ages = null;
    target.mRg_HouseGroup = null;
    target.mRg_CarGroup = null;
    target.mRg_SexGroup = null;
    target.mRg_Married = null;
    target.mTv_UnitPrice = null;
    target.mTv_TotalPrice = null;
    target.mEt_Count = null;
  }
}
