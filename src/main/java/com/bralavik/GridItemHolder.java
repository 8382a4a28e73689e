/*
 * Caches the image and label views of one maintenance grid cell, so a recycled cell skips
 * findViewById.
 */
package com.bralavik;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder
{
    final ManualGridAdapter adapter;

    ImageView picture;
    TextView name;

    GridItemHolder(ManualGridAdapter adapter)
    {
        this.adapter = adapter;
    }
}
