/*
 * Binds the fragment's three view fields to views found by id in its layout, and clears them on
 * reset. The refresh layout and grid are required: ButterKnife fails injection when their ids are
 * missing.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.evrobex.app.R;
import com.evrobex.app.partviews.ImageCycleView;
import com.evrobex.app.partviews.MyGridView;

public class FragmentCrowdFundingMine$$ViewInjector<T extends FragmentCrowdFundingMine> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;

        view = (View) finder.findRequiredView(source, R.id.rl_listview_refresh, "field 'mRefreshLayout'");

        //以下全是用注解产生的，请看ButterKnife的注解的方法的参照生成
        target.mRefreshLayout = finder.castView(view, R.id.rl_listview_refresh, "field 'mRefreshLayout'");
        // The image cycle view is optional: findOptionalView gives null when the id is absent, so
        // mImageCycle may stay null.
        view = (View) finder.findOptionalView(source, R.id.cf_fragment_imgcycleview, null);
        target.mImageCycle = finder.castView(view, R.id.cf_fragment_imgcycleview, "field 'mImageCycle'");

        view = (View) finder.findRequiredView(source, R.id.lv_listview_data, "field 'mGridView'");

        //以下全是用注解产生的，请看ButterKnife的注解的方法的参照生成
        target.mGridView = finder.castView(view, R.id.lv_listview_data, "field 'mGridView'");
    }

    @Override
    public void reset(T target) {

        // reset is reached through ButterKnife.reset in the fragment's onDestroyView.
        target.mRefreshLayout = null;
        target.mImageCycle = null;
        target.mGridView = null;
    }
}
