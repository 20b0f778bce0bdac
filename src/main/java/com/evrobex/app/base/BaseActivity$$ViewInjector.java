package com.evrobex.app.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

/**
 * Binds the toolbar views of BaseActivity. Both are optional, so a layout without a toolbar
 * leaves the fields null. Subclass injectors call super.inject first.
 */
public class BaseActivity$$ViewInjector<T extends BaseActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.toolbar, null);
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field \'mToolbar\'");
        view = finder.findOptionalView(source, R.id.toolbar_title, null);
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field \'mToolbarTitle\'");
    }

    @Override
    public void reset(T target) {
        target.mToolbar = null;
        target.mToolbarTitle = null;
    }
}
