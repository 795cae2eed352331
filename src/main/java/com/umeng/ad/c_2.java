package com.umeng.ad;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the progress bar from reaching the page below it.
 */
class c_2 implements View.OnTouchListener {
	private final AdDetailActivity activity;

	c_2(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
