/*
 * Reposts itself every 500 ms until CityManager.located is true or retryCount reaches 10, then
 * calls initData. Starting from a retryCount of 0, startup waits at most about five seconds for a
 * location.
 */
package com.bralavik;

import com.bralavik.utils.CityManager;

class WaitReadyRunnable implements Runnable {
    final Activity_Init activity;

    WaitReadyRunnable(Activity_Init activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.retryCount < 10
                && !CityManager.located) {
            this.activity.retryCount++;
            this.activity.handler.postDelayed(this, 500);
        } else {
            this.activity.initData();
        }
    }
}
