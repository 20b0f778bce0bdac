/*
 * Binds the login layout's five views into the fields of FragmentLogin and clears them again.
 * inject finds each view by id in source, casts it to the field's type and assigns it, while reset
 * nulls the same five fields, so both methods must name the same set.
 */
package com.evrobex.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evrobex.app.R;

public class FragmentLogin$$ViewInjector<T extends FragmentLogin> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source, and the quoted text names the field in
    // that failure message.
    view = finder.findRequiredView(source, R.id.et_fragment_login_username, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_fragment_login_username, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.et_fragment_login_password, "field 'mEtPassWord'");
    target.mEtPassWord = finder.castView(view, R.id.et_fragment_login_password, "field 'mEtPassWord'");
    view = finder.findRequiredView(source, R.id.cb_fragment_login_autologin, "field 'mCbAutoLogin'");
    target.mCbAutoLogin = finder.castView(view, R.id.cb_fragment_login_autologin, "field 'mCbAutoLogin'");
    view = finder.findRequiredView(source, R.id.tv_fragment_login_forgetpwd, "field 'mTvForgetPwd'");
    target.mTvForgetPwd = finder.castView(view, R.id.tv_fragment_login_forgetpwd, "field 'mTvForgetPwd'");
    view = finder.findRequiredView(source, R.id.btn_fragment_login_login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btn_fragment_login_login, "field 'mBtnLogin'");
  }

  /**
   * Clearing the references lets the destroyed view hierarchy be freed while the fragment object
   * itself stays alive.
   */
  @Override public void reset(T target) {
    target.mEtUserName = null;
    target.mEtPassWord = null;
    target.mCbAutoLogin = null;
    target.mTvForgetPwd = null;
    target.mBtnLogin = null;
  }
}
