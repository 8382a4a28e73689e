/*
 * Receives the navigation engine's start, success and failure events during init, and acts on none
 * of them.
 */
package com.bralavik;

import com.baidu.navisdk.BNaviEngineManager;

class NaviInitListener implements BNaviEngineManager.NaviEngineInitListener {
    final Activity_Init activity;

    NaviInitListener(Activity_Init activity) {
        this.activity = activity;
    }

    @Override
    public void engineInitStart() {

    }

    @Override
    public void engineInitSuccess() {

    }

    @Override
    public void engineInitFail() {

    }
}
