/*
 * Exercises the image-loading wrapper under Robolectric. The tests check which configuration wins
 * when the wrapper is initialised twice, how local and network URLs are told apart and recorded in
 * the disk cache, and how the custom downloader resolves drawable URLs that name a package. Each
 * test starts the test store and releases the wrapper before and after, so it begins with no
 * loader initialised and calls init itself before posting display tasks.
 */
package com.lantavel.common.thememodule.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.lantavel.themestudio.TestStore;
import com.lantavel.themestudio.flowerpink.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    /**
     * Network URL served by the test store; it is not local and is not in the disk cache at the
     * start of a test.
     */
    private static final String SUNSET = "http://apis.themestore.example/img/sunset.png";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Two distinct placeholders, so the test can tell which init call's empty-URL image ended up
     * in use.
     */
    private final ColorDrawable firstEmpty = new ColorDrawable(0xff111111);
    private final ColorDrawable secondEmpty = new ColorDrawable(0xff222222);

    @Before
    public void setUp() throws Exception {
        TestStore.start();
        // Releasing here as well as in tearDown stops a loader left by another test class from
        // leaking in.
        ImageLoaderWrapper.release();
    }

    @After
    public void tearDown() {
        ImageLoaderWrapper.release();
    }

    /**
     * An empty URL makes the loader show the empty-URI image of whichever configuration is active,
     * which is how the test reads back the configuration.
     */
    private ImageView showEmptyUrl() {
        ImageView view = new ImageView(app);
        ImageLoaderWrapper.postDisplayTask("", view);
        return view;
    }

    @Test
    public void keyboardInitIsKeptUntilReleased() {
        ImageLoaderWrapper.init(ImageLoaderWrapper.KEYBOARD_CONFIG, app, null, firstEmpty, null);
        // While the keyboard configuration is in place, this second init is ignored and the view
        // still gets firstEmpty; only after release does the theme configuration take effect.
        ImageLoaderWrapper.init(ImageLoaderWrapper.THEME_CONFIG, app, null, secondEmpty, null);
        assertEquals(firstEmpty, showEmptyUrl().getDrawable());
        ImageLoaderWrapper.release();
        assertFalse(ImageLoader.getInstance().isInited());
        ImageLoaderWrapper.init(ImageLoaderWrapper.THEME_CONFIG, app, null, secondEmpty, null);
        assertEquals(secondEmpty, showEmptyUrl().getDrawable());
    }

    @Test
    public void networkImagesGoToDiskCacheAndLocalOnesDoNot() throws Exception {
        ImageLoaderWrapper.init(ImageLoaderWrapper.KEYBOARD_CONFIG, app, null, null, null);
        String local = "drawable://" + app.getPackageName() + "+" + R.drawable.preview_img;
        assertTrue(ImageLoaderWrapper.isLocalUrl(local));
        assertFalse(ImageLoaderWrapper.isLocalUrl(SUNSET));
        assertFalse(ImageLoaderWrapper.isInDiskCache(SUNSET));
        ImageView remote = new ImageView(app);
        ImageView own = new ImageView(app);
        ImageLoaderWrapper.postDisplayTask(SUNSET, remote);
        ImageLoaderWrapper.postDisplayTask(local, own);
        // Both displays finish asynchronously, so the test waits until both views hold a drawable
        // before checking the cache.
        TestStore.idleUntil(() -> remote.getDrawable() != null && own.getDrawable() != null);
        assertTrue(ImageLoaderWrapper.isInDiskCache(SUNSET));
        // Only the downloaded network image is reported as coming from the disk cache; the package
        // drawable is not.
        assertTrue(ImageLoaderWrapper.isUrlFromDiskCache(SUNSET));
        assertFalse(ImageLoaderWrapper.isUrlFromDiskCache(local));
    }

    @Test
    public void downloaderOpensDrawablesOfInstalledPackagesAndFallsBack() throws Exception {
        // Installs a fake theme package so that the downloader can open that package's resources.
        TestStore.installTheme(app, "com.lantavel.themestudio.rosegarden", false);
        CustomImageDownloader downloader = new CustomImageDownloader(app);
        InputStream theme = downloader.getStream("drawable://com.lantavel.themestudio.rosegarden+" + R.drawable.poster_img, null);
        assertNotNull(theme);
        theme.close();
        // With no package part, the id is looked up in the app's own resources.
        InputStream own = downloader.getStream("drawable://" + R.drawable.poster_img, null);
        assertNotNull(own);
        own.close();
        // Reaching the AssertionError would mean no exception was thrown; the expected path is the
        // NumberFormatException caught below.
        try {
            downloader.getStream("drawable://com.not.installed+" + R.drawable.poster_img, null);
            throw new AssertionError("a missing package has no drawable");
        } catch (NumberFormatException e) {
            // the fallback reads the whole identifier as an id
        }
    }
}
