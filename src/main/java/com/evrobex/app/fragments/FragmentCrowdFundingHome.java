/*
 * Hosts six crowdfunding pages as tabs. onCreateView binds the views, sets the toolbar title and
 * calls initPager, which builds the page fragments, puts them in a ViewPager through
 * AdTabPagerAdapter, attaches the tab strip and then styles it.
 */
package com.evrobex.app.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.evrobex.app.R;
import com.evrobex.app.adapter.AdTabPagerAdapter;
import com.evrobex.app.config.Constants;

import java.util.ArrayList;
import java.util.List;

public class FragmentCrowdFundingHome extends Fragment {

    /**
     * Titles by position: entry i labels the fragment added at position i in initPager, so both
     * lists must keep the same order and the same length of six.
     */
    private static final String[] TAB_TITLES = {"众筹购物","即将开奖","购物车","众筹晒单","我要晒单","已经开奖"};

    @InjectView(R.id.tabstrip_fragment_video_title)
    PagerSlidingTabStrip mTabStrip;

    @InjectView(R.id.vp_video_fragment_content)
    ViewPager mViewPager;

    private FragmentManager fragmentManager;

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_ad, null);
        ButterKnife.inject(this,rootview);
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText("众筹购物");

        initPager();
        return rootview;

    }

    private void initTabsValue() {

        mTabStrip.setShouldExpand(true);
        mTabStrip.setDividerColor(Color.TRANSPARENT);
        // The dp and sp values become whole pixels through LOCAL_DISPLAY_METRICS; at density 2.0,
        // 1 dp gives 2 px and 4 dp gives 8 px, and the int cast drops any fraction.
        mTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                Constants.LOCAL_DISPLAY_METRICS));
        mTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                Constants.LOCAL_DISPLAY_METRICS));
        mTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                Constants.LOCAL_DISPLAY_METRICS));
        mTabStrip.setIndicatorColor(getResources().getColor(R.color.blue_qq));
        mTabStrip.setTabBackground(0);
    }

    private void initPager(){
        List<Fragment> listfragents = new ArrayList<Fragment>();

        listfragents.add(new FragmentCrowdFunding());
        listfragents.add(new FragmentOpenningLuck());
        listfragents.add(new FragmentShopCart());
        listfragents.add(new FragmentShowOrder());
        listfragents.add(new FragmentMyLuck());
        listfragents.add(new FragmentOpennedLuck());

        // The child fragment manager makes the pages nested fragments owned by this one.
        mViewPager.setAdapter(new AdTabPagerAdapter(getChildFragmentManager(), TAB_TITLES,listfragents));
        // The adapter is set first, because the strip takes its tabs from the pager's adapter; the
        // styling in initTabsValue follows.
        mTabStrip.setViewPager(mViewPager);
        initTabsValue();
    }


    public void onDestroyView(){
        super.onDestroyView();
        ButterKnife.reset(this);
    }

}
