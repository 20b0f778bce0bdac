/*
 * Binds Activity_Login's register TextView and sends its clicks to register(). The base injector
 * first binds the toolbar fields; reset clears the field after the base reset.
 */
package com.evrobex.app.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity$$ViewInjector;

public class Activity_Login$$ViewInjector<T extends Activity_Login> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // This is a required lookup: a layout without this id fails at inject time, with this
        // description naming the field and method.
        view = finder.findRequiredView(source, R.id.tv_activity_login_register, "field \'mTvRegister\' and method \'register\'");
        target.mTvRegister = finder.castView(view, R.id.tv_activity_login_register, "field \'mTvRegister\'");
        // Taps that arrive in quick succession are collapsed, so a double tap opens one
        // verification page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.mTvRegister = null;
    }
}
