/*
 * Base for fragments, adding a helper that hides the soft keyboard for the host activity's focused
 * view.
 */
package com.evrobex.app.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * 软键盘打开时将其收起
     */
    protected void checkSoftInput() {
        // A detached fragment has no activity, so the method returns without doing anything.
        if (getActivity() == null)
            return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (imm != null && imm.isActive() && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
