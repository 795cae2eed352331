/*
 * Tests ThemeManager's scan notifications, current-theme rules and theme checks through a
 * main-thread Handler that records each message. The handler overrides sendMessageAtTime, which
 * runs on the scan's own thread, so a test can park the scan at its first reported theme with
 * latches and then start another scan, add a listener or destroy the manager before letting it go.
 * setUp destroys any earlier instance before fetching the manager, and tearDown destroys it again.
 */
package com.lantavel.common.thememodule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.lantavel.themestudio.TestStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    /**
     * A package the tests treat as installed without adding it through TestStore.
     */
    private static final String OWN = "com.lantavel.themestudio.flowerpink";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private ThemeManager manager;
    /**
     * Only written from handleMessage on the main thread.
     */
    private final List<Message> messages = new ArrayList<Message>();
    /**
     * Counted down once the scan thread is parked at its first theme.
     */
    private final CountDownLatch reachedFirstTheme = new CountDownLatch(1);
    /**
     * Counted down by the test to let the parked scan go on.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Armed by holdScanAtFirstTheme; getAndSet(false) makes only the first theme message park.
     */
    private final AtomicBoolean holdFirstTheme = new AtomicBoolean(false);

    /** Listens on the main thread; can hold the scan at the first theme it reports. */
    private final Handler listener = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A copy is kept because the Looper recycles msg once handleMessage returns.
            messages.add(Message.obtain(msg));
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // This runs on the thread that sends, so waiting here blocks the scan itself while the
            // main thread stays free; the ten-second limit keeps a test that never releases from
            // hanging.
            if (msg.what == ThemeManager.MSG_NOTIFY_SCAN_THEME_PKG && holdFirstTheme.getAndSet(false)) {
                reachedFirstTheme.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };

    @Before
    public void setUp() {
        // Clears whatever an earlier test left on the shared instance before this test's manager
        // is fetched.
        ThemeManager.getInstance(app).destroy();
        manager = ThemeManager.getInstance(app);
        manager.addListener(listener);
    }

    @After
    public void tearDown() {
        manager.destroy();
    }

    /**
     * Counts the recorded messages whose what matches.
     */
    private int count(int what) {
        int n = 0;
        for (Message msg : messages) {
            n += (msg.what == what) ? 1 : 0;
        }
        return n;
    }

    /** Installs a theme and starts a scan, which holds once it reports its first theme. */
    private void holdScanAtFirstTheme() throws Exception {
        TestStore.installTheme(app, "com.lantavel.themestudio.rosegarden", false);
        holdFirstTheme.set(true);
        manager.postScanThemeTask();
        // Fails if the scan does not park within ten seconds.
        assertTrue(reachedFirstTheme.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void scanReportsEachInstalledThemeBetweenStartAndDone() throws Exception {
        TestStore.installTheme(app, "com.lantavel.themestudio.rosegarden", false);
        TestStore.install(app, "com.other.app", false);
        manager.setCurrentTheme("com.lantavel.themestudio.rosegarden");
        manager.postScanThemeTask();
        // Waits until the main-thread listener has recorded the DONE message.
        TestStore.idleUntil(() -> count(ThemeManager.MSG_NOTIFY_SCAN_THEME_DONE) == 1);
        // START comes first and DONE last, with every theme report in between.
        assertEquals(ThemeManager.MSG_NOTIFY_SCAN_THEME_START, messages.get(0).what);
        assertEquals(ThemeManager.MSG_NOTIFY_SCAN_THEME_DONE, messages.get(messages.size() - 1).what);
        // Two packages are reported as themes in this setup, rosegarden among them.
        assertEquals(2, count(ThemeManager.MSG_NOTIFY_SCAN_THEME_PKG));
        ThemeInfo rose = null;
        for (Message msg : messages) {
            if (msg.obj != null && "com.lantavel.themestudio.rosegarden".equals(((ThemeInfo) msg.obj).mPkgName)) {
                rose = (ThemeInfo) msg.obj;
            }
        }
        assertEquals("Flower Pink Keyboard Theme", rose.mName);
        assertEquals("drawable://com.lantavel.themestudio.rosegarden+"
                + com.lantavel.themestudio.flowerpink.R.drawable.preview_img, rose.mPreviewSUrl);
        assertTrue(rose.mInstalled);
        // mUsed is true because rosegarden was made the current theme before the scan.
        assertTrue(rose.mUsed);
    }

    @Test
    public void aNewScanCancelsTheRunningOne() throws Exception {
        holdScanAtFirstTheme();
        // The new scan starts while the first is still parked in its first send.
        manager.postScanThemeTask(false);
        release.countDown();
        // The cancelled scan still sends its DONE, so two are awaited: 1 report from the first
        // scan plus 2 from the second makes 3.
        TestStore.idleUntil(() -> count(ThemeManager.MSG_NOTIFY_SCAN_THEME_DONE) == 2);
        // the first scan stopped after its first theme; the second reported both
        assertEquals(3, count(ThemeManager.MSG_NOTIFY_SCAN_THEME_PKG));
    }

    @Test
    public void aListenerAddedWhileTheScanNotifiesLetsItFinish() throws Exception {
        holdScanAtFirstTheme();
        // The listener list changes while the scan is inside a send to it, yet the scan goes on to
        // report both themes.
        manager.addListener(new Handler(Looper.getMainLooper()));
        release.countDown();
        TestStore.idleUntil(() -> count(ThemeManager.MSG_NOTIFY_SCAN_THEME_DONE) == 1);
        assertEquals(2, count(ThemeManager.MSG_NOTIFY_SCAN_THEME_PKG));
    }

    @Test
    public void destroyStopsTheScan() throws Exception {
        holdScanAtFirstTheme();
        manager.destroy();
        release.countDown();
        // Gives the released scan thread time to post anything it still would before the main
        // queue is drained.
        Thread.sleep(300);
        TestStore.idleUntil(() -> true);
        // Unlike a scan cancelled by a new one, a destroyed scan sends no DONE and no further
        // theme.
        assertEquals(1, count(ThemeManager.MSG_NOTIFY_SCAN_THEME_PKG));
        assertEquals(0, count(ThemeManager.MSG_NOTIFY_SCAN_THEME_DONE));
    }

    @Test
    public void setCurrentThemeResetsCustomisationAndSavesTheTheme() {
        // Customisations are stored first so the test can see setCurrentTheme reset each of them.
        prefs.edit().putString(ThemeElement.PREF_THEME_KEY_TEXTCOLOR, "#ffff0000")
                .putString(ThemeElement.PREF_THEME_COLOR_NAME, "red")
                .putBoolean(ThemeElement.PREF_WALLPAPER_ENABLE, true)
                .putBoolean(ThemeElement.PREF_WALLPAPER_LAND_ENABLE, true)
                .putString(ThemeElement.PREF_FONT_SELECT, "font.ttf").commit();
        assertTrue(manager.setCurrentTheme("com.lantavel.themestudio.rosegarden"));
        // The reset writes a transparent text colour, an empty colour name and font, wallpapers
        // off, and sets the reset flag.
        assertEquals("#00000000", prefs.getString(ThemeElement.PREF_THEME_KEY_TEXTCOLOR, null));
        assertEquals("", prefs.getString(ThemeElement.PREF_THEME_COLOR_NAME, null));
        assertFalse(prefs.getBoolean(ThemeElement.PREF_WALLPAPER_ENABLE, true));
        assertFalse(prefs.getBoolean(ThemeElement.PREF_WALLPAPER_LAND_ENABLE, true));
        assertEquals("", prefs.getString(ThemeElement.PREF_FONT_SELECT, null));
        assertTrue(prefs.getBoolean(ThemeElement.PREF_THEME_RESET_FLAG, false));
        assertEquals("com.lantavel.themestudio.rosegarden", manager.getCurrentThemeName());
        assertTrue(manager.isCurrentTheme("com.lantavel.themestudio.rosegarden"));
    }

    @Test
    public void currentThemeFallsBackToDefaultWhenItsPackageIsGone() {
        manager.setCurrentTheme(OWN);
        // The current theme's package is installed, so the check leaves it alone.
        manager.checkCurrentTheme();
        assertEquals(OWN, manager.getCurrentThemeName());
        manager.setCurrentTheme("com.lantavel.themestudio.gone");
        manager.checkCurrentTheme();
        // A current theme whose package is gone falls back to the default theme package.
        assertEquals(ThemeElement.DEFAULT_THEME_PKG, manager.getCurrentThemeName());
        // a built-in theme other than the default stays
        manager.setCurrentTheme("1");
        manager.checkCurrentTheme();
        assertEquals("1", manager.getCurrentThemeName());
    }

    @Test
    public void installedInternalAndKeyboardThemeRules() {
        // "0" counts as a built-in theme, while a package name or null does not.
        assertTrue(manager.isInternalTheme("0"));
        assertFalse(manager.isInternalTheme("a.b"));
        assertFalse(manager.isInternalTheme(null));
        // A built-in theme counts as installed with no package behind it; null does not.
        assertTrue(manager.isInstalled("0"));
        assertTrue(manager.isInstalled(OWN));
        assertFalse(manager.isInstalled("com.lantavel.themestudio.gone"));
        assertFalse(manager.isInstalled(null));
        // The test's package under com.lantavel.themestudio counts as a keyboard theme, while the
        // one from another namespace and null do not.
        assertTrue(manager.isKeyboradTheme("com.lantavel.themestudio.x"));
        assertFalse(manager.isKeyboradTheme("com.wavestudio.theme.x"));
        assertFalse(manager.isKeyboradTheme(null));
    }
}
