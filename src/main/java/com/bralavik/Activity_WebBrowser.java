/*
 * Opens the URL from the "Url" extra in a progress web view with JavaScript, zoom and DOM storage
 * turned on. Navigation is handed to WebViewClientImpl. After the base teardown, onDestroy stops
 * loading, clears the history and destroys the view.
 */
package com.bralavik;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.bralavik.utils.BaseActivity;

import koc.common.module.Module_ProgressWebView;
import koc.common.utils.CommonUtils;

/**WebView Class - 浏览器*/
public class Activity_WebBrowser extends BaseActivity {

	Module_ProgressWebView webView;

	String url = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webbrowser);

		this.initViews();

		// finish only schedules the close, so with no Url extra the setup below still runs with
		// url left null.
		if(getIntent().getStringExtra("Url") != null) {
			url = getIntent().getStringExtra("Url");
		} else {
			CommonUtils.showToask(this.context, "无效参数");
			this.finish();
		}

		webView = (Module_ProgressWebView) findViewById(R.id.webBrowser);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setDomStorageEnabled(true);
		// The software layer type draws this view without hardware acceleration.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		webView.requestFocus();
		// Removes any JavaScript interface registered under this name before the first page loads.
		webView.removeJavascriptInterface("searchBoxJavaBredge_");

		WebViewClientImpl webViewClient = new WebViewClientImpl(Activity_WebBrowser.this);
		webView.setWebViewClient(webViewClient);
		webView.loadUrl(url);

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.stopLoading();
		webView.removeAllViews();
		webView.clearHistory();
		webView.destroy();
	}
}
