/*
 * Checks ConfigHelper's key lookups against this app's own resources, through the instance from
 * getsInstance. The expectations say a bool key reads the bool resource of that name, falls back
 * as noted below, and is false when nothing matches; an int key reads the integer resource of that
 * name.
 */
package com.lantavel.themestudio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void boolConfigTakesAResourceNamedLikeTheKeyElseTheDefault() {
        ConfigHelper config = ConfigHelper.getsInstance(app);
        // no bool named config_show_ads: the default_config_show_ads resource
        assertTrue(config.getBoolConfig(app, ConfigHelper.CONFIG_SHOW_ADS));
        assertTrue(config.getBoolConfig(app, "wavestudio_keypress_popup"));
        assertFalse(config.getBoolConfig(app, "no_such_config"));
    }

    @Test
    public void intConfigIsTheIntegerNamedLikeTheKeyOrZero() {
        ConfigHelper config = ConfigHelper.getsInstance(app);
        assertEquals(9, config.getIntConfig(app, "theme_page_item_num"));
        // A missing int key yields 0, not an exception.
        assertEquals(0, config.getIntConfig(app, "no_such_config"));
    }
}
