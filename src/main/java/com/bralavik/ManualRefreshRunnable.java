/*
 * Delayed task that tells the manual's pull-to-refresh layout the refresh is complete, reaching it
 * through the handler that posted it.
 */
package com.bralavik;

class ManualRefreshRunnable implements Runnable {
    final ManualRefreshHandler handler;

    ManualRefreshRunnable(ManualRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.manual.refreshLayout.refreshComplete();
    }
}
