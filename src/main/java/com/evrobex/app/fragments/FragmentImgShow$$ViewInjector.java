/*
 * Binds FragmentImgShow's five views: inject looks each one up by id in the inflated view passed
 * as source and casts it to its field type, and reset sets the same five fields back to null.
 */
package com.evrobex.app.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class FragmentImgShow$$ViewInjector<T extends FragmentImgShow> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the quoted field name when the id is absent from the layout, so a
   * missing view is reported at inject time rather than as a later null.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_fragment_showimg_title, "field 'mTv_title'");
    target.mTv_title = (TextView) finder.castView(view, R.id.tv_fragment_showimg_title, "field 'mTv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_fragment_showimg_address, "field 'mTv_address'");
    target.mTv_address = (TextView) finder.castView(view, R.id.tv_fragment_showimg_address, "field 'mTv_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_fragment_showimg_phone, "field 'mTv_phone'");
    target.mTv_phone = (TextView) finder.castView(view, R.id.tv_fragment_showimg_phone, "field 'mTv_phone'");
    view = (View) finder.findRequiredView(source, R.id.tv_fragment_showimg_content, "field 'mTv_content'");
    target.mTv_content = (TextView) finder.castView(view, R.id.tv_fragment_showimg_content, "field 'mTv_content'");
    view = (View) finder.findRequiredView(source, R.id.ll_fragment_showimg_images, "field 'mLl_images'");
    target.mLl_images = (LinearLayout) finder.castView(view, R.id.ll_fragment_showimg_images, "field 'mLl_images'");
  }

  /**
   * Reached through ButterKnife.reset when the fragment's view is destroyed.
   */
  @Override
  public void reset(T target) {
    target.mTv_title = null;
    target.mTv_address = null;
    target.mTv_phone = null;
    target.mTv_content = null;
    target.mLl_images = null;
  }
}
