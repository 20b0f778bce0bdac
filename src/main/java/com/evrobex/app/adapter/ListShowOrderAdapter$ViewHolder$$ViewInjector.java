/*
 * Binds the seven views of a ListShowOrderAdapter row into its ViewHolder fields and clears them
 * again. inject looks up each view by id in the source row, casts it to the field's type and
 * stores it; reset nulls the same seven fields.
 */
package com.evrobex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class ListShowOrderAdapter$ViewHolder$$ViewInjector<T extends ListShowOrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the row layout lacks
        // this id, so every layout used with this holder must contain all seven ids.
        view = finder.findRequiredView(source, R.id.sharer, "field 'sharer'");
        // castView converts the found view to the field's declared type, TextView or ImageView,
        // and reports the same field name if the view has the wrong type.
        target.sharer = finder.castView(view, R.id.sharer, "field 'sharer'");
        view = finder.findRequiredView(source, R.id.share_title, "field 'share_title'");
        target.share_title = finder.castView(view, R.id.share_title, "field 'share_title'");
        view = finder.findRequiredView(source, R.id.share_time, "field 'share_time'");
        target.share_time = finder.castView(view, R.id.share_time, "field 'share_time'");
        view = finder.findRequiredView(source, R.id.share_description, "field 'share_description'");
        target.share_description = finder.castView(view, R.id.share_description, "field 'share_description'");
        view = finder.findRequiredView(source, R.id.Img1, "field 'Img1'");
        target.Img1 = finder.castView(view, R.id.Img1, "field 'Img1'");
        view = finder.findRequiredView(source, R.id.Img2, "field 'Img2'");
        target.Img2 = finder.castView(view, R.id.Img2, "field 'Img2'");
        view = finder.findRequiredView(source, R.id.Img3, "field 'Img3'");
        target.Img3 = finder.castView(view, R.id.Img3, "field 'Img3'");
    }

    @Override
    public void reset(T target) {
        // Drops every view reference that inject set, so the holder no longer points at the row's
        // views.
        target.sharer = null;
        target.share_title = null;
        target.share_time = null;
        target.share_description = null;
        target.Img1 = null;
        target.Img2 = null;
        target.Img3 = null;
    }
}
