package com.umeng.ad;

import android.view.View;

/**
 * Close button.
 */
class d_2 implements View.OnClickListener {
	private final AdDetailActivity activity;

	d_2(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeWithAnimation();
	}
}
