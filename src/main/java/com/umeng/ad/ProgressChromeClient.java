package com.umeng.ad;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Puts the page's loading progress onto the progress bar.
 */
class ProgressChromeClient extends WebChromeClient {
	private final AdDetailActivity activity;

	ProgressChromeClient(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// newProgress runs from 0 to 100, so the bar's maximum should stay 100.
		activity.progressBar.setProgress(newProgress);
	}
}
