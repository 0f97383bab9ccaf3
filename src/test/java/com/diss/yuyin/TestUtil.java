/*
 * Both helpers are static: startServer gives each caller its own server, and idleUntil mixes
 * Robolectric clock steps with real time so work on other threads can finish.
 */
package com.diss.yuyin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import server.StubServer;

/** Shared test helpers: the server stand-in and waiting on the main looper. */
public final class TestUtil {
    private TestUtil() {
    }

    /** Starts a fresh stub server on a free port and points the app at it (property app.host). */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        System.setProperty("app.host", "http://127.0.0.1:" + server.port + "/");
        return server;
    }

    /** Runs the main looper, 1 ms of its clock at a time, until {@code done} holds; fails after 30 seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // lets frames and layouts run
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 30 s");
            try {
                // The real sleep lets threads off the main looper, such as network calls, make
                // progress; the next looper step then runs what they posted to it.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
