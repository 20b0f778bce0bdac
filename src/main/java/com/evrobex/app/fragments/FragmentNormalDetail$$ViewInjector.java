/*
 * Binds the views of FragmentNormalDetail to the fields the fragment marks with @InjectView, and
 * clears them again. ButterKnife.inject in the fragment's onCreateView runs inject, and
 * ButterKnife.reset in onDestroyView runs reset. The 22 lookups here and the 22 fields cleared in
 * reset must stay matched with those annotated fields. A field added to the fragment but not to
 * both methods is never bound or never released.
 */
package com.evrobex.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;
import com.evrobex.app.partviews.Anticlockwise;

/**
 * Type-specific injector for {@link com.evrobex.app.fragments.FragmentNormalDetail} instances that reduces runtime reflection and improves
 * performance.
 */
public class FragmentNormalDetail$$ViewInjector<T extends com.evrobex.app.fragments.FragmentNormalDetail> implements ButterKnife.Injector<T> {
  /**
   * Each view is found in source by its id and then cast to the declared type of the field it is
   * assigned to. findRequiredView fails when the id is absent, and the quoted field name is the
   * label in that error. Because the lookups run in order, a missing view stops injection there,
   * and the fields after it stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view under R.id.Countdown must be an Anticlockwise, because castView converts it to the
    // type of mTimer. A layout that puts another widget under this id fails at this cast.
    view = finder.findRequiredView(source, R.id.Countdown, "field 'mTimer'");
    target.mTimer = finder.castView(view, R.id.Countdown, "field 'mTimer'");
    view = finder.findRequiredView(source, R.id.detail_name, "field 'name'");
    target.name = finder.castView(view, R.id.detail_name, "field 'name'");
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
    view = finder.findRequiredView(source, R.id.IV_winner, "field 'ImgWwinner'");
    target.ImgWwinner = finder.castView(view, R.id.IV_winner, "field 'ImgWwinner'");
    view = finder.findRequiredView(source, R.id.tv_winner, "field 'tvWinner'");
    target.tvWinner = finder.castView(view, R.id.tv_winner, "field 'tvWinner'");
    view = finder.findRequiredView(source, R.id.winner_phone, "field 'Wphone'");
    target.Wphone = finder.castView(view, R.id.winner_phone, "field 'Wphone'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_creat_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.tv_creat_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.luck_number, "field 'luckNumber'");
    target.luckNumber = finder.castView(view, R.id.luck_number, "field 'luckNumber'");
    view = finder.findRequiredView(source, R.id.caculation, "field 'cal'");
    target.cal = finder.castView(view, R.id.caculation, "field 'cal'");
    view = finder.findRequiredView(source, R.id.winner, "field 'fragmentWinner'");
    target.fragmentWinner = finder.castView(view, R.id.winner, "field 'fragmentWinner'");
    view = finder.findRequiredView(source, R.id.fhs_middle_layout, "field 'groupView'");
    target.groupView = finder.castView(view, R.id.fhs_middle_layout, "field 'groupView'");
    view = finder.findRequiredView(source, R.id.RL_btn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RL_btn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.phone, "field 'Phone'");
    target.Phone = finder.castView(view, R.id.phone, "field 'Phone'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'Address'");
    target.Address = finder.castView(view, R.id.address_text, "field 'Address'");
  }

  /**
   * Nulls every bound field so the fragment holds no views once its view hierarchy is destroyed.
   * The fields are the same ones inject fills, so after reset any view access before the next
   * inject meets null.
   */
  @Override public void reset(T target) {
    target.mTimer = null;
    target.name = null;
    target.info = null;
    target.Pb_Sum = null;
    target.On_Person = null;
    target.Off_Person = null;
    target.SumPerson = null;
    target.collect = null;
    target.addCar = null;
    target.Personal_more_content = null;
    target.ImgWwinner = null;
    target.tvWinner = null;
    target.Wphone = null;
    target.tvCount = null;
    target.createTime = null;
    target.luckNumber = null;
    target.cal = null;
    target.fragmentWinner = null;
    target.groupView = null;
    target.RLBtn = null;
    target.Phone = null;
    target.Address = null;
  }
}
