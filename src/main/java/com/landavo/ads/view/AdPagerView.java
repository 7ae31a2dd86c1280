package com.landavo.ads.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.landavo.ads.AdConfig;
import com.landavo.ads.AdGroup;
import com.landavo.ads.AdItem;
import com.landavo.core.SdkHelper;

import java.util.ArrayList;

/**
 * Built only through create(), which inflates layoutId into this frame. The layout must contain a
 * ViewPager tagged "view_pager", or the cast and the later pager calls fail.
 */
public final class AdPagerView extends FrameLayout {
	AdConfig config;
	int mode;
	HideListener hideListener;
	ViewPager viewPager;
	
	/**
	 * One shared instance, so cancelOnMain removes exactly the callback that runOnMainDelayed
	 * posted.
	 */
	Runnable resetTask = new ResetPageTask(this);
	
	public static AdPagerView create(Context context, AdGroup group, int mode, int itemLayoutId, int layoutId,
									 ArrayList<AdItem> items, AdConfig config, HideListener listener) {
		AdPagerView pagerView = new AdPagerView(context);
		LayoutInflater.from(context).inflate(layoutId, pagerView, true);
		pagerView.mode = mode;
		pagerView.config = config;
		pagerView.viewPager = (ViewPager) pagerView.findViewWithTag("view_pager");
		pagerView.viewPager.setClipToPadding(false);
		pagerView.viewPager.setAdapter(new AdPagerAdapter(pagerView, items, group, itemLayoutId));
		pagerView.setHideListener(listener);
		return pagerView;
	}
	
	private AdPagerView(Context context) {
		super(context);
	}
	
	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (viewPager.getParent() == null) {
			// Attached again after a detach: the pager, its pages and its listener come back.
			addView(viewPager);
			viewPager.setAdapter(viewPager.getAdapter());
			setHideListener(hideListener);
		}
		switch (mode) {
			case 1:
				// start on the second page and slide back to the first one after a delay
				viewPager.setCurrentItem(1);
				// Cancel first so that reattaching does not queue a second reset.
				SdkHelper.cancelOnMain(resetTask);
				SdkHelper.runOnMainDelayed(resetTask);
				break;
		}
	}
	
	public final void setHideListener(HideListener hideListener) {
		// A null listener installs no page listener, so onPageScrolled never reads a null
		// hideListener.
		if(hideListener != null) {
			this.hideListener = hideListener;
			viewPager.setOnPageChangeListener(new PageChangeListener(this));
		}
	}
	
	@Override
	protected final void onDetachedFromWindow() {
		// Dropping the listener stops scroll callbacks into a detached view; an attach restores
		// what is taken here.
		viewPager.setOnPageChangeListener(null);
		viewPager.removeAllViews();
		removeAllViewsInLayout();
		super.onDetachedFromWindow();
	}
	
}
