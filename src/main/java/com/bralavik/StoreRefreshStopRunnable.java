/*
 * Posted by StoreRefreshHandler to end the pull-to-refresh animation on the fragment's ptrFrame
 * when it runs.
 */
package com.bralavik;

class StoreRefreshStopRunnable implements Runnable {
    final StoreRefreshHandler handler;

    StoreRefreshStopRunnable(StoreRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.ptrFrame.refreshComplete();// 刷新完成
    }
}
