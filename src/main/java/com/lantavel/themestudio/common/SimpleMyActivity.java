/*
 * Shows a screen whose two buttons open store listings for other apps, and whose options menu
 * holds a gift item driven by an ad entry. onCreate sets up the ad entry and registers a callback
 * that swaps the gift icon once an ad image is fetched. That callback and enableGiftAnim both read
 * mMenu, which only onCreateOptionsMenu sets. Button clicks go through rate, which uses the store
 * app when its package context can be created and a web details page otherwise. Resume and pause
 * are forwarded to the analytics agent.
 */
package com.lantavel.themestudio.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.lantavel.yhadsmodule.YhAdsEntry;
import com.lantavel.yhadsmodule.ads.AdsImgFetchTask;
import com.lantavel.yhadsmodule.ads.IAdInfo;
import com.lantavel.yhadsmodule.utils.UpdateVersion;
import com.umeng.analytics.MobclickAgent;

public class SimpleMyActivity extends Activity {
    /**
     * Package id plus a referrer query, appended raw to a details URI. The download click may
     * overwrite it with an online config value, and since the field is static the new value
     * persists for later instances.
     */
    private static String DEFAULT_PKG = "com.crazystudio.emoji.kitkat&referrer=utm_source%3Dreadlove";

    /**
     * Stays null until the menu is first created; the fetch callback checks it for this reason.
     */
    private Menu mMenu = null;
    private YhAdsEntry mAdsEntry = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.onError(this);

        mAdsEntry = new YhAdsEntry();

        mAdsEntry.setPosition("setting");
        mAdsEntry.initYhAds(this,
            632,
            820,
            "");
        mAdsEntry.setDefaultPkg(DEFAULT_PKG);
        // The trailing separator lets file names be appended directly to the cache directory path.
        mAdsEntry.setAdsIconPath(getCacheDir() + "/");

        mAdsEntry.setFetchAdsIconCb(new AdsImgFetchTask.OnGetFinishListener() {
            @Override
            public void onFinish(IAdInfo adsInfo) {
                // The fetch may finish before the menu is inflated; the null checks then skip the
                // icon change, and it is not retried.
                if (null != mMenu) {
                    MenuItem menuItem = mMenu.findItem(R.id.gift);
                    if (null != menuItem) {
                        Drawable drawable = mAdsEntry.getAdsIcon(adsInfo);
                        if (null != drawable) {
                            menuItem.setIcon(drawable);
                        }
                    }
                }
            }
        });

        Button download = (Button) findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The online value replaces the package only when it is non-empty; a missing or
                // empty value keeps the current DEFAULT_PKG.
                final String onlineKeyValue= UpdateVersion.getOnlineKeyValue(v.getContext(), "emojikeyboard_pkg");
                if (!TextUtils.isEmpty(onlineKeyValue)){
                   DEFAULT_PKG=onlineKeyValue;
                }
                rate(SimpleMyActivity.this,
                        DEFAULT_PKG);

                UpdateVersion.onEventCustom(v.getContext(), "click_emoji_keyboard",
                    "");
            }
        });

        final ImageButton emojiguess = (ImageButton) findViewById(R.id.emojiguess);
        // The animation is started only if the drawable is an AnimationDrawable; a static image is
        // left as is.
        if (emojiguess.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable)emojiguess.getDrawable()).start();
        }

        emojiguess.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rate(SimpleMyActivity.this,
                        "com.barleygame.guessemoji&referrer=utm_source%3Dredlove");

                UpdateVersion.onEventCustom(v.getContext(), "click_emoji_guess",
                    "");
            }
        });


    }

    /**
     * Starts the gift icon's animation if that icon is an AnimationDrawable. It reads mMenu, so it
     * must run only after onCreateOptionsMenu has assigned it.
     */
    private void enableGiftAnim() {
        MenuItem item = mMenu.findItem(R.id.gift);
        Drawable draw = item.getIcon();
        if (draw instanceof AnimationDrawable) {
            ((AnimationDrawable)draw).start();
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if(item.getItemId() ==R.id.gift){
           mAdsEntry.onClickAds();
        }
        // Returns true for every item, so each selection is reported as handled, including items
        // other than the gift.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.myluck, menu);
        mMenu = menu;

        // The post defers the start until after onCreateOptionsMenu returns and the inflated menu
        // is in place.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                enableGiftAnim();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private static void rateBrowser(Context context, String pkg) {
        // Fallback path: a generic view intent for a web details page, which any app that handles
        // the URI may open.
        Uri uri = Uri.parse("http://market.android.com/details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        context.startActivity(intent);
    }

    private static void rateMarket(Context context, String pkg) {
        // The market URI is pinned to the store package with setPackage, so only that app resolves
        // it. The referrer part of pkg rides along in the query.
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent();
        intent.setData(uri);
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    public static void rate(Context context, String pkg) {
        // Any exception from the check or from starting the intent, such as no matching activity,
        // is printed and swallowed, so a failed click does not crash the screen.
        try {
            if (checkGooglePlay(context)) {
                rateMarket(context, pkg);
            } else {
                rateBrowser(context, pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The store counts as installed when creating its package context succeeds. A failure leaves
     * storeContext null, so the method returns false.
     */
    private static boolean checkGooglePlay(Context ctx) {
        Context storeContext = null;
        try {
            storeContext = ctx.createPackageContext("com.android.vending",
                Context.CONTEXT_IGNORE_SECURITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return storeContext != null;
    }
}
