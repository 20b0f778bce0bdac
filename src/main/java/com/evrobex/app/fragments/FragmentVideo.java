/*
 * Shows the video layout and has no behaviour of its own.
 */
package com.evrobex.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrobex.app.R;

public class FragmentVideo extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the parent is null, the layout_ attributes on the layout's root are ignored.
        return inflater.inflate(R.layout.fragment_video,null);
    }
}
