/*
 * Feeds an AdPagerView one page per ad item. Each page is a view the AdGroup builds from its item
 * in the item layout, with the pager's config, and each page the pager drops is handed back to the
 * group through handleView. The constructor keeps the list it is given rather than a copy, so the
 * list's size at each getCount call is the page count.
 */
package com.landavo.ads.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.landavo.ads.AdGroup;
import com.landavo.ads.AdItem;

import java.util.ArrayList;

/**
 * One page per ad item, built by the group in the item layout; a page leaving the pager goes back
 * to the group.
 */
final class AdPagerAdapter extends PagerAdapter {
    final AdPagerView pager;
    final ArrayList<AdItem> items;
    final AdGroup group;
    final int itemLayout;

    AdPagerAdapter(AdPagerView pager, ArrayList<AdItem> items, AdGroup group, int itemLayout) {
        this.pager = pager;
        this.items = items;
        this.group = group;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is the page's key object, which isViewFromObject relies on by comparing
        // identity.
        View view = group.createView(items.get(position), itemLayout, pager.config);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // It leaves the container first, and only then goes back to the group.
        group.handleView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
