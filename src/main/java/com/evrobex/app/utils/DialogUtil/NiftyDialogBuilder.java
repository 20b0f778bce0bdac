/*
 * A Dialog that builds its own frame in code: a dark title bar, hidden until a title is given,
 * above a content area that setContentView fills. The with methods set the title, colour, effect
 * and duration, and return the same dialog for chaining. When the dialog is shown, onShow plays
 * the chosen Effectstype on the whole frame. Effect and duration are read only in onShow, so they
 * must be set before show.
 */
package com.evrobex.app.utils.DialogUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带标题栏和出场动画的对话框；setContentView 设置标题下方的内容
 */
public class NiftyDialogBuilder extends Dialog implements DialogInterface.OnShowListener {

    private static final int TITLE_BACKGROUND = 0xFF3C3C3C;

    private LinearLayout mMainView;
    private TextView mTitle;
    private FrameLayout mContent;
    private Effectstype mEffect;
    /**
     * -1 means unset, and onShow then uses 300 ms.
     */
    private int mDuration = -1;

    public NiftyDialogBuilder(Context context) {
        super(context);
        // This must come before the super.setContentView below, because window features cannot be
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mMainView = new LinearLayout(context);
        mMainView.setOrientation(LinearLayout.VERTICAL);
        mMainView.setBackgroundColor(Color.WHITE);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setBackgroundColor(TITLE_BACKGROUND);
        mTitle.setPadding(dp(16), dp(12), dp(16), dp(12));
        mTitle.setVisibility(View.GONE);
        mMainView.addView(mTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mContent = new FrameLayout(context);
        mMainView.addView(mContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // super is used because this class's own setContentView only fills the content frame.
        super.setContentView(mMainView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Transparent window background, width at 90% of the screen and height wrapping the
        // content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.9),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog listens to its own show event so that it can start the animation.
        setOnShowListener(this);
    }

    /**
     * Returns a new dialog on every call; no instance is shared.
     */
    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context);
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        mTitle.setText(title);
        // A null title hides the bar again, and any non-null text, even empty, shows it.
        mTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withTitleColorInt(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        mEffect = type;
        return this;
    }

    public NiftyDialogBuilder withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    /**
     * 设置标题下方的内容
     */
    @Override
    public void setContentView(View view) {
        // Replaces whatever is in the frame, so repeated calls keep only the last view, and the
        // title bar is untouched. Only this View overload is redirected; other setContentView
        // overloads behave as in Dialog.
        mContent.removeAllViews();
        mContent.addView(view);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // With no effect there is no animation, and a duration of 0 is passed through as it is.
        if (mEffect != null)
            mEffect.start(mMainView, mDuration < 0 ? 300 : mDuration);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
