/*
 * Stand-in for the MaterialTabs library (it.neokree.materialtabs), which no registry here serves:
 * own code written from this app's callers, with only the members the app calls.
 */
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One tab of a {@link MaterialTabHost}: an icon with a bar under it that shows the selected tab.
 * Made by {@link MaterialTabHost#newTab()}; its position is its index in the host.
 */
public class MaterialTab {

    private static final int INDICATOR_COLOR = Color.rgb(0xFF, 0x98, 0x00);

    private final FrameLayout mView;
    private final ImageView mIcon;
    private final View mIndicator;
    private MaterialTabListener mListener;
    private int mPosition;

    MaterialTab(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mView = new FrameLayout(context);
        mView.setClickable(true);

        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int pad = (int) (8 * density);
        mIcon.setPadding(pad, pad, pad, pad);
        mView.addView(mIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mIndicator = new View(context);
        mIndicator.setBackgroundColor(INDICATOR_COLOR);
        mView.addView(mIndicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (3 * density), Gravity.BOTTOM));
        setActive(false);
    }

    public MaterialTab setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        mListener = listener;
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    MaterialTabListener getTabListener() {
        return mListener;
    }

    View getView() {
        return mView;
    }

    void setActive(boolean active) {
        mView.setSelected(active);
        mIcon.setAlpha(active ? 1f : 0.5f);
        mIndicator.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }
}
