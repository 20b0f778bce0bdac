/*
 * Binds the six payment-choice views of a PayActivity to its fields and clears them again. inject
 * looks up each id in the source through the finder and casts the view to the field's type, while
 * reset nulls the same six fields.
 */
package com.evrobex.app.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class PayActivity$$ViewInjector<T extends com.evrobex.app.activitys.PayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // money_support is the only lookup made with findOptionalView and a null description, so a
    // layout without that id leaves moneySupport null while the other five lookups are required.
    view = finder.findOptionalView(source, R.id.money_support, null);
    target.moneySupport = finder.castView(view, R.id.money_support, "field 'moneySupport'");
    // Each lookup is paired with castView using the same id and field description, so a view of
    // the wrong type is reported against the named field.
    view = finder.findRequiredView(source, R.id.RL_money_support, "field 'RLMoneySupport'");
    target.RLMoneySupport = finder.castView(view, R.id.RL_money_support, "field 'RLMoneySupport'");
    view = finder.findRequiredView(source, R.id.money_charge, "field 'moneyCharge'");
    target.moneyCharge = finder.castView(view, R.id.money_charge, "field 'moneyCharge'");
    view = finder.findRequiredView(source, R.id.RL_money_charge, "field 'RLMoneyCharge'");
    target.RLMoneyCharge = finder.castView(view, R.id.RL_money_charge, "field 'RLMoneyCharge'");
    view = finder.findRequiredView(source, R.id.money_alipay, "field 'moneyAlipay'");
    target.moneyAlipay = finder.castView(view, R.id.money_alipay, "field 'moneyAlipay'");
    view = finder.findRequiredView(source, R.id.RL_money_alipay, "field 'RLMoneyAlipay'");
    target.RLMoneyAlipay = finder.castView(view, R.id.RL_money_alipay, "field 'RLMoneyAlipay'");
  }

  /**
   * Sets each field that inject assigned back to null, so the activity stops holding references to
   * views of a torn-down layout.
   */
  @Override public void reset(T target) {
    target.moneySupport = null;
    target.RLMoneySupport = null;
    target.moneyCharge = null;
    target.RLMoneyCharge = null;
    target.moneyAlipay = null;
    target.RLMoneyAlipay = null;
  }
}
