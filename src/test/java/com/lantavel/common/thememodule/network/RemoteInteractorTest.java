/*
 * Tests the singleton request interactor, which sends string, JSON array and JSON object GETs,
 * keeps a JSON cache keyed by URL, and reports results to registered listeners. The recording
 * listener turns each callback into a text event and stores its payload in a parallel list, so a
 * test can assert both the order and the contents of the callbacks. Cache reads run on a worker
 * thread whose looper the tests find by name, and the cache callback is checked to arrive on the
 * main looper. setUp registers the listener, and tearDown releases the interactor after each test.
 */
package com.lantavel.common.thememodule.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.lantavel.themestudio.TestStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemoteInteractorTest {
    /**
     * List endpoint served by the test store; its object body holds a "list" array with two
     * entries, which matches num=2.
     */
    private static final String LIST = "http://apis.themestore.example/v1/themes/list?appid=x&num=2&page=1";
    private final Application app = RuntimeEnvironment.getApplication();
    private RemoteInteractor interactor;
    /**
     * events and answers are appended together, so index i in one list matches index i in the
     * other.
     */
    private final List<String> events = new ArrayList<String>();
    private final List<Object> answers = new ArrayList<Object>();

    private final RemoteInteractor.RemoteResponseListener listener = new RemoteInteractor.RemoteResponseListener() {
        @Override
        public void onResponse(String requestUrl, Object response) {
            events.add("response " + requestUrl);
            answers.add(response);
        }

        @Override
        public void onCacheResponse(String requestUrl, Object response) {
            // Records whether the cache callback ran on the main looper; the tests expect true.
            events.add("cache " + requestUrl + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
            answers.add(response);
        }

        @Override
        public void onErrorResponse(String requestUrl, VolleyError error) {
            events.add("error " + requestUrl);
            answers.add(error);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestStore.start();
        interactor = RemoteInteractor.getInstance(app);
        interactor.addListener(listener);
    }

    @After
    public void tearDown() {
        interactor.release();
    }

    @Test
    public void cachedJsonRoundTrips() throws Exception {
        JSONObject json = new JSONObject("{\"list\":[{\"title\":\"A\"}]}");
        // cacheJson returns true on a successful write, and the synchronous getCacheJson reads
        // back equal JSON text; a URL that was never cached gives null.
        assertTrue(interactor.cacheJson(LIST, json));
        assertEquals(json.toString(), interactor.getCacheJson(LIST).toString());
        assertNull(interactor.getCacheJson("http://never.cached/"));
        // The write and the read are posted in this order, so the read sees the value just
        // written.
        interactor.postCacheJson("http://other/", new JSONObject("{\"a\":1}"));
        interactor.postGetCacheJson("http://other/");
        TestStore.idleUntil(() -> !events.isEmpty());
        assertEquals("cache http://other/ main=true", events.get(0));
        assertEquals("{\"a\":1}", answers.get(0).toString());
    }

    @Test
    public void readsOfTwoUrlsPostedTogetherBothAnswer() throws Exception {
        interactor.cacheJson("http://a/", new JSONObject("{\"a\":1}"));
        interactor.cacheJson("http://b/", new JSONObject("{\"b\":2}"));
        Looper worker = null;
        // Finds the interactor's worker looper by its thread name, "RemoteInteractor-" followed by
        // the instance hash code.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("RemoteInteractor-" + interactor.hashCode())) {
                worker = looper;
            }
        }
        // Pausing the worker queues both reads before either runs, so the test checks that neither
        // is dropped and that both answers arrive in posting order.
        shadowOf(worker).pause();
        interactor.postGetCacheJson("http://a/");
        interactor.postGetCacheJson("http://b/");
        shadowOf(worker).unPause();
        TestStore.settle(500);
        assertEquals(Arrays.asList("cache http://a/ main=true", "cache http://b/ main=true"), events);
    }

    @Test
    public void aListenerRemovingItselfOnResponseLeavesTheOthersTheirs() throws Exception {
        // The recording listener is removed and then added again after the self-removing one, so
        // the self-removing listener is called first.
        interactor.removeListener(listener);
        interactor.addListener(new RemoteInteractor.RemoteResponseListener() {
            @Override
            public void onResponse(String requestUrl, Object response) {
                // Removing itself during dispatch must neither skip nor break delivery to the
                // listener registered after it.
                interactor.removeListener(this);
                events.add("removed itself");
            }

            @Override
            public void onCacheResponse(String requestUrl, Object response) {
            }

            @Override
            public void onErrorResponse(String requestUrl, VolleyError error) {
            }
        });
        interactor.addListener(listener);
        interactor.postGetStringRequest(LIST, true, true);
        TestStore.idleUntil(() -> events.size() == 2);
        assertEquals(Arrays.asList("removed itself", "response " + LIST), events);
    }

    @Test
    public void stringArrayAndObjectRequestsReachTheListener() throws Exception {
        interactor.postGetStringRequest(LIST, true, true);
        TestStore.idleUntil(() -> events.size() == 1);
        assertEquals("response " + LIST, events.get(0));
        // The string response is the raw body, and the test looks for a known theme title inside
        // it.
        assertTrue(((String) answers.get(0)).contains("Blue Sky"));
        // the store answers an object where an array is asked for
        interactor.postGetJsonArrayRequest(LIST, true, true);
        TestStore.idleUntil(() -> events.size() == 2);
        // Asking for an array when the body is an object gives a ParseError through
        // onErrorResponse, recorded as event 1.
        assertEquals("error " + LIST, events.get(1));
        assertTrue(answers.get(1) instanceof ParseError);
        interactor.postGetJsonObjectRequest(LIST, true, true);
        TestStore.idleUntil(() -> events.size() == 3);
        // The object request parses the same body, and its "list" array has two entries.
        assertEquals(2, ((JSONObject) answers.get(2)).getJSONArray("list").length());
    }

    @Test
    public void cancelledAndUnlistenedRequestsReportNothing() throws Exception {
        interactor.postGetJsonObjectRequest(LIST, true, true);
        // Cancelling straight after posting suppresses every callback for that URL.
        interactor.cancelRequest(LIST);
        TestStore.settle(1000);
        assertTrue(events.isEmpty());
        interactor.removeListener(listener);
        // The extra "&x=1" makes a different URL, so the earlier cancel does not cover it; it
        // reports nothing because no listener is registered.
        interactor.postGetStringRequest(LIST + "&x=1", true, true);
        TestStore.settle(1000);
        assertTrue(events.isEmpty());
    }
}
