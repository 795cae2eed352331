/*
 * Tests the theme grid view. The tests cover how theme lists are set, merged and appended, how
 * each cell sizes its preview and shows the name and badges, what a click does, and how install,
 * uninstall and current-theme changes update the items. Each test destroys the ThemeManager
 * singleton before and after, so current-theme state does not carry over between tests. Cells are
 * built by calling the adapter's getView directly, and clicks go through performItemClick so the
 * view's own item-click handling runs.
 */
package com.lantavel.common.thememodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.lantavel.common.thememodule.R;
import com.lantavel.common.thememodule.data.ThemeElement;
import com.lantavel.common.thememodule.data.ThemeInfo;
import com.lantavel.common.thememodule.data.ThemeManager;
import com.lantavel.themestudio.TestStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiThemeListViewTest {
    private static final String OWN = "com.lantavel.themestudio.flowerpink";
    private final Application app = RuntimeEnvironment.getApplication();
    private EmojiThemeListView list;
    private final List<String> clicked = new ArrayList<String>();

    @Before
    public void setUp() {
        ThemeManager.getInstance(app).destroy();
        list = new EmojiThemeListView(app);
        list.setThemeClickListener(new EmojiThemeListView.ThemeClickListener() {
            @Override
            public void onThemeClick(String pkgName) {
                clicked.add(pkgName);
            }
        });
    }

    @After
    public void tearDown() {
        ThemeManager.getInstance(app).destroy();
    }

    /**
     * Builds a ThemeInfo whose preview URL is derived from the name, with the installed and used
     * flags set directly.
     */
    private static ThemeInfo theme(String pkg, String name, boolean installed, boolean used) {
        ThemeInfo info = new ThemeInfo("http://apis.themestore.example/img/" + name + ".png", pkg, name);
        info.mInstalled = installed;
        info.mUsed = used;
        return info;
    }

    private ThemeInfo item(int position) {
        return (ThemeInfo) list.getAdapter().getItem(position);
    }

    private View cell(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private void click(int position) {
        list.performItemClick(cell(position), position, position);
    }

    @Test
    public void themesAreSetMergedByPackageAndAppended() {
        list.setThemeInfo(new ArrayList<ThemeInfo>(Arrays.asList(theme("a.a", "A", false, false),
                theme("b.b", "B", false, false))));
        // A theme with the same package as an existing item replaces it in place: the count stays
        // 2 and position 1 shows "B2".
        list.addThemeInfos(theme("b.b", "B2", true, false));
        assertEquals(2, list.getItemCount());
        assertEquals("B2", item(1).mName);
        list.addThemeInfos(theme("c.c", "C", false, false));
        // reportFetchThemeResult appends without merging: "a.a" is already at position 0 and gets
        // a second entry at position 3, for 4 items in all.
        list.reportFetchThemeResult(new ArrayList<ThemeInfo>(Arrays.asList(theme("a.a", "A", false, false))));
        assertEquals(4, list.getItemCount());
        assertEquals("A", item(3).mName);
    }

    private static int previewWidth(View cell) {
        return cell.findViewById(R.id.theme_module_themeicon).getLayoutParams().width;
    }

    @Test
    public void bothGridsSizeTheirPreviewsUnderAWrapContentWidth() {
        // The same 720 px width is given once as EXACTLY and once as AT_MOST, the way a
        // wrap-content parent would give it.
        int exact = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        int atMost = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST);
        list.setThemeInfo(new ArrayList<ThemeInfo>(Arrays.asList(theme("a.a", "A", false, false))));
        list.measure(exact, height);
        int width = previewWidth(cell(0));
        assertTrue(width > 0);
        list.measure(atMost, height);
        // The preview width under AT_MOST must equal the one under EXACTLY, so cells do not
        // collapse when the width is only an upper bound.
        assertEquals(width, previewWidth(cell(0)));

        // The store grid is checked the same way, using a ThemeInfo whose preview URL is null.
        ThemeListView store = new ThemeListView(app);
        store.setThemeInfo(new ArrayList<ThemeInfo>(Arrays.asList(new ThemeInfo(null, "a.a", "A"))));
        store.measure(exact, height);
        width = previewWidth(store.getAdapter().getView(0, null, store));
        assertTrue(width > 0);
        store.measure(atMost, height);
        assertEquals(width, previewWidth(store.getAdapter().getView(0, null, store)));
    }

    @Test
    public void cellShowsNameUsedAndInstalledBadges() {
        list.setThemeInfo(new ArrayList<ThemeInfo>(Arrays.asList(theme("a.a", "A", true, true),
                theme("b.b", "B", false, false))));
        View used = cell(0);
        assertEquals("A", ((TextView) used.findViewById(R.id.theme_module_themename)).getText().toString());
        // The used flag shows the selection overlay and the installed flag shows the downloaded
        // badge; both are hidden for the other item.
        assertEquals(View.VISIBLE, used.findViewById(R.id.theme_module_setting_selection_press).getVisibility());
        assertEquals(View.VISIBLE, used.findViewById(R.id.theme_module_downloaded).getVisibility());
        View other = cell(1);
        assertEquals(View.GONE, other.findViewById(R.id.theme_module_setting_selection_press).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.theme_module_downloaded).getVisibility());
        // setShowInstall(false) hides the downloaded badge even for an installed theme.
        list.setShowInstall(false);
        assertEquals(View.GONE, cell(0).findViewById(R.id.theme_module_downloaded).getVisibility());
    }

    @Test
    public void clickAppliesInstalledOrInternalThemesAndInstallsOthers() {
        list.setThemeInfo(new ArrayList<ThemeInfo>(Arrays.asList(theme("com.lantavel.themestudio.rosegarden", "R", true,
                false), theme(ThemeElement.DEFAULT_THEME_PKG, "Default", false, false),
                theme("com.lantavel.themestudio.bluesky", "S", false, false))));
        click(0);
        click(1);
        // Both the installed theme and the default entry go to the listener, and the default entry
        // is reported as "0"; no activity starts.
        assertEquals(Arrays.asList("com.lantavel.themestudio.rosegarden", "0"), clicked);
        assertNull(TestStore.nextStarted(app));
        click(2);
        // A theme that is not installed does not reach the listener; a market link opens instead,
        // with the themelist medium.
        assertEquals(2, clicked.size());
        assertEquals("http://market.android.com/details?id=com.lantavel.themestudio.bluesky&referrer=utm_source%3D" + OWN
                + "%26utm_medium%3Dthemelist", TestStore.nextStarted(app));
        // Three clicks leave three logged events, and the last is the list click carrying this
        // app's package.
        assertEquals(3, TestStore.events().size());
        assertEquals("theme_list_click {pkg=" + OWN + "}", TestStore.events().get(2));
    }

    @Test
    public void installAndUninstallKeepTheListAndCurrentThemeInStep() {
        // Installs a fake rosegarden package so that themeInstalled can build an item from it.
        TestStore.installTheme(app, "com.lantavel.themestudio.rosegarden", false);
        list.setThemeInfo(new ArrayList<ThemeInfo>(Arrays.asList(theme("0", "Default", false, false),
                theme("x.x", "X", false, true))));
        // With false, no item is added for the new package; with true, a new installed item is
        // appended at the end.
        list.themeInstalled("com.lantavel.themestudio.rosegarden", false);
        assertEquals(2, list.getItemCount());
        list.themeInstalled("com.lantavel.themestudio.rosegarden", true);
        assertEquals(3, list.getItemCount());
        assertEquals("Flower Pink Keyboard Theme", item(2).mName);
        assertTrue(item(2).mInstalled);
        // With false, an existing item for the package is still marked installed.
        list.themeInstalled("x.x", false);
        assertTrue(item(1).mInstalled);

        ThemeManager.getInstance(app).setCurrentTheme("x.x");
        // Uninstalling the current theme removes its item and falls back to the default "0", which
        // is marked used and becomes current in ThemeManager.
        list.themeUninstall("x.x", true);
        assertEquals(2, list.getItemCount());
        assertTrue(item(0).mUsed);
        assertEquals("0", ThemeManager.getInstance(app).getCurrentThemeName());

        // setCurrentTheme moves the used flag: the default at position 0 loses it and rosegarden
        // at position 1 gains it.
        list.setCurrentTheme("com.lantavel.themestudio.rosegarden");
        assertEquals(false, item(0).mUsed);
        assertTrue(item(1).mUsed);
    }
}
