package com.lantavel.themestudio.common.material;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListAdapter;

import com.lantavel.common.thememodule.data.ThemeInfo;
import com.lantavel.common.thememodule.view.ThemeListView;
import com.lantavel.themestudio.TestStore;
import com.lantavel.themestudio.common.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ThemeActivity> controller;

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

    private ThemeActivity open() {
        controller = Robolectric.buildActivity(ThemeActivity.class, TestStore.declared(app, ThemeActivity.class))
                .setup();
        return controller.get();
    }

    @Test
    public void opensWithFirstPageOfStoreThemes() throws Exception {
        final ListAdapter themes = ((ThemeListView) open().findViewById(R.id.theme_list)).getAdapter();
        TestStore.idleUntil(() -> themes.getCount() > 0);
        assertEquals(9, themes.getCount());
        assertEquals("Rose Garden", ((ThemeInfo) themes.getItem(0)).mName);
        assertEquals("com.lantavel.themestudio.goldenstar", ((ThemeInfo) themes.getItem(5)).mPkgName);
    }
}
