/*
 * Listener for banner events whose toasts are shown only when mTip is true. mTip starts false and
 * nothing in this class changes it. Apart from the toasts, it toggles the ad container passed to
 * setView: a no-fill failure hides it and an opened ad shows it.
 */
package com.android.common.inbuymodule;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * 展示广告各种状态的监听类
 * 
 *
 */
public class ToastAdListener extends AdListener {
	private boolean mTip = false;
	private Context mContext;
	private View mView;

	public ToastAdListener(Context context) {
		super();
		this.mContext = context;
	}
	
	/**
	 * Until this is called, mView stays null and the listener changes no visibility.
	 */
	public void setView(View v){
		mView = v;
	}

	@Override
	public void onAdLoaded() {
		if (mTip) {
			Toast.makeText(mContext, "onAdLoaded()", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Error codes not listed below leave this empty, so the toast reads "onAdFailedToLoad()".
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			// Only the no-fill case hides the container; the other errors leave the empty space
			// visible.
			if(mView!=null){
				mView.setVisibility(View.GONE);
			}
			break;
		}
		if (mTip) {
			Toast.makeText(mContext, String.format("onAdFailedToLoad(%s)", errorReason), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onAdOpened() {
		if (mTip) {
			Toast.makeText(mContext, "onAdOpened()", Toast.LENGTH_SHORT).show();
		}
		// This makes the container visible again if it was hidden, for example after an earlier
		// no-fill.
		if(mView!=null){
			mView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAdClosed() {
		if (mTip) {
			Toast.makeText(mContext, "onAdClosed()", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onAdLeftApplication() {
		if (mTip) {
			Toast.makeText(mContext, "onAdLeftApplication()", Toast.LENGTH_SHORT).show();
		}
	}
}
