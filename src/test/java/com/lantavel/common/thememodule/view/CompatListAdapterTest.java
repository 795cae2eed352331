/*
 * Tests the suggestion-poster adapter. A poster click either passes an installed package to the
 * registered listener or opens a market link. As a loading listener, the adapter restyles image
 * views through the loading, loaded and failed states. The poster's SuggestInfo travels in the
 * view's tag, and TestStore records started intents and posted analytics events.
 */
package com.lantavel.common.thememodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lantavel.common.thememodule.data.SuggestInfo;
import com.lantavel.common.thememodule.network.ImageLoaderWrapper;
import com.lantavel.themestudio.TestStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatListAdapterTest {
    /**
     * Package name of the app under test; it appears in the referrer and analytics payloads.
     */
    private static final String OWN = "com.lantavel.themestudio.flowerpink";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> applied = new ArrayList<String>();
    private CompatListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        TestStore.start();
        adapter = new CompatListAdapter(app, new ArrayList<SuggestInfo>());
        adapter.setPosterClickListener(new CompatListAdapter.PosterClickListener() {
            @Override
            public void onPosterClick(String pkgName) {
                applied.add(pkgName);
            }
        });
    }

    @After
    public void tearDown() {
        ImageLoaderWrapper.release();
    }

    /**
     * The adapter reads the SuggestInfo from the clicked view's tag, so a bare View is enough.
     */
    private void click(String data) {
        View poster = new View(app);
        poster.setTag(new SuggestInfo("http://s.themestore.example/img/ad_rosegarden.png", data));
        adapter.onClick(poster);
    }

    @Test
    public void posterClickInstallsAppliesOrSuggests() {
        click("com.lantavel.themestudio.rosegarden");
        // For a package that is not installed, a market link opens with a referrer naming this app
        // and the suggestposter medium, and a click event is logged.
        assertEquals("http://market.android.com/details?id=com.lantavel.themestudio.rosegarden&referrer=utm_source%3D" + OWN
                + "%26utm_medium%3Dsuggestposter", TestStore.nextStarted(app));
        assertEquals("theme_poster_click {pkg=" + OWN + "}", TestStore.events().get(0));
        // Once the package is installed, a click goes to the listener and no activity starts.
        TestStore.install(app, "com.lantavel.themestudio.rosegarden", true);
        click("com.lantavel.themestudio.rosegarden");
        assertEquals("com.lantavel.themestudio.rosegarden", applied.get(0));
        assertNull(TestStore.nextStarted(app));
        // Data that already carries a referrer is used as given, with no utm medium added.
        click("com.barleygame.guessemoji&referrer=utm_source%3Dthemeads");
        assertEquals("http://market.android.com/details?id=com.barleygame.guessemoji&referrer=utm_source%3Dthemeads",
                TestStore.nextStarted(app));
        assertEquals(2, TestStore.events().size());
    }

    @Test
    public void imagesShowLoadingThenLoadedOrFailedLooks() throws Exception {
        Drawable bk = new ColorDrawable(0xffeeeeee);
        Drawable loading = new ColorDrawable(0xff9e9e9e);
        Drawable error = new ColorDrawable(0xffe53935);
        // Argument order is background, loading drawable, error drawable.
        adapter.setLoadingRes(bk, loading, error);
        // Releasing first lets this init take effect, because an active configuration is kept
        // until it is released.
        ImageLoaderWrapper.release();
        ImageLoaderWrapper.init(ImageLoaderWrapper.THEME_CONFIG, app, null, null, null);
        ImageView good = new ImageView(app);
        ImageLoaderWrapper.postDisplayTask("http://apis.themestore.example/img/sunset.png", good, adapter, null);
        // While the image loads, the view is CENTER_INSIDE and shows the loading drawable on the
        // given background.
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, good.getScaleType());
        assertEquals(loading, good.getDrawable());
        assertEquals(bk, good.getBackground());
        ImageView bad = new ImageView(app);
        ImageLoaderWrapper.postDisplayTask("http://apis.themestore.example/img/galaxy.png", bad, adapter, null);
        // galaxy.png fails in the test store; the test waits for the success to switch to
        // CENTER_CROP and for the failure to show the error drawable.
        TestStore.idleUntil(() -> good.getScaleType() == ImageView.ScaleType.CENTER_CROP && bad.getDrawable() == error);
        // A successful load clears the background, while a failure keeps it and stays
        // CENTER_INSIDE.
        assertNull(good.getBackground());
        assertEquals(bk, bad.getBackground());
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, bad.getScaleType());
    }
}
