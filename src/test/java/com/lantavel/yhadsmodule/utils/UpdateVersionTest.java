package com.lantavel.yhadsmodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.lantavel.themestudio.TestStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installOpensWebStorePageWithoutStoreApp() {
        UpdateVersion.install(app, "com.a.b&referrer=x");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://market.android.com/details?id=com.a.b&referrer=x", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void installOpensStoreAppWhenPresent() {
        TestStore.install(app, "com.android.vending", false);
        UpdateVersion.install(app, "com.a.b");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.a.b", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void rateDirectBrowserOpensUrl() {
        UpdateVersion.rateDirectBrowser(app, "http://example.com/themes");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("http://example.com/themes", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void unpaidUntilAPurchaseIsRecorded() {
        assertFalse(UpdateVersion.getStatus(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(UpdateVersion.PREF_BUY_STATUS, true).commit();
        assertTrue(UpdateVersion.getStatus(app));
    }

    @Test
    public void onlineValueAndInstalledCheck() {
        assertEquals("", UpdateVersion.getOnlineKeyValue(app, "emojikeyboard_source"));
        TestStore.setOnline(app, "emojikeyboard_source", "com.x.y");
        assertEquals("com.x.y", UpdateVersion.getOnlineKeyValue(app, "emojikeyboard_source"));
        assertFalse(UpdateVersion.checkApkExist(app, "com.x.y"));
        assertFalse(UpdateVersion.checkApkExist(app, ""));
        TestStore.install(app, "com.x.y", false);
        assertTrue(UpdateVersion.checkApkExist(app, "com.x.y"));
    }
}
