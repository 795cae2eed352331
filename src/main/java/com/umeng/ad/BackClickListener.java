package com.umeng.ad;

import android.view.View;

/**
 * Back button: the previous page of the history, if any.
 */
class BackClickListener implements View.OnClickListener {
	private final AdDetailActivity activity;

	BackClickListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Checked first so a click with no history does nothing.
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		}
	}
}
