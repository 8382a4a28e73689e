/*
 * Pages the home fragment's storePhotoViews list through a ViewPager. Each page object is the
 * list's own view, added on instantiate and removed on destroy, so isViewFromObject can compare by
 * identity.
 */
package com.bralavik;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

    // ViewPager适配器
    class HomePagerAdapter extends PagerAdapter {
    	Fragment_Main_Home home;
    	
    	HomePagerAdapter(Fragment_Main_Home home){
    		this.home = home;
    	}
    	
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(home.storePhotoViews.get(position), 0);
            return home.storePhotoViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        	// A page can be destroyed at a position the list no longer has; such a position is
        	// skipped instead of throwing.
        	if (position < home.storePhotoViews.size()) {
        		container.removeView(home.storePhotoViews.get(position));
        	}
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return home.storePhotoViews == null ? 0 : home.storePhotoViews.size();
        }
    }
