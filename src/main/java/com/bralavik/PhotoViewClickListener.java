/*
 * Opens and closes the full-screen photo gallery: tapping the store photo shows it starting at
 * photo 1, tapping the gallery container hides it again.
 */
package com.bralavik;

import android.view.View;

class PhotoViewClickListener implements View.OnClickListener {
    final Activity_StoreInfo activity;

    PhotoViewClickListener(Activity_StoreInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //查看全部图片
            case R.id.imgPhoto:
                activity.photoListView.setVisibility(View.VISIBLE);
                // An offscreen limit of length minus one keeps every created page alive, e.g. 5
                // photos keep 4 neighbours around the current one.
                activity.photoPager.setOffscreenPageLimit(activity.photoList.length() - 1);
                activity.photoPager.setAdapter(activity.photoPagerAdapter);
                activity.photoPosition.setText("1/" + activity.photoList.length());
                break;
            //隐藏全部图片
            case R.id.relImgPhotoList:
                activity.photoListView.setVisibility(View.GONE);
                break;
        }
    }
}
