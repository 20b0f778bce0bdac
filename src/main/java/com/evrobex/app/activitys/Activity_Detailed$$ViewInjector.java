/*
 * Binds Activity_Detailed's left, center and right title text views by id into its fields; each
 * lookup is required and the finder fails when a view is missing. reset nulls the same three
 * fields.
 */
package com.evrobex.app.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class Activity_Detailed$$ViewInjector<T extends Activity_Detailed> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_left, "field \'left\'");
        target.left = finder.castView(view, R.id.title_left, "field \'left\'");
        view = finder.findRequiredView(source, R.id.title_center, "field \'center\'");
        target.center = finder.castView(view, R.id.title_center, "field \'center\'");
        view = finder.findRequiredView(source, R.id.title_right, "field \'right\'");
        target.right = finder.castView(view, R.id.title_right, "field \'right\'");
    }

    @Override
    public void reset(T target) {
        // reset clears exactly the three fields set in inject; no listeners are involved here.
        target.left = null;
        target.center = null;
        target.right = null;
    }
}
