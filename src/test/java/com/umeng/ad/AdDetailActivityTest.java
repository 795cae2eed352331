package com.umeng.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
public class AdDetailActivityTest {
    private static final String AD_URL = "http://s.themestore.example/img/ad_rosegarden.png";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AdDetailActivity> controller;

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

    private AdDetailActivity open() {
        Intent intent = TestStore.declared(app, AdDetailActivity.class).putExtra(AdConstants.URL, AD_URL);
        controller = Robolectric.buildActivity(AdDetailActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void loadsTheUrlOfItsIntent() {
        assertEquals(AD_URL, shadowOf(open().webView).getLastLoadedUrl());
    }
}
