/*
 * Binds HomeActivity's toolbar, its two title text views and its fragment tab host from a view
 * source into the activity's fields, and reset clears them again. inject looks each view up by id
 * with findRequiredView, which fails through the finder if the view is missing, then casts it to
 * the field's type. The left title view gets both a field and a click handler, so the activity can
 * set its text and react to taps.
 */
package com.evrobex.app;

import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomeActivity$$ViewInjector<T extends HomeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field \'mToolbar\'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field \'toolbarTitle\'");
        target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field \'toolbarTitle\'");
        view = finder.findRequiredView(source, R.id.toolbar_title_left, "field \'toolbarTitleLeft\' and method \'click\'");
        target.toolbarTitleLeft = (TextView) finder.castView(view, R.id.toolbar_title_left, "field \'toolbarTitleLeft\'");
        // The listener goes on the same view just stored in toolbarTitleLeft, so the field and the
        // click handler share one view; the debouncing base class forwards a tap to doClick, which
        // calls target.click with that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, android.R.id.tabhost, "field \'mFragmentTabHost\'");
        target.mFragmentTabHost = (FragmentTabHost) finder.castView(view, android.R.id.tabhost, "field \'mFragmentTabHost\'");
    }

    @Override
    public void reset(T target) {
        // reset only nulls the four fields; it does not remove the click listener set in inject.
        target.mToolbar = null;
        target.toolbarTitle = null;
        target.toolbarTitleLeft = null;
        target.mFragmentTabHost = null;
    }
}
