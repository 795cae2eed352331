/*
 * Holds the gift menu's ad state: setFetchAdsIconCb starts an AdsImgFetchTask for this app's
 * suggest list, keeps the ad it returns and forwards it, and onClickAds later opens that ad or the
 * default package. initYhAds must come first, since both the feed URL and the click use mContext,
 * and setAdsIconPath must come before the fetch, because the path is handed to the task when it
 * starts.
 */
package com.lantavel.yhadsmodule;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.android.common.inbuymodule.SuggestApkUtils;
import com.lantavel.common.thememodule.network.RemoteRequestFactory;
import com.lantavel.common.thememodule.utils.AppUtils;
import com.lantavel.yhadsmodule.ads.AdsImgFetchTask;
import com.lantavel.yhadsmodule.ads.IAdInfo;

/**
 * The gift menu's ad: fetched from the ads feed once a listener is set, opened on a click, or the
 * default package's store page when no ad came.
 */
public class YhAdsEntry {
    private Context mContext = null;
    private String mPosition = null;
    private int mWidth = 0;
    private int mHeight = 0;
    private String mChannel = null;
    private String mDefaultPkg = null;
    private String mAdsIconPath = null;
    /**
     * Null until a fetch delivers an ad; it is written on the main thread, where the task posts
     * its result.
     */
    private IAdInfo mAdInfo = null;

    public void setPosition(String position) {
        mPosition = position;
    }

    public void initYhAds(Context context, int width, int height, String channel) {
        mContext = context;
        mWidth = width;
        mHeight = height;
        mChannel = channel;
    }

    public void setDefaultPkg(String pkg) {
        mDefaultPkg = pkg;
    }

    public void setAdsIconPath(String path) {
        mAdsIconPath = path;
    }

    public void setFetchAdsIconCb(final AdsImgFetchTask.OnGetFinishListener listener) {
        // The feed URL is built from this app's id.
        String url = RemoteRequestFactory.assembleGetThemeSuggestListUrl(AppUtils.getAppId(mContext));
        // Each call starts a new thread, so after several calls the ad that arrives last is the
        // one kept.
        new AdsImgFetchTask(mContext, url, mAdsIconPath, new AdsImgFetchTask.OnGetFinishListener() {
            @Override
            public void onFinish(IAdInfo ads) {
                mAdInfo = ads;
                // The ad is stored before the caller hears of it, so a click made from within the
                // callback already opens it.
                listener.onFinish(ads);
            }
        }).start();
    }

    public Drawable getAdsIcon(IAdInfo ads) {
        // Null when there is no ad or no saved image.
        if (ads == null || ads.getImgPath() == null) {
            return null;
        }
        return Drawable.createFromPath(ads.getImgPath());
    }

    public void onClickAds() {
        // The ad's install source wins; the default package is used only while no ad has come.
        String source = (mAdInfo != null) ? mAdInfo.getData() : mDefaultPkg;
        // The app's own package becomes utm_source when a referrer has to be built.
        SuggestApkUtils.doSuggestAppAction(mContext, source, mContext.getPackageName());
    }
}
