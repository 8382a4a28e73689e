/*
 * Caches the views of one maintenance schedule row. MaintenanceScheduleAdapter fills them once at
 * inflation and reuses them through the row's tag.
 */
package com.bralavik;

import android.view.View;
import android.widget.TextView;

import koc.common.module.Module_GridView;

class ScheduleItemHolder
{
    final MaintenanceScheduleAdapter adapter;

    Module_GridView itemList;
    TextView mileage;
    View current;
    TextView currentMileage;
    View point;
    View line;
    View currentPoint;
    View priceTitle;
    TextView price;
    TextView maintenanceGo;

    ScheduleItemHolder(MaintenanceScheduleAdapter adapter)
    {
        this.adapter = adapter;
    }
}
