/*
 * Drives the launcher screen MyActivity through TestStore.Screens, which starts the local theme
 * store server before each test and closes every screen it opened afterwards. The grid adapter
 * lists a Cloud Themes entry, then the built-in themes of MyActivity.mOnlineThemes, then installed
 * theme packages, and the helpers read items and build fresh cells straight from that adapter.
 * Each click is judged by what it starts: a store URL, or a launched package with its buystatus
 * extra. Online parameters are written through TestStore.setOnline, and analytics events are read
 * back from the log.
 */
package com.lantavel.themestudio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.lantavel.themestudio.TestStore;
import com.lantavel.yhadsmodule.utils.UpdateVersion;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    /**
     * Store page URLs are expected as this prefix, then the package, then REFERRER, unless an
     * online parameter supplies package and referrer together.
     */
    private static final String STORE = "http://market.android.com/details?id=";
    private static final String REFERRER = "&referrer=utm_source%3Dflowerpink";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open(), which every test calls before any other helper.
     */
    private ActivityController<MyActivity> controller;

    @Rule
    public final TestStore.Screens screens = new TestStore.Screens();

    private MyActivity open() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that MyActivity is the manifest's launcher entry, not only an openable class.
        assertEquals(MyActivity.class.getName(), launch.getComponent().getClassName());
        controller = screens.open(MyActivity.class, launch);
        return controller.get();
    }

    private GridView grid() {
        return (GridView) controller.get().findViewById(R.id.gridview);
    }

    private BaseAppItem item(int position) {
        return (BaseAppItem) grid().getAdapter().getItem(position);
    }

    private int downloadedMark(int position) {
        GridView grid = grid();
        // A null convertView makes the adapter inflate a new cell, so the mark reflects the
        // adapter's current state whether or not the cell is on screen.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.theme_preview_downloaded)
                .getVisibility();
    }

    private void clickCell(int position) {
        GridView grid = grid();
        // The position is also passed as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
    }

    /** The launched component and the purchase state handed to it. */
    private String launched() {
        // getNextStartedActivity removes the intent from the queue, so each start can be read only
        // once, either here or by TestStore.nextStarted.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent().getPackageName() + " buystatus=" + intent.getStringExtra("buystatus");
    }

    @Test
    public void launcherOpensGridWithCloudThemesFirst() {
        open();
        // Cloud Themes, the built-in themes, then installed theme packages: this app is one of them
        assertEquals(1 + MyActivity.mOnlineThemes.length + 1, grid().getAdapter().getCount());
        assertEquals("Cloud Themes", item(0).getName());
        assertEquals("Lover Pink", item(1).getName());
        assertEquals(R.drawable.kbd_preview_loverpink, item(1).getResId());
        // With the app as the only installed entry at index 11, the built-ins take indices 1 to
        // 10.
        assertEquals(app.getPackageName(), item(11).getPackageName());
        assertEquals(View.INVISIBLE, downloadedMark(1));
        assertEquals(View.INVISIBLE, downloadedMark(0));
    }

    @Test
    public void installedBuiltInThemeStaysWithItsOwnPreviewAndMark() {
        // Installed before open so the package scan at creation sees it; installTheme makes its
        // resources resolve to this app's own.
        TestStore.installTheme(app, "com.lantavel.themestudio.dreamcloud", false);
        open();
        // The count is unchanged: the installed built-in keeps its slot, and its preview comes
        // from the package's icon instead of a drawable id.
        assertEquals(1 + MyActivity.mOnlineThemes.length + 1, grid().getAdapter().getCount());
        assertEquals("Dream Cloud", item(2).getName());
        assertEquals(-1, item(2).getResId());
        assertNotNull(item(2).getIcon());
        assertEquals(View.VISIBLE, downloadedMark(2));
        assertEquals(View.INVISIBLE, downloadedMark(3));
    }

    @Test
    public void installedThirdPartyThemesFollowTheBuiltInOnes() {
        TestStore.install(app, "com.lantavel.themestudio.sunrise", false, "Sunrise");
        TestStore.install(app, "com.lantavel.themestudio.nolabel", false, null);
        TestStore.install(app, "com.other.app", false, "Other");
        open();
        // The three extra entries are this app, sunrise and nolabel, and com.other.app is not
        // counted; since their order is not fixed, the names are matched with contains.
        assertEquals(1 + MyActivity.mOnlineThemes.length + 3, grid().getAdapter().getCount());
        StringBuilder names = new StringBuilder();
        for (int i = 11; i < 14; i++) {
            names.append(item(i).getName()).append(';');
        }
        String all = names.toString();
        assertTrue(all, all.contains("Sunrise;"));
        // without a label the package name stands for it
        assertTrue(all, all.contains("com.lantavel.themestudio.nolabel;"));
    }

    @Test
    public void cloudThemesOpensOnlineUrlElseStoreSearch() {
        open();
        clickCell(0);
        assertEquals("https://play.google.com/store/search?q=pub:SampleStudio", TestStore.nextStarted(app));
        // Written after open and still used by the next click, so the parameter is read at click
        // time.
        TestStore.setOnline(app, "online_theme_url", "http://themes.example/cloud");
        clickCell(0);
        assertEquals("http://themes.example/cloud", TestStore.nextStarted(app));
        assertTrue(TestStore.events().toString(), TestStore.events().get(0).startsWith("click_theme_switch"));
    }

    @Test
    public void missingThemeOpensStorePageWithReferrerAndSendsEvent() {
        open();
        clickCell(1);
        // Lover Pink is not installed, so its store page opens, under a package name unlike its
        // theme name.
        assertEquals(STORE + "com.wavestudio.theme.lovepink" + REFERRER, TestStore.nextStarted(app));
        String event = TestStore.events().get(0);
        assertTrue(event, event.startsWith("click_theme_switch") && event.contains("name=Lover Pink")
                && event.contains("from=online"));
    }

    @Test
    public void installedThemeIsLaunchedWithPurchaseStateAndCellsRedrawn() {
        open();
        // Installed only after open, so the click must detect the package itself; the observer,
        // registered before the click, records the redraw that shows the mark.
        TestStore.installTheme(app, "com.lantavel.themestudio.dreamcloud", true);
        final boolean[] redrawn = {false};
        grid().getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        clickCell(2);
        assertEquals("com.lantavel.themestudio.dreamcloud buystatus=false", launched());
        assertTrue(redrawn[0]);
        assertEquals(View.VISIBLE, downloadedMark(2));

        // The purchase state is read from the default shared preferences at each click.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(UpdateVersion.PREF_BUY_STATUS, true)
                .commit();
        clickCell(2);
        assertEquals("com.lantavel.themestudio.dreamcloud buystatus=true", launched());
    }

    @Test
    public void downloadKeyboardOpensItsStorePageKeepingTheReferrer() {
        open();
        click(R.id.downloadkeyboard);
        assertEquals(STORE + "com.crazystudio.emoji.kitkat" + REFERRER, TestStore.nextStarted(app));
        // The online value replaces package and referrer whole, so it is appended to STORE as it
        // stands.
        TestStore.setOnline(app, "emojikeyboard_source", "com.other.kbd&referrer=utm_source%3Donline");
        click(R.id.kbdpreview);
        assertEquals(STORE + "com.other.kbd&referrer=utm_source%3Donline", TestStore.nextStarted(app));
    }

    @Test
    public void downloadKeyboardLaunchesTheInstalledKeyboard() {
        TestStore.install(app, "com.other.kbd", true);
        // Here the launched package is the part of the value before its referrer.
        TestStore.setOnline(app, "emojikeyboard_source", "com.other.kbd&referrer=utm_source%3Donline");
        open();
        click(R.id.kbdpreview);
        assertEquals("com.other.kbd buystatus=false", launched());
    }

    @Test
    public void emojiGuessOpensTheGameOrItsStorePage() {
        open();
        click(R.id.emojiguess);
        assertEquals(STORE + "com.barleygame.guessemoji" + REFERRER, TestStore.nextStarted(app));
        // The trailing space follows the event name when the event carries no parameters.
        assertEquals("click_emoji_guess ", TestStore.events().get(0));
        TestStore.install(app, "com.game.two", true);
        // thirdgame_source names the game the same way, as the package followed by a referrer.
        TestStore.setOnline(app, "thirdgame_source", "com.game.two&referrer=x");
        click(R.id.emojiguess);
        assertEquals("com.game.two buystatus=false", launched());
    }

    @Test
    public void moreOpensCloudThemes() {
        open();
        click(R.id.more);
        assertEquals("https://play.google.com/store/search?q=pub:SampleStudio", TestStore.nextStarted(app));
    }
}
