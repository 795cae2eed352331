/*
 * Opens one activity of the app under Robolectric and prints what it shows. The activity is the
 * launcher one, or the class named by the activity system property, and TestStore.start first
 * routes every request to the local theme store server. The activity is driven to resumed and the
 * main looper is idled so posted and network work can finish. Then print recurses through the
 * shown views of the decor view with growing indentation. It writes each view's resource entry
 * name and text, and for adapter views pairs each child with its adapter item.
 */
package com.lantavel.themestudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not part of the test run: opens the manifest's launcher activity, or the one named by
 * -Dactivity=&lt;class&gt;, behind the theme-store stand-in, brings it to resumed, lets pending work
 * settle and prints the visible screen: each shown view's class, id name and text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestStore.start();
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Forty rounds of 100 ms move the looper clock on 4 s in all, while the 50 ms real sleeps
        // let background threads post their results back.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("== " + cls.getName() + " ==");
        print(activity.getWindow().getDecorView(), "", null);
    }

    /**
     * An adapter view's cells also show their adapter item, where the item describes itself.
     */
    private static void print(View view, String indent, Object item) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids with no resource entry throw NotFoundException and are printed as their number
            // instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Without an override, toString gives only class and hash, so nothing is printed.
        if (item != null && hasOwnToString(item)) {
            line.append(" [").append(item).append(']');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Object child = null;
                if (view instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    // Children are only the cells on screen, so child i shows adapter position
                    // first visible plus i: with the first visible at 5, child 2 is item 7.
                    child = list.getAdapter().getItem(list.getFirstVisiblePosition() + i);
                }
                print(group.getChildAt(i), indent + "  ", child);
            }
        }
    }

    private static boolean hasOwnToString(Object item) {
        try {
            // getMethod also finds inherited public methods, so the declaring class is Object only
            // when no class in the hierarchy overrides toString.
            return item.getClass().getMethod("toString").getDeclaringClass() != Object.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
