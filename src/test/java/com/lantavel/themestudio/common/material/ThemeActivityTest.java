/*
 * Tests ThemeActivity against the local theme store server: a theme list fetched page by page, a
 * suggest pager showing a local poster and then feed posters, a refresh button that steps through
 * pages, rate buttons and poster actions. Helpers find views on the controller's activity, while
 * waitLoaded and refresh poll the main looper through TestStore.idleUntil until the answer shows.
 * Some tests point the proxy at an unreachable or silent port, or at a second server in
 * brokenStore, then back with TestStore.start. Results come from adapters, view state, toasts,
 * logs, dialogs, started intents and events.
 */
package com.lantavel.themestudio.common.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.common.thememodule.data.SuggestInfo;
import com.lantavel.common.thememodule.data.ThemeInfo;
import com.lantavel.common.thememodule.network.ImageLoaderWrapper;
import com.lantavel.common.thememodule.network.RemoteInteractor;
import com.lantavel.common.thememodule.network.RemoteRequestFactory;
import com.lantavel.common.thememodule.utils.AppUtils;
import com.lantavel.common.thememodule.view.SuggestIndicator;
import com.lantavel.common.thememodule.view.SuggestPager;
import com.lantavel.common.thememodule.view.ThemeListView;
import com.lantavel.themestore.ThemeStoreServer;
import com.lantavel.themestudio.TestStore;
import com.lantavel.themestudio.common.R;
import com.lantavel.yhadsmodule.utils.UpdateVersion;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    /**
     * This app's package as the store knows it: rate links, poster referrers and the apply launch
     * all name it.
     */
    private static final String OWN = "com.lantavel.themestudio.flowerpink";
    private static final String STORE = "http://market.android.com/details?id=";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ThemeActivity> controller;
    /**
     * A second server over its own data directory; pointing the proxy back with TestStore.start
     * does not stop it, so tearDown does.
     */
    private ThemeStoreServer brokenStore;

    @Rule
    public final TestStore.Screens screens = new TestStore.Screens();

    @After
    public void tearDown() {
        if (brokenStore != null) {
            brokenStore.stop();
        }
    }

    private ThemeActivity open() {
        controller = screens.open(ThemeActivity.class, TestStore.declared(app, ThemeActivity.class));
        return controller.get();
    }

    private ThemeListView list() {
        return (ThemeListView) controller.get().findViewById(R.id.theme_list);
    }

    private ThemeInfo theme(int position) {
        return (ThemeInfo) list().getAdapter().getItem(position);
    }

    private SuggestPager pager() {
        return (SuggestPager) controller.get().findViewById(R.id.suggest_pager);
    }

    private View view(int id) {
        return controller.get().findViewById(id);
    }

    /** Waits for the theme list and the fetched posters. */
    private void waitLoaded() throws Exception {
        // More than one poster means at least one came from the feed besides the local one.
        TestStore.idleUntil(() -> list().getAdapter().getCount() > 0 && pager().getItemCount() > 1);
    }

    /** Clicks refresh and waits until the answer has been shown. */
    private void refresh() throws Exception {
        view(R.id.title_bar_refresh).performClick();
        // The refresh button stays disabled while a request is out, so enabled again means the
        // answer has been shown.
        TestStore.idleUntil(() -> view(R.id.title_bar_refresh).isEnabled());
    }

    /** Answers 500 to every list and feed request, as a store whose data cannot be read. */
    private void storeAnswers500() throws Exception {
        // A fresh empty temporary directory gives the server no data to read.
        brokenStore = new ThemeStoreServer(Files.createTempDirectory("nodata").toFile());
        TestStore.proxyTo(brokenStore.start());
    }

    /** The pager's page showing the poster with the given data, brought on screen. */
    private ImageView poster(String data) throws Exception {
        ViewPager viewPager = (ViewPager) view(R.id.viewpager);
        for (int position = 0; position < pager().getItemCount(); position++) {
            // The ViewPager keeps only a few pages as children, so each position is made current
            // and the looper idled once to build its page before the children are searched.
            viewPager.setCurrentItem(position, false);
            TestStore.idleUntil(() -> true);
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                Object tag = viewPager.getChildAt(i).getTag();
                // The page's tag holds its SuggestInfo in a private field mInfo, read by
                // reflection and matched on mData.
                Field info = tag.getClass().getDeclaredField("mInfo");
                info.setAccessible(true);
                if (data.equals(((SuggestInfo) info.get(tag)).mData)) {
                    return (ImageView) viewPager.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no poster for " + data);
    }

    private static boolean loaded(ImageView view) {
        // The look of a finished load; a cell still loading is CENTER_INSIDE over a background,
        // and a failed one is CENTER_INSIDE with the error drawable.
        return view.getDrawable() != null && view.getScaleType() == ImageView.ScaleType.CENTER_CROP
                && view.getBackground() == null;
    }

    private ImageView cellImage(int child) {
        // child counts cells on screen, not adapter positions.
        return (ImageView) list().getChildAt(child).findViewById(R.id.theme_module_themeicon);
    }

    @Test
    public void opensWithLocalPosterAndFirstPageOfStoreThemes() throws Exception {
        TestStore.install(app, "com.lantavel.themestudio.rosegarden", false);
        open();
        waitLoaded();
        // Rose Garden is installed, so it moves from the head of page 1, where
        // refreshAsksNextPageAndWrapsToFirst finds it, to the end, and Blue Sky leads.
        assertEquals(9, list().getAdapter().getCount());
        assertEquals("Blue Sky", theme(0).mName);
        // installed themes go last
        assertEquals("com.lantavel.themestudio.rosegarden", theme(8).mPkgName);
        // posters: the local one, then the feed without this app's own package
        assertEquals(4, pager().getItemCount());
        ImageView local = poster("com.crazystudio.emoji.kitkat");
        // The local poster is page 0.
        assertEquals(0, ((ViewPager) view(R.id.viewpager)).getCurrentItem());
        TestStore.idleUntil(() -> loaded(local));
        // Equal intrinsic widths tie the local poster to the poster_img drawable of the flowerpink
        // package's R class.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDrawable(com.lantavel.themestudio.flowerpink.R.drawable.poster_img)
                .getIntrinsicWidth(), local.getDrawable().getIntrinsicWidth());
        TestStore.idleUntil(() -> loaded(cellImage(0)));
    }

    @Test
    public void paidUserGetsNoAdsClearMasterPoster() throws Exception {
        // Set before open so the screen starts for a paid user, and it then shows one poster fewer
        // than the four an unpaid user sees.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(UpdateVersion.PREF_BUY_STATUS, true)
                .commit();
        open();
        waitLoaded();
        assertEquals(3, pager().getItemCount());
    }

    @Test
    public void whileLoadingRefreshSpinsDisabledAndOnlyTheLocalPosterShows() throws Exception {
        // Set before open, so every request stays unanswered and the screen never leaves its
        // loading state.
        TestStore.silent();
        open();
        View refresh = view(R.id.title_bar_refresh);
        assertFalse(refresh.isEnabled());
        // Robolectric runs animations at zero duration: the spin has turned the icon once
        assertEquals(360f, refresh.getRotation(), 0f);
        assertEquals(1, pager().getItemCount());
        // With one poster, the indicator is hidden.
        assertEquals(View.GONE, view(R.id.indicator).getVisibility());
    }

    /**
     * Native graphics make draw put real pixels in the bitmap, which the dot count reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void indicatorShowsADotPerPosterAndPagerScrolls() throws Exception {
        open();
        SuggestIndicator indicator = (SuggestIndicator) view(R.id.indicator);
        waitLoaded();
        TestStore.settle(300);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertTrue(indicator.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        int dots = 0;
        // Along the middle row each dot is one run of painted pixels, counted at its left edge
        // where a painted pixel follows a transparent one; x starts at 1 so x - 1 stays inside the
        // bitmap.
        int y = indicator.getHeight() / 2;
        for (int x = 1; x < bitmap.getWidth(); x++) {
            if (bitmap.getPixel(x, y) != 0 && bitmap.getPixel(x - 1, y) == 0) {
                dots++;
            }
        }
        assertEquals(4, dots);
        ViewPager viewPager = (ViewPager) view(R.id.viewpager);
        assertEquals(0, viewPager.getCurrentItem());
        // Just over four seconds of looper time is expected to move the pager on by exactly one
        // page.
        TestStore.settle(4100);
        assertEquals(1, viewPager.getCurrentItem());
    }

    @Test
    public void previewsShowLoadingThenLoadedOrFailedLooks() throws Exception {
        open();
        waitLoaded();
        refresh();
        // With the loader paused, page 3's cells keep their loading look until it is resumed.
        ImageLoaderWrapper.pauseImageLoader();
        refresh();
        // page 3 ends with Galaxy, whose preview the store does not have
        assertEquals("Galaxy", theme(3).mName);
        // Waits for four cells on screen so cellImage(3) exists.
        TestStore.idleUntil(() -> list().getChildCount() > 3);
        // Cell 0 of page 3, still loading: CENTER_INSIDE over a background.
        ImageView peach = cellImage(0);
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, peach.getScaleType());
        assertNotNull(peach.getBackground());
        ImageLoaderWrapper.resumeImageLoader();
        TestStore.idleUntil(() -> loaded(cellImage(0)));
        ImageView galaxy = cellImage(3);
        // The missing preview settles on the ic_load_error drawable, still CENTER_INSIDE.
        TestStore.idleUntil(() -> galaxy.getScaleType() == ImageView.ScaleType.CENTER_INSIDE
                && shadowOf(galaxy.getDrawable()).getCreatedFromResId() == R.drawable.ic_load_error);
    }

    @Test
    public void refreshAsksNextPageAndWrapsToFirst() throws Exception {
        open();
        waitLoaded();
        assertTrue(view(R.id.title_bar_refresh).isEnabled());
        refresh();
        // Page 2 starts with Candy Heart.
        assertEquals("Candy Heart", theme(0).mName);
        refresh();
        // Page 3 holds four themes, the last being Galaxy, as the preview test shows.
        assertEquals(4, list().getAdapter().getCount());
        // page 4 is empty: page 1 again
        refresh();
        assertEquals(9, list().getAdapter().getCount());
        assertEquals("Rose Garden", theme(0).mName);
    }

    @Test
    public void refreshStillLoadingWhenLeftLoadsOnReturn() throws Exception {
        open();
        waitLoaded();
        // Set after loading, so only the refresh request that follows hangs.
        TestStore.silent();
        view(R.id.title_bar_refresh).performClick();
        // Stopped while that request is pending; the server is back before restart, and the
        // returning screen is expected to load page 2.
        controller.pause().stop();
        TestStore.start();
        controller.restart().resume();
        TestStore.idleUntil(() -> view(R.id.title_bar_refresh).isEnabled());
        assertEquals("Candy Heart", theme(0).mName);
    }

    @Test
    public void emptyFirstPageShowsNoDataAndRefreshAsksItAgain() throws Exception {
        java.io.File empty = Files.createTempDirectory("empty").toFile();
        // A data directory holding only an empty themes.json makes the first page empty.
        Files.write(new java.io.File(empty, "themes.json").toPath(), "{\"list\":[]}".getBytes("UTF-8"));
        brokenStore = new ThemeStoreServer(empty);
        TestStore.proxyTo(brokenStore.start());
        open();
        TestStore.idleUntil(() -> view(R.id.title_bar_refresh).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.iv_no_data).getVisibility());
        // Back to the main server; refresh then asks page 1 again, not page 2, since Rose Garden
        // comes first.
        TestStore.start();
        refresh();
        assertEquals("Rose Garden", theme(0).mName);
    }

    @Test
    public void unreachableStoreShowsErrorAndNoDataAndRetriesSuggestThreeTimes() throws Exception {
        TestStore.unreachable();
        open();
        TestStore.idleUntil(() -> view(R.id.title_bar_refresh).isEnabled());
        assertEquals("Fetch themes failed: NoConnectionError error code unkown", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.iv_no_data).getVisibility());
        // Both the shown no-data image and the hidden list mark the failed first load.
        assertEquals(View.GONE, list().getVisibility());
        // The suggest feed retries after failing; once retry No.3 is logged, half a second more
        // brings no fourth.
        TestStore.idleUntil(() -> logged("retry No.3"));
        TestStore.settle(500);
        assertFalse(logged("retry No.4"));
        assertEquals(1, pager().getItemCount());
    }

    /**
     * Looks through the logs of every tag, skipping items without a message.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void serverErrorKeepsListAndStepsPageBack() throws Exception {
        open();
        waitLoaded();
        refresh();
        // From here every list and feed request fails, after page 2 was shown.
        storeAnswers500();
        refresh();
        assertEquals("Fetch themes failed: ServerError error code: 500", ShadowToast.getTextOfLatestToast());
        // A failure after a loaded page keeps that page: the no-data image stays hidden and the
        // list shown.
        assertEquals(View.GONE, view(R.id.iv_no_data).getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals("Candy Heart", theme(0).mName);
        TestStore.start();
        // page 3 failed, so page 3 is asked again
        refresh();
        // Red Rose starts page 3.
        assertEquals("Red Rose", theme(0).mName);
    }

    @Test
    public void countsOpenRateDialogWhoseButtonsRateAndClose() throws Exception {
        open();
        // The counts are shown right after open, without waiting for loading.
        assertEquals("128", ((TextView) view(R.id.btn_comment)).getText().toString());
        assertEquals("512", ((TextView) view(R.id.btn_like)).getText().toString());
        assertEquals("4.8", ((TextView) view(R.id.btn_rate)).getText().toString());
        // Each of the three count buttons opens the same rate dialog.
        for (int id : new int[] {R.id.btn_comment, R.id.btn_like, R.id.btn_rate}) {
            view(id).performClick();
            RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Flower Pink Keyboard Theme",
                    ((TextView) dialog.findViewById(R.id.rate_dlg_title)).getText().toString());
            assertNotNull(((ImageView) dialog.findViewById(R.id.rate_dlg_icon)).getDrawable());
            // OK starts the store page of OWN, and cancel then dismisses the dialog.
            dialog.findViewById(R.id.rate_dlg_btn_ok).performClick();
            assertEquals(STORE + OWN, TestStore.nextStarted(app));
            dialog.findViewById(R.id.rate_dlg_btn_cancel).performClick();
            assertFalse(dialog.isShowing());
        }
        view(R.id.btn_rate).performClick();
        // Pausing the screen dismisses an open rate dialog.
        controller.pause();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Resumed again so the rule's teardown, which pauses first, starts from a resumed screen.
        controller.resume();
    }

    @Test
    public void applyLaunchesThisApp() {
        open();
        view(R.id.btn_poster_action).performClick();
        // flattenToShortString shortens the class only when it starts with the package, so this
        // full class name stays, while an installed package's Main shows as /.Main.
        assertEquals(OWN + "/com.lantavel.themestudio.common.MyActivity", TestStore.nextStarted(app));
    }

    @Test
    public void posterClicksInstallLaunchOrSuggest() throws Exception {
        open();
        waitLoaded();
        poster("com.lantavel.themestudio.rosegarden").performClick();
        // Not installed: the store page gets a referrer URL-encoded with %3D for = and %26 for &,
        // naming OWN as source and suggestposter as medium.
        assertEquals(STORE + "com.lantavel.themestudio.rosegarden&referrer=utm_source%3D" + OWN
                + "%26utm_medium%3Dsuggestposter", TestStore.nextStarted(app));
        assertEquals("theme_poster_click {pkg=" + OWN + "}", TestStore.events().get(0));
        // A poster whose data already carries a referrer is opened as it stands.
        poster("com.barleygame.guessemoji&referrer=utm_source%3Dthemeads").performClick();
        assertEquals(STORE + "com.barleygame.guessemoji&referrer=utm_source%3Dthemeads", TestStore.nextStarted(app));
        TestStore.install(app, "com.barleygame.guessemoji", true);
        TestStore.install(app, "com.lantavel.themestudio.rosegarden", true);
        poster("com.barleygame.guessemoji&referrer=utm_source%3Dthemeads").performClick();
        // Once installed, the package's Main activity added by TestStore.install is launched
        // instead.
        assertEquals("com.barleygame.guessemoji/.Main", TestStore.nextStarted(app));
        poster("com.lantavel.themestudio.rosegarden").performClick();
        assertEquals("com.lantavel.themestudio.rosegarden/.Main", TestStore.nextStarted(app));
        // Four poster clicks leave two events in the log.
        assertEquals(2, TestStore.events().size());
    }

    @Test
    public void themeListClickInstallsOrLaunchesTheTheme() throws Exception {
        TestStore.install(app, "com.lantavel.themestudio.rosegarden", true);
        open();
        waitLoaded();
        // Child 0 is Blue Sky, not installed, so the store opens with theme as medium.
        list().performItemClick(list().getChildAt(0), 0, 0);
        assertEquals(STORE + "com.lantavel.themestudio.bluesky&referrer=utm_source%3D" + OWN + "%26utm_medium%3Dtheme",
                TestStore.nextStarted(app));
        // Rose Garden, installed, sits last at child 8 and is launched.
        list().performItemClick(list().getChildAt(8), 8, 8);
        assertEquals("com.lantavel.themestudio.rosegarden/.Main", TestStore.nextStarted(app));
    }

    @Test
    public void stopLeavesTheStoreAndRestartFetchesWhatIsMissing() throws Exception {
        TestStore.unreachable();
        open();
        // Stopped only after the feed has retried three times against the unreachable port.
        TestStore.idleUntil(() -> logged("retry No.3"));
        controller.pause().stop();
        TestStore.start();
        // no longer listening: a theme list that arrives now is not shown
        RemoteInteractor.getInstance(app).postGetJsonObjectRequest(
                RemoteRequestFactory.assembleGetThemeListUrl(AppUtils.getAppId(app), 1, 9), true, true);
        // A second of looper time gives the answer room to arrive, yet list and pager stay as they
        // were.
        TestStore.settle(1000);
        assertEquals(0, list().getAdapter().getCount());
        assertEquals(1, pager().getItemCount());
        // Coming back, the screen fetches the list and posters again.
        controller.restart().start().resume();
        waitLoaded();
        assertEquals(9, list().getAdapter().getCount());
        TestStore.idleUntil(() -> loaded(cellImage(0)));
    }

    @Test
    public void stopPostsOneImageFetchSample() throws Exception {
        open();
        waitLoaded();
        // Each check settles 50 ms first, so the polling moves the looper clock on while waiting
        // for every cell on screen to finish loading.
        TestStore.idleUntil(() -> {
            TestStore.settle(50);
            for (int i = 0; i < list().getChildCount(); i++) {
                if (!loaded(cellImage(i))) {
                    return false;
                }
            }
            return true;
        });
        // Stopping sends one image_fetch_stats event and nothing else.
        controller.pause().stop();
        List<String> events = TestStore.events();
        assertEquals(events.toString(), 1, events.size());
        // The pattern admits fetch_time values 1 to 11 only, so 0 or 12 fail.
        assertTrue(events.get(0), events.get(0).matches("image_fetch_stats \\{fetch_time=([1-9]|1[01])\\}"));
        // Resumed again so the rule's teardown starts from a resumed screen.
        controller.restart().start().resume();
    }
}
