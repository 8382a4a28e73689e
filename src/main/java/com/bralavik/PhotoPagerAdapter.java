/*
 * Supplies full-size store photos to the gallery pager, one inflated page per entry of the
 * activity's photoList. instantiateItem starts loading the image URL at that index with its own
 * progress bar and returns the page View itself, which isViewFromObject compares and destroyItem
 * removes.
 */
package com.bralavik;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bralavik.utils.IntentHelper;

class PhotoPagerAdapter extends PagerAdapter {
    final Activity_StoreInfo activity;

    PhotoPagerAdapter(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null photoList counts as zero pages instead of throwing.
        return activity.photoList == null ? 0 : activity.photoList.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View currentItem = activity.getLayoutInflater().inflate(R.layout.storeinfo_viewpager_image, null);
        ImageView image = (ImageView) currentItem.findViewById(R.id.imgPhoto);
        ProgressBar loading = (ProgressBar) currentItem.findViewById(R.id.imgPhotoLoading);
        IntentHelper.displayImageFull(true, activity.photoList.optString(position), image, 0, loading, false, -1, -1, true, -1);
        // The same View is returned as the page object so destroyItem can remove exactly this view
        // later.
        container.addView(currentItem, 0);
        return currentItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
