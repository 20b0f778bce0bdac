/*
 * Binds the views of the personal-center layout to the fields of a FragmentMyInfo and wires their
 * clicks, and later releases those bindings. ButterKnife calls inject once the fragment's root
 * view exists and reset when the view is torn down, so the fields are usable only between those
 * two calls. Each binding looks up a view by id in the source view, casts it to the field's type
 * and stores it on the target. Eleven of the clickable rows get a listener, and each of those
 * listeners forwards to the single onEntryClick method. That method then branches on the clicked
 * view's id.
 */
package com.evrobex.app.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrobex.app.R;
import com.evrobex.app.partviews.RoundImageView;

/**
 * ButterKnife finds this injector by the target class name plus "$$ViewInjector", so the class
 * name must keep that form; the type bound lets subclasses of FragmentMyInfo reuse it.
 */
public class FragmentMyInfo$$ViewInjector<T extends FragmentMyInfo> implements ButterKnife.Injector<T> {
  /**
   * Here source is the inflated root view passed to ButterKnife.inject, and finder searches inside
   * it; one local view variable is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent from the
    // layout, so every id listed here must exist in layout_fragment_mine.
    view = finder.findRequiredView(source, R.id.mine_logo, "field 'mineLogo' and method 'onEntryClick'");
    // castView fails, naming the field, when the layout holds a different widget type under this
    // id, for example a plain ImageView where a RoundImageView is expected.
    target.mineLogo = (RoundImageView) finder.castView(view, R.id.mine_logo, "field 'mineLogo'");
    // The listener goes on the same view object that was just stored in the field, so the field
    // and the click source are one view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a repeated tap that arrives right after a first one,
        // which keeps a double tap from opening the same screen twice.
        @Override public void doClick(
          View p0
        ) {
          // Every clickable entry calls the same method, which branches on p0.getId(), so this
          // click has to be matched by a case for R.id.mine_logo there.
          target.onEntryClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_info, "field 'mineInfo' and method 'onEntryClick'");
    target.mineInfo = (RelativeLayout) finder.castView(view, R.id.mine_info, "field 'mineInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEntryClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_auth, "field 'mineAuth' and method 'onEntryClick'");
    target.mineAuth = (RelativeLayout) finder.castView(view, R.id.mine_auth, "field 'mineAuth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEntryClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_thks, "field 'mineThks' and method 'onEntryClick'");
    target.mineThks = (RelativeLayout) finder.castView(view, R.id.mine_thks, "field 'mineThks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEntryClick(p0);
        }
      });
    // The silver, cash and gold rows are bound as fields only and get no listener, so tapping them
    // does nothing here; only their TextViews are written to later.
    view = finder.findRequiredView(source, R.id.mine_silver, "field 'mineSilver'");
    target.mineSilver = (RelativeLayout) finder.castView(view, R.id.mine_silver, "field 'mineSilver'");
    view = finder.findRequiredView(source, R.id.mine_cash, "field 'mineCash'");
    target.mineCash = (RelativeLayout) finder.castView(view, R.id.mine_cash, "field 'mineCash'");
    view = finder.findRequiredView(source, R.id.mine_gold, "field 'mineGold'");
    target.mineGold = (RelativeLayout) finder.castView(view, R.id.mine_gold, "field 'mineGold'");
    view = finder.findRequiredView(source, R.id.mine_coupons, "field 'mineCoupons' and method 'onEntryClick'");
    target.mineCoupons = (RelativeLayout) finder.castView(view, R.id.mine_coupons, "field 'mineCoupons'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEntryClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_trading_currency, "field 'mineTradingCurrency' and method 'onEntryClick'");
    target.mineTradingCurrency = (RelativeLayout) finder.castView(view, R.id.mine_trading_currency, "field 'mineTradingCurrency'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEntryClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_ad_shenhe, "field 'mineAdShenhe' and method 'onEntryClick'");
    target.mineAdShenhe = (RelativeLayout) finder.castView(view, R.id.mine_ad_shenhe, "field 'mineAdShenhe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEntryClick(p0);
        }
      });
    // siteExchangeEntry is bound but gets no click handler, and it is not in the onEntryClick id
    // list either.
    view = finder.findRequiredView(source, R.id.site_exchange_entry, "field 'siteExchangeEntry'");
    target.siteExchangeEntry = (RelativeLayout) finder.castView(view, R.id.site_exchange_entry, "field 'siteExchangeEntry'");
    view = finder.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onEntryClick'");
    target.mineSetting = (RelativeLayout) finder.castView(view, R.id.mine_setting, "field 'mineSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEntryClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_about, "field 'mineAbout' and method 'onEntryClick'");
    target.mineAbout = (RelativeLayout) finder.castView(view, R.id.mine_about, "field 'mineAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEntryClick(p0);
        }
      });
    // The binding follows the id, not the field name: R.id.RL_crowdfunding_record fills
    // mineCrowdfundingRecord.
    view = finder.findRequiredView(source, R.id.RL_crowdfunding_record, "field 'mineCrowdfundingRecord' and method 'onEntryClick'");
    target.mineCrowdfundingRecord = (RelativeLayout) finder.castView(view, R.id.RL_crowdfunding_record, "field 'mineCrowdfundingRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEntryClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.RL_crowdfunding_points_record, "field 'mineCrowdfundingPointsRecord' and method 'onEntryClick'");
    target.mineCrowdfundingPointsRecord = (RelativeLayout) finder.castView(view, R.id.RL_crowdfunding_points_record, "field 'mineCrowdfundingPointsRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEntryClick(p0);
        }
      });
    // The five TextViews bound from here on are the ones initData fills (nickname and user type)
    // and the MyAccountEvent handler fills (the three balances).
    view = finder.findRequiredView(source, R.id.mine_info_account, "field 'mineInfoAccount'");
    target.mineInfoAccount = (TextView) finder.castView(view, R.id.mine_info_account, "field 'mineInfoAccount'");
    view = finder.findRequiredView(source, R.id.mine_auth_name, "field 'mineAuthName'");
    target.mineAuthName = (TextView) finder.castView(view, R.id.mine_auth_name, "field 'mineAuthName'");
    view = finder.findRequiredView(source, R.id.silver_account, "field 'silverAccount'");
    target.silverAccount = (TextView) finder.castView(view, R.id.silver_account, "field 'silverAccount'");
    view = finder.findRequiredView(source, R.id.cash_account, "field 'cashAccount'");
    target.cashAccount = (TextView) finder.castView(view, R.id.cash_account, "field 'cashAccount'");
    view = finder.findRequiredView(source, R.id.gold_account, "field 'goldAccount'");
    target.goldAccount = (TextView) finder.castView(view, R.id.gold_account, "field 'goldAccount'");
  }

  /**
   * Nulls each of the twenty fields set by inject, so that the fragment no longer holds on to a
   * discarded view tree. Any code that touches one of these fields after reset and before the next
   * inject gets a NullPointerException.
   */
  @Override public void reset(T target) {
    target.mineLogo = null;
    target.mineInfo = null;
    target.mineAuth = null;
    target.mineThks = null;
    target.mineSilver = null;
    target.mineCash = null;
    target.mineGold = null;
    target.mineCoupons = null;
    target.mineTradingCurrency = null;
    target.mineAdShenhe = null;
    target.siteExchangeEntry = null;
    target.mineSetting = null;
    target.mineAbout = null;
    target.mineCrowdfundingRecord = null;
    target.mineCrowdfundingPointsRecord = null;
    target.mineInfoAccount = null;
    target.mineAuthName = null;
    target.silverAccount = null;
    target.cashAccount = null;
    target.goldAccount = null;
  }
}
