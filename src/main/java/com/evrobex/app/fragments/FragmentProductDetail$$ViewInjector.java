/*
 * Binds fifteen views of the product detail fragment. inject finds each required view by id in the
 * source, casts it to the field's declared type and assigns it to the matching field on the
 * target. reset sets each of those fields back to null so the views can be released after the
 * fragment's view is destroyed.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class FragmentProductDetail$$ViewInjector<T extends com.evrobex.app.fragments.FragmentProductDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up the id with findRequiredView, whose description string names the field,
    // then converts it with castView; the one view variable is reused for every field.
    view = finder.findRequiredView(source, R.id.detail_collect, "field 'detail_collect'");
    target.detail_collect = finder.castView(view, R.id.detail_collect, "field 'detail_collect'");
    view = finder.findRequiredView(source, R.id.detail_add_car, "field 'detail_add_car'");
    target.detail_add_car = finder.castView(view, R.id.detail_add_car, "field 'detail_add_car'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view = finder.findRequiredView(source, R.id.title_center, "field 'title_center'");
    target.title_center = finder.castView(view, R.id.title_center, "field 'title_center'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // The id and field names can differ: id_timer feeds mTimer here, and cf_fragment_imgcycleview
    // feeds mImageCycle below.
    view = finder.findRequiredView(source, R.id.id_timer, "field 'mTimer'");
    target.mTimer = finder.castView(view, R.id.id_timer, "field 'mTimer'");
    view = finder.findRequiredView(source, R.id.cf_periods, "field 'cf_periods'");
    target.cf_periods = finder.castView(view, R.id.cf_periods, "field 'cf_periods'");
    view = finder.findRequiredView(source, R.id.cf_fragment_imgcycleview, "field 'mImageCycle'");
    target.mImageCycle = finder.castView(view, R.id.cf_fragment_imgcycleview, "field 'mImageCycle'");
    view = finder.findRequiredView(source, R.id.detail_name, "field 'detail_name'");
    target.detail_name = finder.castView(view, R.id.detail_name, "field 'detail_name'");
    view = finder.findRequiredView(source, R.id.detail_price, "field 'detail_price'");
    target.detail_price = finder.castView(view, R.id.detail_price, "field 'detail_price'");
    view = finder.findRequiredView(source, R.id.OnPerson, "field 'OnPerson'");
    target.OnPerson = finder.castView(view, R.id.OnPerson, "field 'OnPerson'");
    // The cf_total_speed id is bound to the field named SumPerson.
    view = finder.findRequiredView(source, R.id.cf_total_speed, "field 'SumPerson'");
    target.SumPerson = finder.castView(view, R.id.cf_total_speed, "field 'SumPerson'");
    view = finder.findRequiredView(source, R.id.OffPerson, "field 'OffPerson'");
    target.OffPerson = finder.castView(view, R.id.OffPerson, "field 'OffPerson'");
    view = finder.findRequiredView(source, R.id.PbSum, "field 'PbSum'");
    target.PbSum = finder.castView(view, R.id.PbSum, "field 'PbSum'");
    view = finder.findRequiredView(source, R.id.detail_info, "field 'detail_info'");
    target.detail_info = finder.castView(view, R.id.detail_info, "field 'detail_info'");
  }

  /**
   * Nulls the same fifteen fields in the order inject assigned them; a field added to inject needs
   * a matching line here.
   */
  @Override public void reset(T target) {
    target.detail_collect = null;
    target.detail_add_car = null;
    target.title_left = null;
    target.title_center = null;
    target.title_right = null;
    target.mTimer = null;
    target.cf_periods = null;
    target.mImageCycle = null;
    target.detail_name = null;
    target.detail_price = null;
    target.OnPerson = null;
    target.SumPerson = null;
    target.OffPerson = null;
    target.PbSum = null;
    target.detail_info = null;
  }
}
