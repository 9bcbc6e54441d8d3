/*
 * Pages through a list of OneRecommends records with one IndexFragment per record. When the list
 * is null or empty, it shows a single IndexNoNetWorkFragment instead, whose retry reaches the
 * AdapterListener through NoNetWorkListener. setRecommends reconciles the fragment list with a new
 * record list in place. getItemPosition returns POSITION_NONE, so after notifyDataSetChanged the
 * ViewPager re-queries every page.
 */
package com.selnedex.enjoyeveryday.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ta.common.LogUtil;
import com.ta.common.EmptyUtil;
import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.ui.index.IndexFragment;
import com.selnedex.enjoyeveryday.ui.index.IndexNoNetWorkFragment;

import java.util.LinkedList;
import java.util.List;

public class RecommendPagerAdapter extends FragmentPagerAdapter{
    private FragmentManager fragmentManager;
    private LinkedList<Fragment> fragments;
    private List<OneRecommends > recommends;
    /**
     * Package-private so NoNetWorkListener can read it; it stays null until setListener is called.
     */
    AdapterListener listener;
    public RecommendPagerAdapter(FragmentManager fm, List<OneRecommends> recommends) {
        super(fm);
        fragmentManager = fm;
        fragments = new LinkedList<Fragment>();
        this.recommends = recommends;
        if (EmptyUtil.isEmpty(recommends)) {
            IndexNoNetWorkFragment f = IndexNoNetWorkFragment.newInstance();
            f.setRetryListener(new NoNetWorkListener(this));
            fragments.add(f);
            return;
        }
        for (OneRecommends r : recommends) {
            fragments.add(IndexFragment.newInstance(r));
        }
    }
    public OneRecommends getRecommend(int position) {
        // A null or empty list yields null; a position past the end of a non-empty list still
        // throws.
        return EmptyUtil.isEmpty(recommends) ? null : recommends.get(position);
    }
    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }
    public void setRecommends(List<OneRecommends > recommends) {
        // A null or empty new list is ignored, which keeps the current pages, including the
        // no-network page.
        if (EmptyUtil.isEmpty(recommends)) {
            return;
        }
        this.recommends = recommends;
        // Runs up to the longer of the two lists. With only the no-network page and 3 records,
        // index 0 removes that fragment from the manager and replaces it, then indices 1 and 2
        // append new IndexFragments. With 3 IndexFragments and 1 record, index 0 is rebound and
        // the other two are removed. i-- keeps i on the same index because each remove shifts the
        // later fragments left.
        for (int i = 0 ; i < recommends.size() || i < fragments.size() ; i++ ) {
            if (i < recommends.size() && i < fragments.size()) {
                if (fragments.get(i) instanceof IndexFragment) {
                    ((IndexFragment) fragments.get(i)).setRecommend(recommends.get(i));
                    ((IndexFragment) fragments.get(i)).bindData();
                    LogUtil.log("123", "刷新当前indexfragment");
                }else {
                    fragmentManager.beginTransaction().remove(fragments.get(i)).commitNowAllowingStateLoss();
                    fragments.set(i, IndexFragment.newInstance(recommends.get(i)));
                    LogUtil.log("123", "删除IndexNoNetWorkFragment并添加IndexFragment");
                }

            } else if (i > fragments.size() - 1){
                fragments.add(IndexFragment.newInstance(recommends.get(i)));
                LogUtil.log("123", "添加indexfragment");
            } else {
                fragments.remove(i--);
                LogUtil.log("123", "删除indexfragment");
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
