/*
 * Shows the map screen's default loading indicator from the earliest hook of an async task that
 * yields a ReturnValue.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class LoadingShowCallback implements CallEarliest<ReturnValue>
{
    final Activity_Map map;

    LoadingShowCallback(Activity_Map map)
    {
        this.map = map;
    }

    @Override
    public void onCallEarliest()
    {
        map.showDefaultLoading();
    }
}
