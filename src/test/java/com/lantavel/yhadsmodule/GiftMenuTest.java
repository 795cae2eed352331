package com.lantavel.yhadsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;

import com.lantavel.themestudio.TestStore;
import com.lantavel.themestudio.common.MyActivity;
import com.lantavel.themestudio.common.R;
import com.lantavel.themestudio.common.SimpleMyActivity;
import com.lantavel.themestudio.common.material.ThemeActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/**
 * The gift menu of the three screens, backed by the ads feed of the theme-store stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftMenuTest {
    private static final String OWN = "com.lantavel.themestudio.flowerpink";
    private static final String STORE = "http://market.android.com/details?id=";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;

    @Rule
    public final TestStore.Screens screens = new TestStore.Screens();

    private Activity open(Class<? extends Activity> screen) {
        controller = screens.open(screen, TestStore.declared(app, screen));
        return controller.get();
    }

    private MenuItem gift(int id) {
        return shadowOf(controller.get()).getOptionsMenu().findItem(id);
    }

    private void waitForAdIcon(int id) throws Exception {
        TestStore.idleUntil(() -> {
            TestStore.settle(50);
            return gift(id).getIcon() instanceof BitmapDrawable;
        });
    }

    @Test
    public void myActivityGiftShowsFirstMissingAdAndOpensIt() throws Exception {
        open(MyActivity.class);
        waitForAdIcon(R.id.gift);
        // this app is installed, so the feed's next ad is taken
        assertTrue(new File(app.getCacheDir(), "ads_com.lantavel.themestudio.rosegarden.img").length() > 0);
        shadowOf(controller.get()).clickMenuItem(R.id.gift);
        assertEquals(STORE + "com.lantavel.themestudio.rosegarden&referrer=utm_source%3D" + OWN
                + "%26utm_medium%3Dsuggest", TestStore.nextStarted(app));
        TestStore.install(app, "com.lantavel.themestudio.rosegarden", true);
        shadowOf(controller.get()).clickMenuItem(R.id.gift);
        assertEquals("com.lantavel.themestudio.rosegarden/.Main", TestStore.nextStarted(app));
    }

    @Test
    public void withoutAnAdTheGiftAnimatesAndOpensTheDefaultPackage() throws Exception {
        TestStore.unreachable();
        open(MyActivity.class);
        TestStore.settle(1000);
        assertTrue(((AnimationDrawable) gift(R.id.gift).getIcon()).isRunning());
        shadowOf(controller.get()).clickMenuItem(R.id.gift);
        assertEquals(STORE + "com.crazystudio.emoji.kitkat&referrer=utm_source%3D" + OWN + "%26utm_medium%3Dsuggest",
                TestStore.nextStarted(app));
    }

    @Test
    public void simpleMyActivityGiftAnimates() throws Exception {
        TestStore.unreachable();
        open(SimpleMyActivity.class);
        TestStore.settle(500);
        assertTrue(((AnimationDrawable) gift(R.id.gift).getIcon()).isRunning());
    }

    @Test
    public void simpleMyActivityGiftShowsTheAdAndOpensIt() throws Exception {
        open(SimpleMyActivity.class);
        waitForAdIcon(R.id.gift);
        shadowOf(controller.get()).clickMenuItem(R.id.gift);
        assertEquals(STORE + "com.lantavel.themestudio.rosegarden&referrer=utm_source%3D" + OWN
                + "%26utm_medium%3Dsuggest", TestStore.nextStarted(app));
    }

    @Test
    public void themeActivityGiftIsUnhandledUntilAdsAreSetUp() throws Exception {
        ActivityController<ThemeActivity> screen = screens.track(Robolectric.buildActivity(ThemeActivity.class,
                TestStore.declared(app, ThemeActivity.class)));
        controller = screen;
        ThemeActivity activity = screen.create().start().postCreate(null).resume().get();
        // before the delayed ad setup has run
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertFalse(activity.onMenuItemSelected(0, menu.findItem(R.id.menu_gift)));
        assertNull(TestStore.nextStarted(app));
        screen.visible();
        waitForAdIcon(R.id.menu_gift);
        assertTrue(activity.onMenuItemSelected(0, gift(R.id.menu_gift)));
        assertEquals(STORE + "com.lantavel.themestudio.rosegarden&referrer=utm_source%3D" + OWN
                + "%26utm_medium%3Dsuggest", TestStore.nextStarted(app));
    }
}
