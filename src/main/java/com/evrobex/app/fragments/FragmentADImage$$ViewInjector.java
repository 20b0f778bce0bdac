/*
 * Binds FragmentADImage's swipe refresh layout and image list fields by resource id through
 * ButterKnife's finder; reset nulls them so the fragment holds no view references after its view
 * is gone.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class FragmentADImage$$ViewInjector<T extends com.evrobex.app.fragments.FragmentADImage> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'mSwipRefreshLayout'");
    target.mSwipRefreshLayout = finder.castView(view, R.id.swip_refresh_layout, "field 'mSwipRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_home_fragment_imagelist, "field 'mLv_imagelist'");
    target.mLv_imagelist = finder.castView(view, R.id.list_home_fragment_imagelist, "field 'mLv_imagelist'");
  }

  /**
   * Reached through ButterKnife.reset in onDestroyView; any later use of these fields throws
   * NullPointerException.
   */
  @Override public void reset(T target) {
    target.mSwipRefreshLayout = null;
    target.mLv_imagelist = null;
  }
}
