/*
 * Binds FragmentHome's image carousel, scrolling text and three text fields from the inflated
 * view, and sends clicks on the publish button to publish(). Every lookup is required, so a
 * missing id makes inject fail with a message naming the field or method. reset clears the bound
 * fields. The publish button has no field, so reset leaves its listener in place.
 */
package com.evrobex.app.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;
import com.evrobex.app.partviews.ImageCycleView;
import com.evrobex.app.partviews.MarqueeText2;

public class FragmentHome$$ViewInjector<T extends FragmentHome> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here. castView then converts the view to the field's type and fails with
    // the same field name if the view is of another class.
    view = finder.findRequiredView(source, R.id.home_fragment_imgcycleview, "field 'mImageCycle'");
    target.mImageCycle = finder.castView(view, R.id.home_fragment_imgcycleview, "field 'mImageCycle'");
    view = finder.findRequiredView(source, R.id.mt_home_fragment_marqueetext, "field 'mMarqueeText'");
    target.mMarqueeText = finder.castView(view, R.id.mt_home_fragment_marqueetext, "field 'mMarqueeText'");
    view = finder.findRequiredView(source, R.id.tv_home_fragment_summoney, "field 'mTvSumMoney'");
    target.mTvSumMoney = finder.castView(view, R.id.tv_home_fragment_summoney, "field 'mTvSumMoney'");
    view = finder.findRequiredView(source, R.id.tv_home_fragment_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_home_fragment_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_home_fragment_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_home_fragment_sign, "field 'mTvSign'");
    // Looked up only to attach the listener; the button is not stored on the fragment.
    view = finder.findRequiredView(source, R.id.btn_home_fragment_publish, "method 'publish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.publish();
        }
      });
  }

  /**
   * Nulls every view field that inject set, so the fragment no longer holds the old views.
   */
  @Override public void reset(T target) {
    target.mImageCycle = null;
    target.mMarqueeText = null;
    target.mTvSumMoney = null;
    target.mTvScore = null;
    target.mTvSign = null;
  }
}
