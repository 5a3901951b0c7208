package com.solteto.dhcba;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
