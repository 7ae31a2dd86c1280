/*
 * Passes the scroll progress of the first page to the pager view's hide listener, and cancels the
 * pending reset task once the user scrolls beyond the second page.
 */
package com.landavo.ads.view;

import android.support.v4.view.ViewPager;

import com.landavo.core.SdkHelper;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final AdPagerView view;
	
	PageChangeListener(AdPagerView view) {
		this.view = view;
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if(position == 0) {
			view.hideListener.onProgress(positionOffset);
		} else {
			if (position > 1) {
				SdkHelper.cancelOnMain(view.resetTask);
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageSelected(int position) {}
}
