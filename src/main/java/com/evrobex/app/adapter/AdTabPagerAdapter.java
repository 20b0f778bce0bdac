/*
 * Gives a ViewPager its tab titles and fragments from a title array and a fragment list. The page
 * count comes from mTitles alone. For example, three titles with two fragments make three pages,
 * and getItem(2) returns null.
 */
package com.evrobex.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

//广告界面，viewPager的适配器
public class AdTabPagerAdapter extends FragmentPagerAdapter {
    public String[] mTitles;
    public List<Fragment> mFragments;
    public AdTabPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // With null mTitles the title falls back to the superclass, though getCount then reports 0
        // pages.
        return mTitles != null ? mTitles[position] : super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments != null && position < mFragments.size() ?
                mFragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return mTitles != null ? mTitles.length : 0;
    }
}
