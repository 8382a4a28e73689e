/*
 * Pre-step hook for adding a car; onCallEarliest does nothing, so nothing changes on screen
 * beforehand.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;

class CarAddPreTask implements CallEarliest<Void> {
    final Activity_CarAdd activity;

    CarAddPreTask(Activity_CarAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onCallEarliest() {
    }
}
