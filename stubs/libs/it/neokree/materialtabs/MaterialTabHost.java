/*
 * Stand-in for the MaterialTabs library (it.neokree.materialtabs), which no registry here serves: a
 * small working tab strip. Own code written from this app's callers, with only the members the
 * app calls.
 */
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs. The first tab added is shown selected; a tap on another tab selects
 * it and tells the listeners, a tap on the selected one reports a reselection.
 */
public class MaterialTabHost extends LinearLayout {

    private final List<MaterialTab> mTabs = new ArrayList<>();
    private int mSelected = -1;

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    public void addTab(final MaterialTab tab) {
        tab.setPosition(mTabs.size());
        mTabs.add(tab);
        tab.getView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tab.getPosition() == mSelected) {
                    if (tab.getTabListener() != null) {
                        tab.getTabListener().onTabReselected(tab);
                    }
                } else {
                    setSelectedNavigationItem(tab.getPosition());
                }
            }
        });
        addView(tab.getView(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (mSelected < 0) {
            mSelected = 0;
            tab.setActive(true);
        }
    }

    /** Selects the tab at position; nothing happens if it is already the selected one. */
    public void setSelectedNavigationItem(int position) {
        if (position < 0 || position >= mTabs.size() || position == mSelected) {
            return;
        }
        MaterialTab old = mSelected >= 0 ? mTabs.get(mSelected) : null;
        MaterialTab tab = mTabs.get(position);
        mSelected = position;
        if (old != null) {
            old.setActive(false);
        }
        tab.setActive(true);
        if (old != null && old.getTabListener() != null) {
            old.getTabListener().onTabUnselected(old);
        }
        if (tab.getTabListener() != null) {
            tab.getTabListener().onTabSelected(tab);
        }
    }
}
