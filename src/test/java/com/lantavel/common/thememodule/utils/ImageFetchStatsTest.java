/*
 * Checks that fetch samples, started and completed with explicit millisecond timestamps, are
 * turned into analytics events that carry a bucketed fetch-time level, with one event per
 * postStats call. TestStore.events() collects the posted events as text.
 */
package com.lantavel.common.thememodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lantavel.themestudio.TestStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageFetchStatsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Times one fetch of the given cost in milliseconds and returns the last event posted.
     */
    private String postOne(long cost) {
        ImageFetchStats stats = new ImageFetchStats(app);
        stats.startSample("u", 1000L);
        stats.completeSample("u", 1000L + cost);
        stats.postStats();
        List<String> events = TestStore.events();
        return events.get(events.size() - 1);
    }

    @Test
    public void timeLevelsRunFromOneToEleven() {
        // Traced buckets: 350 ms gives level 1, 4900 gives 4, 10999 gives 10, and 25000 gives the
        // top level, 11.
        assertEquals("image_fetch_stats {fetch_time=1}", postOne(350));
        assertEquals("image_fetch_stats {fetch_time=4}", postOne(4900));
        assertEquals("image_fetch_stats {fetch_time=10}", postOne(10999));
        assertEquals("image_fetch_stats {fetch_time=11}", postOne(25000));
    }

    @Test
    public void onlyCompleteSamplesArePostedOneACall() {
        ImageFetchStats stats = new ImageFetchStats(app);
        // A completed sample that was never started, a cancelled sample and a pending sample all
        // leave nothing to post.
        stats.completeSample("never-started", 5000L);
        stats.startSample("failed", 1000L);
        stats.cancelSample("failed");
        stats.startSample("pending", 1000L);
        stats.postStats();
        assertTrue(TestStore.events().isEmpty());
        stats.startSample("a", 1000L);
        stats.completeSample("a", 3500L);
        stats.startSample("b", 1000L);
        stats.completeSample("b", 3600L);
        // Two complete samples of 2500 and 2600 ms, yet one call posts a single event at level 2;
        // the next call posts one more.
        stats.postStats();
        assertEquals(1, TestStore.events().size());
        assertEquals("image_fetch_stats {fetch_time=2}", TestStore.events().get(0));
        stats.postStats();
        assertEquals(2, TestStore.events().size());
    }
}
