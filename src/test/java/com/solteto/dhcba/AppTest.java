package com.solteto.dhcba;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Base of every test: starts the stand-in server and lets the main looper run while it answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startStubServer() throws Exception {
        StubServer.ensureStarted();
    }

    /** Puts back any stand-in route that a test replaced to make a request fail. */
    @After
    public void restoreStubRoutes() {
        StubServer.registerAll();
    }

    /** Advances the main looper by ms in 10 ms steps, sleeping briefly so background threads get through. */
    protected static void idleFor(long ms) {
        idleUntil(() -> false, ms);
    }

    protected static boolean idleUntil(BooleanSupplier cond, long timeoutMs) {
        for (long t = 0; t < timeoutMs && !cond.getAsBoolean(); t += 10) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return cond.getAsBoolean();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Waits for the activity to start the next screen, checks that it is the given one and returns its intent. */
    protected static Intent next(Activity from, Class<? extends Activity> screen) {
        assertTrue(idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts what a tap on view id of activity starts, checking that it is screen. */
    protected static <T extends Activity> T follow(Activity activity, int id, Class<T> screen) {
        activity.findViewById(id).performClick();
        return open(screen, next(activity, screen));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of view id in the list's row at position, as its adapter makes the row. */
    protected static String text(AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
