/*
 * Runnable that scrolls the pager view back to page 0 with animation.
 */
package com.landavo.ads.view;

final class ResetPageTask implements Runnable {
	final AdPagerView view;
	
	ResetPageTask(AdPagerView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		view.viewPager.setCurrentItem(0, true);
	}
}
