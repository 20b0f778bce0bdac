/*
 * Shows a points exchange screen with two tabs, an exchange list and an exchange history, each a
 * child fragment in a view pager. Selecting a tab moves the pager and swiping the pager selects
 * the matching tab, so both stay on the same index. It also sets the host activity's toolbar
 * title.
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

/*
* ===================积分兑换界面==================
* */
public class FragmentPoints extends Fragment implements MaterialTabListener {
    private FragmentADVideo mSubFragmentVideo;
    private FragmentADImage mSubFragmentImg;

    /**
     * Indexed alongside TAB_ICONS by the loop in initPager, so both arrays need the same length;
     * the titles go to the pager adapter while the tabs show only icons.
     */
    private static final String[] TAB_TITLES = {"兑换列表", "兑换历史"};
    /**
     * 设置TabPager数据
     */
    private static final int[] TAB_ICONS = {
            R.drawable.ad_showimg,
            R.drawable.ad_showvideo
    };
    @InjectView(R.id.materialTabHost)
    MaterialTabHost mTabhost;
    @InjectView(R.id.vp_video_fragment_content)
    ViewPager mViewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_ad_icon, container, false);
        ButterKnife.inject(this, rootview);
        // The host activity's layout must contain toolbar_title, since findViewById returns null
        // otherwise and setText would then fail.
        TextView title = (TextView) getActivity().findViewById(R.id.toolbar_title);
        title.setText("积分兑换");
        initPager();
        return rootview;

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initPager() {
        List<Fragment> listfragents = new ArrayList<>();
        // Order matters: page index i must match tab index i, since each listener passes positions
        // straight to the other.
        listfragents.add(new FragmentPointsProductList());//兑换列表
        listfragents.add(new FragmentPointsProductHistoryList());//兑换历史
        // The child fragment manager keeps the pages nested under this fragment rather than the
        // activity.
        mViewPager.setAdapter(new AdTabPagerAdapter(getChildFragmentManager(),TAB_TITLES,listfragents));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabhost.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        for (int i =0;i<TAB_TITLES.length;i++){
            // Each tab gets only the icon at its index and this fragment as listener, so tab
            // clicks reach onTabSelected.
            mTabhost.addTab(mTabhost.newTab().setIcon(getActivity().getResources().getDrawable(TAB_ICONS[i])).setTabListener(this));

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
