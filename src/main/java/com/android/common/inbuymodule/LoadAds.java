/*
 * Shows, hides or fills a RelativeLayout looked up by id with a Google Mobile Ads banner, gated by
 * an online switch value read through UpdateVersion. loadAds creates the banner on its first call
 * and returns it. The caller passes that AdView back on later calls, so the same banner is moved
 * into the new container instead of being rebuilt. The banner's ToastAdListener holds the
 * container so a no-fill result can hide it.
 */
package com.android.common.inbuymodule;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lantavel.yhadsmodule.utils.UpdateVersion;

public class LoadAds {

	public static void showAds(View v, int resId) {
		RelativeLayout adContainer = (RelativeLayout) v.findViewById(resId);
		if (adContainer != null)
			adContainer.setVisibility(View.VISIBLE);
	}

	public static void hideAds(View v, int resId) {
		RelativeLayout adContainer = (RelativeLayout) v.findViewById(resId);
		if (adContainer != null)
			adContainer.setVisibility(View.GONE);
	}

	public static AdView loadAds(Context context, AdView adView, View v,
			int resId, String showFlag, String adsIDKey, String adsIDValue) {

		try {
			String allow = UpdateVersion.getOnlineKeyValue(context, showFlag);
			RelativeLayout adContainer = (RelativeLayout) v.findViewById(resId);
			// A null switch value makes this call throw, and the outer catch then returns adView
			// unchanged.
			if (allow.equalsIgnoreCase("false")) {
				adContainer.setVisibility(View.GONE);
			} else if (!allow.equalsIgnoreCase("false")) {
				if (adView == null) {
					AdView adTemp = new AdView(context);
					try {
						String id = UpdateVersion.getOnlineKeyValue(context,
								adsIDKey);
						// A null or empty online id falls back to the adsIDValue passed in.
						if (id != null && id.length() > 0) {
							adTemp.setAdUnitId(id);
						} else {
							adTemp.setAdUnitId(adsIDValue);
						}
						adTemp.setAdSize(AdSize.BANNER);
						ToastAdListener adListener = new ToastAdListener(
								context);
						adTemp.setAdListener(adListener);
						LayoutParams lay = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						adContainer.addView(adTemp, lay);
						// The listener gets the container so that a later no-fill callback can
						// hide the whole ad area.
						adListener.setView(adContainer);
						AdRequest adRequest = new AdRequest.Builder().build();
						adTemp.loadAd(adRequest);
						adView = adTemp;
						Log.e("ADVIEW", "show");
					} catch (Exception e) {
						// Even a partly set-up banner is returned, so the next call takes the
						// reuse branch.
						adView = adTemp;
					}
				} else {
					// A view can have only one parent, so the old parent is emptied, including any
					// other children, before the banner is re-added.
					if (adView.getParent() != null) {
						((ViewGroup) adView.getParent()).removeAllViews();
					}
					LayoutParams lay = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					adContainer.addView(adView, lay);
				}
			}
		} catch (Exception e) {
		}
		return adView;
	}
}
