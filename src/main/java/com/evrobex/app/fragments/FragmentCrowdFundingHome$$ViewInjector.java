/*
 * Binds and clears the tab strip and view pager fields of FragmentCrowdFundingHome. inject finds
 * both as required views in the source and stores them cast; reset nulls both, so the fragment no
 * longer holds them after onDestroyView calls ButterKnife.reset.
 */
package com.evrobex.app.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.evrobex.app.R;

public class FragmentCrowdFundingHome$$ViewInjector<T extends com.evrobex.app.fragments.FragmentCrowdFundingHome> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabstrip_fragment_video_title, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.tabstrip_fragment_video_title, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.vp_video_fragment_content, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_video_fragment_content, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
