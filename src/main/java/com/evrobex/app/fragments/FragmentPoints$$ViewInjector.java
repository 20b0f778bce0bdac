/*
 * Binds the tab host and the view pager of the fragment by their view ids, and clears both fields
 * on reset.
 */
package com.evrobex.app.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;

import it.neokree.materialtabs.MaterialTabHost;

public class FragmentPoints$$ViewInjector<T extends FragmentPoints> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field names label the failure raised when an id is missing or its view has
    // another type.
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
