package com.umeng.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lantavel.themestudio.TestStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdDetailActivityTest {
    private static final String AD_URL = "http://s.themestore.example/img/ad_rosegarden.png";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AdDetailActivity> controller;

    @Rule
    public final TestStore.Screens screens = new TestStore.Screens();

    @After
    public void tearDown() {
        AdConstants.AnimationType = AdConstants.ANIM_UP;
    }

    private AdDetailActivity open() {
        Intent intent = TestStore.declared(app, AdDetailActivity.class).putExtra(AdConstants.URL, AD_URL);
        controller = screens.open(AdDetailActivity.class, intent);
        return controller.get();
    }

    private View view(String name) {
        AdDetailActivity activity = controller.get();
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private int icon(String name) {
        return shadowOf(((ImageView) view(name)).getDrawable()).getCreatedFromResId();
    }

    private int drawable(String name) {
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    @Test
    public void loadsTheUrlOfItsIntent() {
        assertEquals(AD_URL, shadowOf(open().webView).getLastLoadedUrl());
    }

    @Test
    public void loadingViewAndNavigationIconsFollowThePages() {
        AdDetailActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        WebViewClient client = web.getWebViewClient();
        // the web view reports the first page as loading, then as loaded
        client.onPageStarted(activity.webView, AD_URL, null);
        assertEquals(View.VISIBLE, view("umeng_ad_loading").getVisibility());
        client.onPageFinished(activity.webView, AD_URL);
        assertEquals(View.INVISIBLE, view("umeng_ad_loading").getVisibility());
        assertEquals(drawable("umeng_ad_back_disabled"), icon("umeng_ad_back"));
        assertEquals(drawable("umeng_ad_forward_disabled"), icon("umeng_ad_forward"));

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://s.themestore.example/img/ad_guessemoji.png"));
        assertEquals("http://s.themestore.example/img/ad_guessemoji.png", web.getLastLoadedUrl());
        client.onPageStarted(activity.webView, web.getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, view("umeng_ad_loading").getVisibility());
        web.pushEntryToHistory(AD_URL);
        web.pushEntryToHistory(web.getLastLoadedUrl());
        client.onPageFinished(activity.webView, web.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, view("umeng_ad_loading").getVisibility());
        assertEquals(drawable("umeng_ad_back_enabled"), icon("umeng_ad_back"));

        view("umeng_ad_back").performClick();
        assertEquals(1, web.getGoBackInvocations());
        client.onPageFinished(activity.webView, AD_URL);
        assertEquals(drawable("umeng_ad_back_disabled"), icon("umeng_ad_back"));
        assertEquals(drawable("umeng_ad_forward_enabled"), icon("umeng_ad_forward"));
        view("umeng_ad_forward").performClick();
        assertEquals(1, web.getGoForwardInvocations());
    }

    @Test
    public void refreshReloadsAndProgressFollowsThePage() {
        AdDetailActivity activity = open();
        view("umeng_ad_refresh").performClick();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
    }

    @Test
    public void phoneLinkOpensTheDialerOverTheAdAndDownloadsGoToTheSystem() {
        AdDetailActivity activity = open();
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "tel:12345");
        assertEquals(AD_URL, shadowOf(activity.webView).getLastLoadedUrl());
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        new AdDownloadListener(activity).onDownloadStart("http://s.themestore.example/app.apk", "agent", "", "application/vnd.android.package-archive", 10);
        assertEquals("http://s.themestore.example/app.apk", TestStore.nextStarted(app));
    }

    @Test
    public void closeFinishesAfterTheExitAnimation() throws Exception {
        AdDetailActivity activity = open();
        view("umeng_ad_close").performClick();
        assertFalse(activity.isFinishing());
        TestStore.idleUntil(() -> {
            TestStore.settle(100);
            return activity.isFinishing();
        });
    }

    @Test
    public void closeFinishesAtOnceWithoutAnimation() {
        AdConstants.AnimationType = AdConstants.ANIM_NONE;
        AdDetailActivity activity = open();
        view("umeng_ad_close").performClick();
        assertTrue(activity.isFinishing());
    }
}
