/*
 * Binds mPullToLoadView of FragmentPointsProductHistoryList to the pullToLoadView id, throwing if
 * it is absent, and nulls it in reset. The fragment reads the list from it right after inject.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.srx.widget.PullToLoadView;

public class FragmentPointsProductHistoryList$$ViewInjector<T extends FragmentPointsProductHistoryList> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pullToLoadView, "field 'mPullToLoadView'");
        target.mPullToLoadView = finder.castView(view, R.id.pullToLoadView, "field 'mPullToLoadView'");
    }

    @Override
    public void reset(T target) {
        target.mPullToLoadView = null;
    }
}
