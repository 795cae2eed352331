package com.lantavel.themestudio.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.lantavel.themestudio.TestStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MyActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestStore.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MyActivity open() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MyActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(MyActivity.class, launch).setup();
        return controller.get();
    }

    private static BaseAppItem item(GridView grid, int position) {
        return (BaseAppItem) grid.getAdapter().getItem(position);
    }

    @Test
    public void launcherOpensGridWithCloudThemesFirst() {
        GridView grid = (GridView) open().findViewById(R.id.gridview);
        // Cloud Themes, the built-in themes, then installed theme packages: this app is one of them
        assertEquals(1 + MyActivity.mOnlineThemes.length + 1, grid.getAdapter().getCount());
        assertEquals("Cloud Themes", item(grid, 0).getName());
        assertEquals("Lover Pink", item(grid, 1).getName());
        assertEquals(app.getPackageName(), item(grid, 11).getPackageName());
    }
}
