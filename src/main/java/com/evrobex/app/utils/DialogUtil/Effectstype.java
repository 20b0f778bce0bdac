/*
 * Entry animations for NiftyDialogBuilder. Its onShow calls start, which slides and fades the
 * dialog frame in.
 */
package com.evrobex.app.utils.DialogUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 对话框出现时的动画效果
 */
public enum Effectstype {
    /** 从左侧滑入并淡入 */
    Slideleft;

    /**
     * The view slides in from one full screen width to the left while fading in, both over the
     * same duration, e.g. x goes from -1080 to 0 on a 1080 px screen.
     */
    void start(View view, long duration) {
        AnimatorSet set = new AnimatorSet();
        float width = view.getResources().getDisplayMetrics().widthPixels;
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", -width, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        set.setDuration(duration);
        set.start();
    }
}
