/*
 * Extends the base activity's binding: super.inject binds the base views first, then the
 * watch-status text view is bound to mTv_isWatch and the share image gets a debounced click
 * listener that calls share. reset clears the base fields through super before nulling
 * mTv_isWatch.
 */
package com.evrobex.app.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity$$ViewInjector;

public class Activity_AdShowInfo$$ViewInjector<T extends Activity_AdShowInfo> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_iswatch, "field \'mTv_isWatch\'");
        target.mTv_isWatch = finder.castView(view, R.id.tv_iswatch, "field \'mTv_isWatch\'");
        // The share image is looked up only to attach its click listener; it is not stored in any
        // field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.img_isshare, "method \'share\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.mTv_isWatch = null;
    }
}
