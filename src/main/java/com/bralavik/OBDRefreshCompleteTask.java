/*
 * Runs after the pull-to-refresh delay: it asks the OBD fragment to reload its data, then closes
 * the refresh header.
 */
package com.bralavik;

    class OBDRefreshCompleteTask implements Runnable {
    	OBDRefreshHandler handler;
    	
    	OBDRefreshCompleteTask(OBDRefreshHandler handler) {
    		this.handler = handler;
    	}
    	
        @Override
        public void run() {
        	handler.obd.reloadData();
        	handler.obd.refreshLayout.refreshComplete();
        }
    }
