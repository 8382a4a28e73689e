/*
 * Keeps the photo counter in step with the gallery pager by showing a one-based position over the
 * photo count whenever a page is selected.
 */
package com.bralavik;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final Activity_StoreInfo activity;

    PhotoPageChangeListener(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so the third of five photos reads "3/5".
        activity.photoPosition.setText((position + 1) + "/" + activity.photoList.length());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
