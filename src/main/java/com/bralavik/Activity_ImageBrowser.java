/*
 * Shows one image full-screen and closes on a tap anywhere in the content. The intent's path and
 * url extras go to ImageUtils.displayImage, which uses the local file when it exists and the URL
 * otherwise.
 */
package com.bralavik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.misadex.ImageUtils;
import com.bralavik.utils.BaseActivity;

public class Activity_ImageBrowser extends BaseActivity {

    private ImageView imageView;
    /**
     * Key for the local file path extra; a path that does not exist falls back to the URL.
     */
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        initViews();

        imageView = (ImageView) findViewById(R.id.imageView);
        findViewById(R.id.relContent).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        Intent intent = getIntent();
        String path = intent.getStringExtra(EXTRA_PATH);
        String url = intent.getStringExtra(EXTRA_URL);
        // Either extra may be null, and displayImage picks which one to use.
        ImageUtils.displayImage(imageView, path, url);
    }
}
