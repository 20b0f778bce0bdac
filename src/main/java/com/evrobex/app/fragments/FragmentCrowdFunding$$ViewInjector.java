/*
 * Binds the two view fields of FragmentCrowdFunding and clears both in reset. The grid is looked
 * up as a required view; the image cycle view is looked up as optional, so mImageCycle can be left
 * null when the layout lacks it.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.evrobex.app.partviews.ImageCycleView;
import com.evrobex.pulltorefreshgridview.pullToRefresh.PullToRefreshGridView;

public class FragmentCrowdFunding$$ViewInjector<T extends com.evrobex.app.fragments.FragmentCrowdFunding> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_grid_list, "field 'mPullRefreshGridView'");
    target.mPullRefreshGridView = finder.castView(view, R.id.goods_grid_list, "field 'mPullRefreshGridView'");
    view = finder.findOptionalView(source, R.id.cf_fragment_imgcycleview, null);
    target.mImageCycle = finder.castView(view, R.id.cf_fragment_imgcycleview, "field 'mImageCycle'");
  }

  @Override public void reset(T target) {
    target.mPullRefreshGridView = null;
    target.mImageCycle = null;
  }
}
