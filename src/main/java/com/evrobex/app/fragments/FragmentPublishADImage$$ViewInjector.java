/*
 * Binds the fragment's input, label and radio-group fields to the views found in `source` by
 * resource id, and makes the submit button call `Submit()` on the fragment. `inject` runs once the
 * layout is inflated (`ButterKnife.inject` in `onCreateView`). `reset` runs from
 * `ButterKnife.reset` in `onDestroyView` and clears the same fifteen fields.
 */
package com.evrobex.app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;

public class FragmentPublishADImage$$ViewInjector<T extends FragmentPublishADImage> implements ButterKnife.Injector<T> {
  /**
   * Each field is bound in two steps: `findRequiredView` looks the view up, then `castView`
   * converts it to the field's type. The quoted text names the field or method, so a missing or
   * wrongly typed view can be reported by name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_publishad_pictures, "field 'mTv_Pictures'");
    target.mTv_Pictures = finder.castView(view, R.id.tv_publishad_pictures, "field 'mTv_Pictures'");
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
    // `mEt_Count` is bound to the `tv_publish_count` id and is declared as a `TextView`, even
    // though its prefix matches the `EditText` fields.
    view = finder.findRequiredView(source, R.id.tv_publish_count, "field 'mEt_Count'");
    target.mEt_Count = finder.castView(view, R.id.tv_publish_count, "field 'mEt_Count'");
    view = finder.findRequiredView(source, R.id.btn_publish_submit, "method 'Submit'");
    // The listener is created inline and is not kept in a field, so `reset` does not remove it.
    // The debouncing base class drops rapid repeated taps, so `Submit` is not started twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Submit();
      }
    });
  }

  /**
   * Nulling every bound field stops the fragment from holding views after its view hierarchy is
   * destroyed. Any later use of these fields before the next `inject` would hit null.
   */
  @Override public void reset(T target) {
    target.mEt_Phone = null;
    target.mEt_Content = null;
    target.mEt_Address = null;
    target.mEt_Title = null;
    target.mEt_Website = null;
    target.mTv_Pictures = null;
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
