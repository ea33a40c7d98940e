package com.galdador.ehealth.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages made of ready views for a ViewPager. It is also the pager's page listener: when a row of page dots is
 * given, the dot of the current page is the selected one.
 */
public class PageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private final List<View> views;
    private final ViewGroup dots;

    public PageAdapter(List<View> views, ViewGroup dots) {
        this.views = views;
        this.dots = dots;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so the key and the view are one
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so a page view must not be attached anywhere else when
        // its page is created. destroyItem detaches it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached. It stays in the list and is added again when the pager comes
        // back to its page.
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Dot i belongs to page i. Without dots nothing happens, and a page beyond the last dot
        // leaves every dot unselected.
        if (dots != null) {
            for (int i = 0; i < dots.getChildCount(); i++) {
                dots.getChildAt(i).setSelected(i == position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
