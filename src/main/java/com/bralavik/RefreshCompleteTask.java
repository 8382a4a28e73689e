/*
 * Closes the maintenance page's pull-to-refresh header once the delay posted by
 * MaintenanceRefreshHandler has passed.
 */
package com.bralavik;

    class RefreshCompleteTask implements Runnable {
    	MaintenanceRefreshHandler handler;
    	
    	RefreshCompleteTask(MaintenanceRefreshHandler handler) {
    		this.handler = handler;
    	}
    	
        @Override
        public void run() {
            handler.maintenance.refreshLayout.refreshComplete();
        }
    }
