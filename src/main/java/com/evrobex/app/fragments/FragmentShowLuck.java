/*
 * Fragment that only inflates the fragment_myinfo layout with no parent, so root layout params are
 * ignored; it has no logic of its own.
 */
package com.evrobex.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrobex.app.R;

public class FragmentShowLuck extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myinfo, null);
    }
}
