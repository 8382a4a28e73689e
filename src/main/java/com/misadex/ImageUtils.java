/*
 * Holds image helpers. compressImage subsamples a file, scales it to fit 500×500 and writes it to
 * a target path as a JPEG. recycleBitmap frees a bitmap and requests garbage collection.
 * displayImage loads into a view through the shared Universal Image Loader options, using a local
 * file when it exists.
 */
package com.misadex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bralavik.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageUtils {

    /**
     * Shared by every displayImage call: one placeholder for loading, empty and failed images,
     * memory and disk caching, RGB_565 bitmaps and a 100 ms fade-in.
     */
    private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.chat_common_empty_photo).showImageForEmptyUri(R.drawable.chat_common_empty_photo).showImageOnFail(R.drawable.chat_common_empty_photo).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).displayer(new FadeInBitmapDisplayer(100)).build();

    /**
     * Always returns targetPath, whether or not the file was written.
     */
    public static String compressImage(String filePath, String targetPath) {
        int width;
        int height;
        int heightScale;
        int widthScale;
        int max;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(filePath, options);
        int referenceWidth = 500;
        int referenceHeight = 500;

        if (options.outWidth > referenceWidth || options.outHeight > referenceHeight) {
            // For example, a 1200×800 image gives ceil(2.4)=3 and ceil(1.6)=2, so the sample size
            // is 3. The decoder may round that down to a power of two, which gives about 600×400.
            widthScale = (int) Math.ceil(options.outWidth * 1.0 / referenceWidth);
            heightScale = (int) Math.ceil(options.outHeight * 1.0 / referenceHeight);
            max = Math.max(widthScale, heightScale);
        } else {
            max = 1;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = max;
        // Returns null if the file cannot be decoded; then nothing is written.
        bm = BitmapFactory.decodeFile(filePath, options);
        if (bm == null) {
            return targetPath;
        }

        int currentWidth = bm.getWidth();
        int currentHeight = bm.getHeight();
        // The longer side is set to 500 and the other is scaled with integer division; square
        // images take the else branch. Continuing the example, 600×400 becomes 500×333.
        if (currentWidth > referenceWidth || currentHeight > referenceHeight) {
            if (currentWidth > currentHeight) {
                width = referenceWidth;
                height = referenceWidth * currentHeight / currentWidth;
            } else {
                height = referenceHeight;
                width = referenceHeight * currentWidth / currentHeight;
            }
        } else {
            width = currentWidth;
            height = currentHeight;
        }

        Bitmap scaled = Bitmap.createScaledBitmap(bm, width, height, false);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetPath);

            // JPEG quality 80; a file that cannot be opened is skipped and nothing is written.
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, fos);

        } catch (FileNotFoundException e) {
            // the target path is returned even if it could not be written
        } finally {
            // Runs whether or not the write succeeded.
            StreamUtils.closeQuietly(fos);
        }

        // If createScaledBitmap returned the same bitmap, the second call sees it already recycled
        // and skips it.
        recycleBitmap(scaled);
        recycleBitmap(bm);
        return targetPath;
    }

    /**
     * Accepts null and already-recycled bitmaps, and calls System.gc on every call.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();
    }

    public static void displayImage(ImageView imageView, String localFileName, String headImgPath) {
        ImageLoader imageLoader = ImageLoader.getInstance();

        if (localFileName != null && new File(localFileName).exists()) {
            imageLoader.displayImage("file://" + localFileName, imageView, displayOptions);
        } else {
            imageLoader.displayImage(headImgPath, imageView, displayOptions);
        }
    }

}
