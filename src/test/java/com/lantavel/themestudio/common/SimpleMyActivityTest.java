/*
 * Tests SimpleMyActivity, opened with an intent that TestStore.declared first checks against the
 * manifest. The download button opens a store page for the default keyboard package until the
 * online parameter emojikeyboard_pkg supplies package and referrer. The emoji guess button opens
 * the game's store page, and both buttons send analytics events.
 */
package com.lantavel.themestudio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.lantavel.themestudio.TestStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SimpleMyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SimpleMyActivity> controller;

    @Rule
    public final TestStore.Screens screens = new TestStore.Screens();

    private SimpleMyActivity open() {
        controller = screens.open(SimpleMyActivity.class, TestStore.declared(app, SimpleMyActivity.class));
        return controller.get();
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
    }

    @Test
    public void downloadOpensDefaultStorePageUntilAnOnlinePackageSticks() {
        open();
        click(R.id.download);
        assertEquals("http://market.android.com/details?id=com.crazystudio.emoji.kitkat&referrer=utm_source%3Dreadlove",
                TestStore.nextStarted(app));
        assertEquals("click_emoji_keyboard ", TestStore.events().get(0));
        // Written after open, it still changes the very next click.
        TestStore.setOnline(app, "emojikeyboard_pkg", "com.online.kbd&referrer=x");
        click(R.id.download);
        assertEquals("http://market.android.com/details?id=com.online.kbd&referrer=x", TestStore.nextStarted(app));
        // An empty value does not bring back the default: the last non-empty package stays in use.
        TestStore.setOnline(app, "emojikeyboard_pkg", "");
        click(R.id.download);
        assertEquals("http://market.android.com/details?id=com.online.kbd&referrer=x", TestStore.nextStarted(app));
    }

    @Test
    public void emojiGuessOpensTheGameStorePage() {
        // With the store app installed, the page opens through the market scheme rather than http.
        TestStore.install(app, "com.android.vending", false);
        open();
        click(R.id.emojiguess);
        assertEquals("market://details?id=com.barleygame.guessemoji&referrer=utm_source%3Dredlove",
                TestStore.nextStarted(app));
        assertEquals("click_emoji_guess ", TestStore.events().get(0));
    }

    @Test
    public void opensWithItsButtons() {
        SimpleMyActivity activity = open();
        Button download = (Button) activity.findViewById(R.id.download);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertTrue(activity.findViewById(R.id.emojiguess) instanceof ImageButton);
    }
}
