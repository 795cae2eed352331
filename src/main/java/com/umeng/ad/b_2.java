package com.umeng.ad;

import android.view.animation.Animation;

/**
 * Finishes the ad page once its exit animation has run.
 */
class b_2 implements Animation.AnimationListener {
	private final AdDetailActivity activity;

	b_2(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
