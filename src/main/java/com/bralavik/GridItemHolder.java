package com.bralavik;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder
{
    final MaintenanceGridAdapter2 adapter;

    ImageView picture;
    TextView name;

    GridItemHolder(MaintenanceGridAdapter2 adapter)
    {
        this.adapter = adapter;
    }
}
