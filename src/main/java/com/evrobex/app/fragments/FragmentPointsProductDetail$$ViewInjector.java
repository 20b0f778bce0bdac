/*
 * Binds the eight view fields of FragmentPointsProductDetail to views in its inflated layout, and
 * clears them again. inject looks up each id with findRequiredView, which throws when the id is
 * missing from the layout. It then casts the view to the type of the field that receives it. reset
 * nulls the same fields so the fragment stops holding its views. The fragment calls inject from
 * onCreateView and reset from onDestroyView, so the fields are usable only between those two
 * calls.
 */
package com.evrobex.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class FragmentPointsProductDetail$$ViewInjector<T extends FragmentPointsProductDetail> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference reused for every lookup; each pair of lines finds one id and stores it
        // in its field.
        View view;
        view = finder.findRequiredView(source, R.id.cf_periods, "field 'Cf_periods'");
        target.Cf_periods = finder.castView(view, R.id.cf_periods, "field 'Cf_periods'");
        view = finder.findRequiredView(source, R.id.detail_name, "field 'name'");
        target.name = finder.castView(view, R.id.detail_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.detail_price, "field 'price'");
        target.price = finder.castView(view, R.id.detail_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.detail_info, "field 'info'");
        target.info = finder.castView(view, R.id.detail_info, "field 'info'");
        view = finder.findRequiredView(source, R.id.detail_collect, "field 'collect'");
        target.collect = finder.castView(view, R.id.detail_collect, "field 'collect'");
        view = finder.findRequiredView(source, R.id.personal_more_content, "field 'Personal_more_content'");
        target.Personal_more_content = finder.castView(view, R.id.personal_more_content, "field 'Personal_more_content'");
        view = finder.findRequiredView(source, R.id.fhs_middle_layout, "field 'groupView'");
        target.groupView = finder.castView(view, R.id.fhs_middle_layout, "field 'groupView'");
        // RL_btn is bound here even though the fragment never reads RLBtn in its own code.
        view = finder.findRequiredView(source, R.id.RL_btn, "field 'RLBtn'");
        target.RLBtn = finder.castView(view, R.id.RL_btn, "field 'RLBtn'");
    }

    @Override
    public void reset(T target) {
        // Must name exactly the fields set in inject, or a view would stay referenced after the
        // fragment's view is gone.
        target.Cf_periods = null;
        target.name = null;
        target.price = null;
        target.info = null;
        target.collect = null;
        target.Personal_more_content = null;
        target.groupView = null;
        target.RLBtn = null;
    }
}
