/*
 * Base fragment whose subclass sets a layout through setLayoutId before the view is created.
 * onCreateView inflates that layout against the container without attaching it, binds views with
 * ButterKnife, then calls the subclass's initData. onDestroyView clears the bindings.
 */
package com.evrobex.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 基础fragment类
 */

public abstract class SingleFragment extends Fragment {
    /**
     * Must hold a valid layout resource id before onCreateView runs, or inflation fails.
     */
    protected int mLayoutId;

    protected boolean isUpdateView;
    protected boolean isLoaded;
    protected ViewGroup mContainer;
    protected LayoutInflater mInflater;
    protected View v;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLoaded = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = container;
        mInflater = inflater;
        v = getAbstractView();
        ButterKnife.inject(this, v);
        initData();
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    protected abstract void initData();

    public int getLayoutId() {
        return mLayoutId;
    }

    public void setLayoutId(int layoutId) {
        this.mLayoutId = layoutId;
    }

    /**
     * Passing the container with attachToRoot false gives the root its layout params, while the
     * fragment manager does the attaching.
     */
    private View getAbstractView() {
        return mInflater.inflate(getLayoutId(), mContainer, false);
    }
}
