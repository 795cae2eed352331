/*
 * Reloads the ad page's current WebView page on each click, leaving its back and forward history
 * as it is.
 */
package com.umeng.ad;

import android.view.View;

/**
 * Refresh button: reloads the page.
 */
class RefreshClickListener implements View.OnClickListener {
	private final AdDetailActivity activity;

	RefreshClickListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}
}
