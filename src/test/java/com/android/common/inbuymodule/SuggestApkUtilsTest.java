/*
 * Robolectric tests of SuggestApkUtils in which TestStore fakes installed packages and nextStarted
 * reports each started activity as a string, either the link opened or the launched component.
 * With no store app installed, install links use the http web page.
 */
package com.android.common.inbuymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.lantavel.themestudio.TestStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuggestApkUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void packageFromInstallSource() {
        // The part before the first '&' is the package, a source without '&' comes back whole, and
        // null stays null.
        assertEquals("com.a.b", SuggestApkUtils.getPkgNameFromInstallSource("com.a.b&referrer=x"));
        assertEquals("com.a.b", SuggestApkUtils.getPkgNameFromInstallSource("com.a.b"));
        assertNull(SuggestApkUtils.getPkgNameFromInstallSource(null));
    }

    @Test
    public void installKeepsReferrerOrBuildsOne() {
        // A source that carries its own referrer is passed on unchanged.
        SuggestApkUtils.goToInstallApk(app, "com.a.b&referrer=utm_source%3Dads", "com.me", "list");
        assertEquals("http://market.android.com/details?id=com.a.b&referrer=utm_source%3Dads", TestStore.nextStarted(app));
        SuggestApkUtils.goToInstallApk(app, "com.a.b", "com.me", "list");
        // The built referrer is URL-encoded, with %3D for '=' and %26 for '&', so the store sees
        // one referrer parameter holding both utm_source and utm_medium.
        assertEquals("http://market.android.com/details?id=com.a.b&referrer=utm_source%3Dcom.me%26utm_medium%3Dlist",
                TestStore.nextStarted(app));
    }

    @Test
    public void rateOpensStoreAppPage() {
        TestStore.install(app, "com.android.vending", false);
        SuggestApkUtils.goToRateApk(app, "com.me");
        assertEquals("market://details?id=com.me", TestStore.nextStarted(app));
    }

    @Test
    public void suggestAndThemeActionsLaunchWhenInstalled() {
        // True gives the package a launcher activity, so launching wins over the store.
        TestStore.install(app, "com.a.b", true);
        SuggestApkUtils.doSuggestAppAction(app, "com.a.b&referrer=x", "com.me");
        // The referrer is dropped before launching, leaving only com.a.b.
        assertEquals("com.a.b/.Main", TestStore.nextStarted(app));
        SuggestApkUtils.doThemeAppAction(app, "com.a.b", "com.me");
        assertEquals("com.a.b/.Main", TestStore.nextStarted(app));
    }

    @Test
    public void suggestAndThemeActionsInstallWhenMissing() {
        SuggestApkUtils.doSuggestAppAction(app, "com.c.d&referrer=x", "com.me");
        // A missing app opens the store page with the source's own referrer kept.
        assertEquals("http://market.android.com/details?id=com.c.d&referrer=x", TestStore.nextStarted(app));
        // installed without a launcher: nothing to start, so the store page opens
        TestStore.install(app, "com.c.d", false);
        SuggestApkUtils.doThemeAppAction(app, "com.c.d", "com.me");
        // doThemeAppAction tags the built referrer with utm_medium "theme".
        assertEquals("http://market.android.com/details?id=com.c.d&referrer=utm_source%3Dcom.me%26utm_medium%3Dtheme",
                TestStore.nextStarted(app));
    }
}
