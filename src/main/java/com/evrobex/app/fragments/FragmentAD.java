/*
 * Shows a two-tab screen in which a MaterialTabHost and a ViewPager of two child fragments stay in
 * step. onCreateView inflates the layout, binds the views, sets the activity's toolbar title and
 * only then builds the pager, because initPager uses the bound fields. Swiping a page selects the
 * matching tab through the page listener, and tapping a tab moves the pager through onTabSelected.
 * onDestroyView releases the bound views.
 */
package com.evrobex.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrobex.app.R;
import com.evrobex.app.adapter.AdTabPagerAdapter;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe :  广告页，包含图片广告和视频广告两个标签
 */
public class FragmentAD extends Fragment implements MaterialTabListener {
    /**
     * Titles feed the pager adapter and set the tab count; TAB_ICONS is read by the same index, so
     * it needs at least as many entries.
     */
    private static final String[] TAB_TITLES = new String[]{"图片广告", "视频广告"};
    private static final int[] TAB_ICONS = {R.drawable.ad_showimg, R.drawable.ad_showvideo};
    @InjectView(R.id.materialTabHost)
    MaterialTabHost mTabhost;
    @InjectView(R.id.vp_video_fragment_content)
    ViewPager mViewPager;
    private FragmentADImage mSubFragmentImg;
    private FragmentADVideo mSubFragmentVideo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_ad_icon, container, false);
        ButterKnife.inject(this, rootview);
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText("收红包");
        initPager();
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPager() {

        List<Fragment> listfragents = new ArrayList<>();
        listfragents.add(new FragmentADImageMine());
        listfragents.add(new FragmentADVideoMine());

        // The child fragment manager ties the two pages' lifecycle to this fragment rather than to
        // the activity.
        mViewPager.setAdapter(new AdTabPagerAdapter(getChildFragmentManager(), TAB_TITLES, listfragents));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //Tab指示器状态改变
                mTabhost.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // insert one tab per title
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Tabs show only icons and report taps back to this fragment; adding them in title
            // order keeps tab position equal to page index, which onTabSelected relies on.
            mTabhost.addTab(
                    mTabhost.newTab()
                            .setIcon(getActivity().getResources().getDrawable(TAB_ICONS[i]))
                            .setTabListener(this)
            );

        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onTabSelected(MaterialTab materialTab) {
        mViewPager.setCurrentItem(materialTab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }

}
