package com.umeng.ad;

import android.view.View;

/**
 * Forward button: the next page of the history, if any.
 */
class g implements View.OnClickListener {
	private final AdDetailActivity activity;

	g(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoForward()) {
			activity.webView.goForward();
		}
	}
}
