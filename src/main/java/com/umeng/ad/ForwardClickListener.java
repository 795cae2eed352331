package com.umeng.ad;

import android.view.View;

/**
 * Forward button: the next page of the history, if any.
 */
class ForwardClickListener implements View.OnClickListener {
	private final AdDetailActivity activity;

	ForwardClickListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Checked first so a click at the end of the history does nothing.
		if (activity.webView.canGoForward()) {
			activity.webView.goForward();
		}
	}
}
