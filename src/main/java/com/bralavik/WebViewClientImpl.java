package com.bralavik;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link taps inside the browser screen's WebView instead of handing them to another app.
 */
class WebViewClientImpl extends WebViewClient {
	final Activity_WebBrowser activity;

	WebViewClientImpl(Activity_WebBrowser activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the app has handled the URL, and loadUrl opens it in
		// this same view.
		view.loadUrl(url);
		return true;
	}
}
