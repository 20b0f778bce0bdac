/*
 * Looks up three views by id in the given source, stores them in the target's fields and wires the
 * upload and choose-image buttons to the target's click methods; reset nulls those fields again.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;

public class FragmentPublisherRegistPersonal$$ViewInjector<T extends FragmentPublisherRegistPersonal> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method names when the id is absent, so each
    // bound id must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.btn_publisher_register_uppersonid, "field 'mBtnUpload' and method 'uploadinfo'");
    target.mBtnUpload = finder.castView(view, R.id.btn_publisher_register_uppersonid, "field 'mBtnUpload'");
    // ButterKnife's debouncing listener ignores a repeat click until the first has been handled,
    // so a quick double tap calls uploadinfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.uploadinfo();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_img, "field 'mBtnImg' and method 'showPictureSourceDialog'");
    target.mBtnImg = finder.castView(view, R.id.choose_img, "field 'mBtnImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showPictureSourceDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.img_publisher_register_showinfo, "field 'mImgShow'");
    target.mImgShow = finder.castView(view, R.id.img_publisher_register_showinfo, "field 'mImgShow'");
  }

  /**
   * Runs from ButterKnife.reset in the fragment's onDestroyView, so the fragment stops holding
   * destroyed views.
   */
  @Override public void reset(T target) {
    target.mBtnUpload = null;
    target.mBtnImg = null;
    target.mImgShow = null;
  }
}
