/*
 * Binds FragmentAD's tab host and view pager fields to their views by resource id through
 * ButterKnife's finder, and reset sets both fields back to null.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class FragmentAD$$ViewInjector<T extends com.evrobex.app.fragments.FragmentAD> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is missing
    // from source; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.materialTabHost, "field 'mTabhost'");
    target.mTabhost = finder.castView(view, R.id.materialTabHost, "field 'mTabhost'");
    view = finder.findRequiredView(source, R.id.vp_video_fragment_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_video_fragment_content, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mTabhost = null;
    target.mViewPager = null;
  }
}
