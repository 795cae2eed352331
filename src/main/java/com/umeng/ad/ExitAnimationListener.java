package com.umeng.ad;

import android.view.animation.Animation;

/**
 * Finishes the ad page once its exit animation has run.
 */
class ExitAnimationListener implements Animation.AnimationListener {
	private final AdDetailActivity activity;

	ExitAnimationListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Finishing at the end, not the start, lets the exit animation play out first.
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
