/*
 * Connects Activity_SelectPicture to its layout. inject finds the confirm button, the seven image
 * slots and the back arrow by id in source, casts each into its field on target, and sends taps on
 * the button and the arrow to onSurePic and onBack. The slots get no listener here; the activity
 * attaches its own click and long-click listeners in initView. reset nulls the eight fields and
 * leaves the listeners on the views.
 */
package com.evrobex.app.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;

public class Activity_SelectPicture$$ViewInjector<T extends com.evrobex.app.activitys.Activity_SelectPicture> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The confirm button has both a field and a handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_surepic, "field 'mBtnSurePic' and method 'onSurePic'");
    target.mBtnSurePic = finder.castView(view, R.id.btn_surepic, "field 'mBtnSurePic'");
    // Taps that come in quick succession are dropped by the debouncing listener before they reach
    // onSurePic.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSurePic();
        }
      });
    // Each slot needs only its field here; its click handling is set up later by the activity.
    view = finder.findRequiredView(source, R.id.img_upload1, "field 'mImgUpload1'");
    target.mImgUpload1 = finder.castView(view, R.id.img_upload1, "field 'mImgUpload1'");
    view = finder.findRequiredView(source, R.id.img_upload2, "field 'mImgUpload2'");
    target.mImgUpload2 = finder.castView(view, R.id.img_upload2, "field 'mImgUpload2'");
    view = finder.findRequiredView(source, R.id.img_upload3, "field 'mImgUpload3'");
    target.mImgUpload3 = finder.castView(view, R.id.img_upload3, "field 'mImgUpload3'");
    view = finder.findRequiredView(source, R.id.img_upload4, "field 'mImgUpload4'");
    target.mImgUpload4 = finder.castView(view, R.id.img_upload4, "field 'mImgUpload4'");
    view = finder.findRequiredView(source, R.id.img_upload5, "field 'mImgUpload5'");
    target.mImgUpload5 = finder.castView(view, R.id.img_upload5, "field 'mImgUpload5'");
    view = finder.findRequiredView(source, R.id.img_upload6, "field 'mImgUpload6'");
    target.mImgUpload6 = finder.castView(view, R.id.img_upload6, "field 'mImgUpload6'");
    view = finder.findRequiredView(source, R.id.img_upload7, "field 'mImgUpload7'");
    target.mImgUpload7 = finder.castView(view, R.id.img_upload7, "field 'mImgUpload7'");
    // The back arrow is bound only to a handler, so it has no field for reset to clear.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.mBtnSurePic = null;
    target.mImgUpload1 = null;
    target.mImgUpload2 = null;
    target.mImgUpload3 = null;
    target.mImgUpload4 = null;
    target.mImgUpload5 = null;
    target.mImgUpload6 = null;
    target.mImgUpload7 = null;
  }
}
