/*
 * Extends the base activity's binding with four publish-type buttons, each given a debounced
 * listener that calls selectItem with the tapped view. Only the two edit-type buttons are also
 * stored in fields, so the activity can hide them; the other two get listeners only. reset clears
 * the base fields through super and then the two stored buttons.
 */
package com.evrobex.app.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;
import com.evrobex.app.base.BaseActivity$$ViewInjector;

public class Activity_ChoicePublishType$$ViewInjector<T extends Activity_ChoicePublishType> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // The same view is both stored in mBtn_EImg and given the listener, so hiding it also
        // removes that choice from the screen.
        view = finder.findRequiredView(source, R.id.btn_choicepublish_eimg, "field \'mBtn_EImg\' and method \'selectItem\'");
        target.mBtn_EImg = finder.castView(view, R.id.btn_choicepublish_eimg, "field \'mBtn_EImg\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectItem(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_choicepublish_evideo, "field \'mBtn_EVideo\' and method \'selectItem\'");
        target.mBtn_EVideo = finder.castView(view, R.id.btn_choicepublish_evideo, "field \'mBtn_EVideo\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectItem(p0);
            }
        });
        // The P-image and P-video buttons are looked up only for their listeners and are never
        // stored, so the activity cannot change them.
        view = finder.findRequiredView(source, R.id.btn_choicepublish_pimg, "method \'selectItem\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectItem(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_choicepublish_pvideo, "method \'selectItem\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectItem(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Only the two stored buttons are nulled; listeners on all four views are left in place.
        target.mBtn_EImg = null;
        target.mBtn_EVideo = null;
    }
}
