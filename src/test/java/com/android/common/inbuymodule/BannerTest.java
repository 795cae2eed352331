/*
 * Robolectric tests that open MyActivity through the TestStore.Screens rule and inspect its
 * mainLayout slot: the banner's default and online ad unit, the online switch that hides the slot,
 * and how ToastAdListener shows or hides the slot.
 */
package com.android.common.inbuymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lantavel.themestudio.TestStore;
import com.lantavel.themestudio.common.MyActivity;
import com.lantavel.themestudio.common.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * MyActivity's banner: the ad slot mainLayout, the ads SDK's AdView and ToastAdListener.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * The Robolectric application serves as the context for every TestStore call.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestStore.Screens screens = new TestStore.Screens();

    private ViewGroup openSlot() {
        // Each call opens a fresh MyActivity, so two calls give two separate screens and slots.
        ActivityController<MyActivity> screen = screens.open(MyActivity.class, TestStore.declared(app, MyActivity.class));
        return (ViewGroup) screen.get().findViewById(R.id.mainLayout);
    }

    @Test
    public void bannerTakesTheDefaultUnitAndEachScreenHasItsOwn() {
        ViewGroup first = openSlot();
        AdView banner = (AdView) first.getChildAt(0);
        // With no online value set, the banner uses the unit id built into the app.
        assertEquals("ca-app-pub-0000000000000000/0000000000", banner.getAdUnitId());
        ViewGroup second = openSlot();
        // The second screen gets a new AdView made with its own context, while the first keeps its
        // banner.
        assertNotSame(banner, second.getChildAt(0));
        assertSame(second.getContext(), second.getChildAt(0).getContext());
        assertSame(banner, first.getChildAt(0));
    }

    @Test
    public void bannerTakesTheOnlineUnit() {
        // An online value for publish-adsid-continue replaces the built-in unit id.
        TestStore.setOnline(app, "publish-adsid-continue", "ca-app-pub-1111111111111111/2222222222");
        ViewGroup slot = openSlot();
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("ca-app-pub-1111111111111111/2222222222", ((AdView) slot.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void onlineSwitchHidesTheSlot() {
        // The upper-case "FALSE" still turns the banner off: the slot is hidden and no AdView is
        // added.
        TestStore.setOnline(app, "publish-allow-continue", "FALSE");
        ViewGroup slot = openSlot();
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void noFillHidesTheSlotAndAnOpenedAdShowsIt() {
        ViewGroup slot = openSlot();
        ToastAdListener listener = (ToastAdListener) ((AdView) slot.getChildAt(0)).getAdListener();
        // A network error leaves the slot visible; only no-fill hides it, and onAdOpened shows it
        // again, so the order of these calls matters.
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        assertEquals(View.VISIBLE, slot.getVisibility());
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        assertEquals(View.GONE, slot.getVisibility());
        listener.onAdOpened();
        assertEquals(View.VISIBLE, slot.getVisibility());
    }
}
