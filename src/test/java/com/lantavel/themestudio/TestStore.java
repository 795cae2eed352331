package com.lantavel.themestudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Looper;

import com.lantavel.themestore.ThemeStoreServer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Test helpers: the theme-store stand-in every test runs behind, installed packages, online
 * parameters, and waiting on the main looper.
 */
public class TestStore {
    /**
     * Shared by every test in the JVM. It is started once and never stopped, so later tests reuse
     * the same port.
     */
    private static ThemeStoreServer sServer;
    private static int sPort;

    /**
     * Starts the stand-in once per run and points the proxy at it: every request of the app goes
     * to it.
     */
    public static synchronized void start() throws Exception {
        // Only the first call creates the server. Later calls just point the proxy back at it,
        // which undoes unreachable(), silent() or proxyTo() from an earlier test.
        if (sServer == null) {
            sServer = new ThemeStoreServer(new File("stubs/themestore/data"));
            sPort = sServer.start();
        }
        proxyTo(sPort);
    }

    /**
     * A rule for tests that open screens: the stand-in runs before each test, and every screen
     * opened through it is paused, stopped and destroyed after it.
     */
    public static class Screens extends ExternalResource {
        private final List<ActivityController<?>> mOpened = new ArrayList<ActivityController<?>>();

        @Override
        protected void before() throws Throwable {
            start();
        }

        @Override
        protected void after() {
            // after() runs even when the test fails, so no opened screen carries over into the
            // next test. Screens close in the order they were opened.
            for (ActivityController<?> screen : mOpened) {
                screen.pause().stop().destroy();
            }
        }

        /** Keeps a screen built by the test, to be closed after it. */
        public <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
            mOpened.add(screen);
            return screen;
        }

        /** Opens the screen with the intent and brings it to resumed and visible. */
        public <T extends Activity> ActivityController<T> open(Class<T> activity, Intent intent) {
            return track(Robolectric.buildActivity(activity, intent).setup());
        }
    }

    /** Points the JVM's http and https proxies at a port of this machine. */
    public static void proxyTo(int port) {
        for (String scheme : new String[] {"http", "https"}) {
            // Requests that go through the JVM's proxy settings are sent to this port, so the
            // app's own URLs need no change.
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    /** Points the proxy at a port nothing listens on: the store cannot be reached. */
    public static void unreachable() throws Exception {
        // Port 0 lets the system pick a free port. Closing the socket at once leaves a port with
        // no listener, so connections are refused.
        java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        proxyTo(port);
    }

    /**
     * Points the proxy at a port that takes connections and never answers: requests stay pending.
     */
    public static void silent() throws Exception {
        // Backlog 50: up to that many connections can wait before the holder thread accepts them.
        final java.net.ServerSocket socket = new java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread holder = new Thread() {
            @Override
            public void run() {
                // Accepted sockets are kept in this list and never read or closed, so each client
                // waits on a reply that never comes.
                List<java.net.Socket> held = new ArrayList<java.net.Socket>();
                try {
                    while (true) {
                        held.add(socket.accept());
                    }
                } catch (java.io.IOException e) {
                    // closed with the run
                }
            }
        };
        // The accept loop blocks for the rest of the run, so the thread is a daemon and does not
        // keep the JVM alive.
        holder.setDaemon(true);
        holder.start();
        proxyTo(socket.getLocalPort());
    }

    /** Idles the main looper, moving its clock on, for the given time. */
    public static void settle(long millis) throws Exception {
        // Steps of 50 ms of looper time, rounded up: 120 ms runs three steps, or 150 ms. Zero or a
        // negative value runs none. The 10 ms real sleep lets background threads post their
        // results.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // 500 rounds with a 20 ms sleep give at least ten seconds of real time. idle() runs only
        // tasks already due and does not move the clock, so delayed tasks do not fire here. The
        // condition is checked after the first idle, even when it already holds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Installs a package, with a launcher activity when launcher is true. */
    public static void install(Context context, String pkg, boolean launcher) {
        install(context, pkg, launcher, null);
    }

    /** Installs a package with the given label, or none when label is null. */
    public static void install(Context context, String pkg, boolean launcher, String label) {
        ShadowPackageManager spm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        spm.installPackage(info);
        if (launcher) {
            // The launcher activity is always pkg + ".Main", which flattenToShortString gives as
            // "pkg/.Main".
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            spm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter("android.intent.action.MAIN");
            filter.addCategory("android.intent.category.LAUNCHER");
            spm.addIntentFilterForActivity(main, filter);
        }
    }

    /**
     * Installs a theme package whose resources are this app's own, as a theme built from the
     * same sources: they are looked up under the theme's package name.
     */
    public static void installTheme(final Context context, String pkg, boolean launcher) {
        install(context, pkg, launcher, null);
        Resources own = context.getResources();
        // The theme's Resources share this app's assets, so drawables and strings looked up for
        // the theme come from this app.
        ShadowPackageManager.resources.put(pkg, new Resources(own.getAssets(), own.getDisplayMetrics(),
                own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String defType, String defPackage) {
                // Names are always looked up under this app's package, because the shared asset
                // table holds no entries under the theme's package name.
                return super.getIdentifier(name, defType, context.getPackageName());
            }
        });
    }

    /** The analytics events sent so far, as the stand-in logs them. */
    public static List<String> events() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            // substring(9) drops the nine characters of "onEvent: ".
            if (item.msg.startsWith("onEvent: ")) {
                events.add(item.msg.substring(9));
            }
        }
        return events;
    }

    /** The data or component of the next activity started from the context, or null. */
    public static String nextStarted(Context context) {
        // getNextStartedActivity removes the intent it returns, so each call gives the next one,
        // or null.
        Intent intent = shadowOf((android.app.Application) context.getApplicationContext()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // The data string wins over the component. An intent started with neither would fail on
        // getComponent().
        return intent.getDataString() != null ? intent.getDataString() : intent.getComponent().flattenToShortString();
    }

    /** An intent for the activity, which must be declared in the manifest. */
    public static Intent declared(Context context, Class<?> activity) {
        Intent intent = new Intent().setClassName(context, activity.getName());
        // resolveActivity returns null for an activity missing from the manifest, so the test
        // fails here with the class name.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new AssertionError(activity.getName() + " is not declared in the manifest");
        }
        return intent;
    }

    /** Stores an online parameter where the analytics service would have put it. */
    public static void setOnline(Context context, String key, String value) {
        // commit writes synchronously, so the value is in place before the next click reads it.
        context.getSharedPreferences(MobclickAgent.ONLINE_CONFIG_PREFS, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }
}
