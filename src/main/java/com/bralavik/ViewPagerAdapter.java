/*
 * Serves a fixed list of prebuilt views as pager pages, using each view itself as its page key.
 */
package com.bralavik;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	final Fragment_Main_User user;

	public ViewPagerAdapter(Fragment_Main_User user, List<View> list) {
		this.user = user;
		pages = list;
	}

	List<View> pages;

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A view matches its key because instantiateItem returns the very view it added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Index 0 inserts the page as the container's first child.
		container.addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The guard skips removal when the list has shrunk below the position being destroyed.
		if (position < pages.size())
			container.removeView(pages.get(position));
	}
}
