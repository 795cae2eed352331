package com.lantavel.themestudio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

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
public class SimpleMyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SimpleMyActivity> controller;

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

    private SimpleMyActivity open() {
        controller = Robolectric.buildActivity(SimpleMyActivity.class,
                TestStore.declared(app, SimpleMyActivity.class)).setup();
        return controller.get();
    }

    @Test
    public void opensWithItsButtons() {
        SimpleMyActivity activity = open();
        Button download = (Button) activity.findViewById(R.id.download);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertTrue(activity.findViewById(R.id.emojiguess) instanceof ImageButton);
    }
}
