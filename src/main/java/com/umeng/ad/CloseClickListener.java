/*
 * Hands a close-button click to the ad page, leaving how it leaves the screen to
 * closeWithAnimation.
 */
package com.umeng.ad;

import android.view.View;

/**
 * Close button.
 */
class CloseClickListener implements View.OnClickListener {
	private final AdDetailActivity activity;

	CloseClickListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeWithAnimation();
	}
}
