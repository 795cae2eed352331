package com.lantavel.themestudio;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lantavel.themestore.ThemeStoreServer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowPackageManager;

/**
 * Test helpers: the theme-store stand-in every test runs behind, installed packages, online
 * parameters, and waiting on the main looper.
 */
public class TestStore {
    private static ThemeStoreServer sServer;

    /** Starts the stand-in once per run; every request of the app goes to it through the proxy. */
    public static synchronized void start() throws Exception {
        if (sServer == null) {
            sServer = new ThemeStoreServer(new File("stubs/themestore/data"));
            sServer.start();
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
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
        ShadowPackageManager spm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        spm.installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            spm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter("android.intent.action.MAIN");
            filter.addCategory("android.intent.category.LAUNCHER");
            spm.addIntentFilterForActivity(main, filter);
        }
    }

    /** An intent for the activity, which must be declared in the manifest. */
    public static Intent declared(Context context, Class<?> activity) {
        Intent intent = new Intent().setClassName(context, activity.getName());
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new AssertionError(activity.getName() + " is not declared in the manifest");
        }
        return intent;
    }

    /** Stores an online parameter where the analytics service would have put it. */
    public static void setOnline(Context context, String key, String value) {
        context.getSharedPreferences(MobclickAgent.ONLINE_CONFIG_PREFS, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }
}
