/*
 * Handles a scanned link on the capture screen: the app's tag-link handler gets it first, and only
 * if it returns false is the path opened in a web browser.
 */
package com.bralavik;

import com.bralavik.utils.IntentHelper;

 class ScanLinkRunnable implements Runnable {
	final Activity_Capture owner;
	final String path;
	
	 ScanLinkRunnable(Activity_Capture owner, String path){
		this.owner = owner;
		this.path = path;
	}
	@Override
	public void run() {
		if (!IntentHelper.handleTagLink(owner.activity, path)) {
        	IntentHelper.openWebBrowser(owner.activity, path);
        }
	}
}
