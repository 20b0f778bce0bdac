/*
 * Copies the twelve views FragmentOpenProductDetail needs out of its inflated layout into its
 * fields, and clears them again. Several ids differ from their field names, for example PbSum goes
 * to Pb_Sum and cf_total_speed to SumPerson. inject must run on the inflated root before the
 * fragment touches these fields.
 */
package com.evrobex.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.evrobex.app.partviews.ImageCycleView;

public class FragmentOpenProductDetail$$ViewInjector<T extends FragmentOpenProductDetail> implements ButterKnife.Injector<T> {
  /**
   * Each pair looks up the id with findRequiredView, which throws naming the quoted field if the
   * layout lacks it. castView then converts the view to the field's declared type, such as
   * ProgressBar for Pb_Sum or RelativeLayout for Personal_more_content, and fails the same way on
   * a wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cf_fragment_imgcycleview, "field 'mImageCycle'");
    target.mImageCycle = finder.castView(view, R.id.cf_fragment_imgcycleview, "field 'mImageCycle'");
    view = finder.findRequiredView(source, R.id.cf_periods, "field 'Cf_periods'");
    target.Cf_periods = finder.castView(view, R.id.cf_periods, "field 'Cf_periods'");
    view = finder.findRequiredView(source, R.id.detail_name, "field 'name'");
    target.name = finder.castView(view, R.id.detail_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.detail_price, "field 'price'");
    target.price = finder.castView(view, R.id.detail_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.detail_info, "field 'info'");
    target.info = finder.castView(view, R.id.detail_info, "field 'info'");
    view = finder.findRequiredView(source, R.id.PbSum, "field 'Pb_Sum'");
    target.Pb_Sum = finder.castView(view, R.id.PbSum, "field 'Pb_Sum'");
    view = finder.findRequiredView(source, R.id.OnPerson, "field 'On_Person'");
    target.On_Person = finder.castView(view, R.id.OnPerson, "field 'On_Person'");
    view = finder.findRequiredView(source, R.id.OffPerson, "field 'Off_Person'");
    target.Off_Person = finder.castView(view, R.id.OffPerson, "field 'Off_Person'");
    view = finder.findRequiredView(source, R.id.cf_total_speed, "field 'SumPerson'");
    target.SumPerson = finder.castView(view, R.id.cf_total_speed, "field 'SumPerson'");
    view = finder.findRequiredView(source, R.id.detail_collect, "field 'collect'");
    target.collect = finder.castView(view, R.id.detail_collect, "field 'collect'");
    view = finder.findRequiredView(source, R.id.detail_add_car, "field 'addCar'");
    target.addCar = finder.castView(view, R.id.detail_add_car, "field 'addCar'");
    view = finder.findRequiredView(source, R.id.personal_more_content, "field 'Personal_more_content'");
    target.Personal_more_content = finder.castView(view, R.id.personal_more_content, "field 'Personal_more_content'");
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView; it nulls the same twelve
   * fields so the fragment holds no views once its view is gone.
   */
  @Override public void reset(T target) {
    target.mImageCycle = null;
    target.Cf_periods = null;
    target.name = null;
    target.price = null;
    target.info = null;
    target.Pb_Sum = null;
    target.On_Person = null;
    target.Off_Person = null;
    target.SumPerson = null;
    target.collect = null;
    target.addCar = null;
    target.Personal_more_content = null;
  }
}
