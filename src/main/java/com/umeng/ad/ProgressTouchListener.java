package com.umeng.ad;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the progress bar from reaching the page below it.
 */
class ProgressTouchListener implements View.OnTouchListener {
	private final AdDetailActivity activity;

	ProgressTouchListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch, so nothing under the bar receives it.
		return true;
	}
}
