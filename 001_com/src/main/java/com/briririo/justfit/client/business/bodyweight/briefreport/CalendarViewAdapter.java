/*
 * Feeds a fixed array of views to a ViewPager that reports an effectively endless count, cycling
 * through the array by position.
 */
package com.briririo.justfit.client.business.bodyweight.briefreport;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 日历滑动页适配器
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter{
    public static final String TAG = "CalendarViewAdapter";
    private V[] views;

    public CalendarViewAdapter(V[] views) {
        super();
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so once every view is attached, the one to reuse is
        // detached before being added again; with 3 views, position 4 reuses views[1].
        if (((ViewPager)container).getChildCount() == views.length)
        {
            ((ViewPager) container).removeView(views[position % views.length]);
        }
        ((ViewPager) container).addView(views[position % views.length], 0);
        return views[position % views.length];
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == (object);
    }
    @Override
    public void destroyItem(ViewGroup view, int position, Object object)
    {
        ((ViewPager)view).removeView((View) view);

    }
    public V[] getAllItems() {
        return views;
    }
}
