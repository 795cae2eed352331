package com.umeng.ad;

import android.view.View;

/**
 * Refresh button: reloads the page.
 */
class e implements View.OnClickListener {
	private final AdDetailActivity activity;

	e(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}
}
