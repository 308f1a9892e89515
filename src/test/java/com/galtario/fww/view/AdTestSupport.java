/*
 * Base for the Robolectric ad tests. It starts one AdServer on loopback port 8866 with ads.json
 * before each test class and stops it afterwards. await and awaitReport poll a condition while
 * pumping the main looper. All tests of a class share the server and its received log.
 */
package com.galtario.fww.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adserver.AdServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The ad server stand-in on loopback with the sample data, and waiting for the app's threads. */
public abstract class AdTestSupport {
    private static HttpServer server;

    @BeforeClass
    public static void startServerForClass() throws IOException {
        server = startServer();
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops at once without waiting for exchanges in progress.
        server.stop(0);
    }

    public static HttpServer startServer() throws IOException {
        // The log is static, so clearing it here keeps an earlier class's requests out.
        AdServer.received.clear();
        return AdServer.start(8866, new File("stubs/adserver/ads.json"));
    }

    /** Runs the main looper until done holds; fails after five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Sleeping lets background threads progress, and idling then runs what they posted to
            // the main looper before the next check.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void awaitReport(String report) throws InterruptedException {
        // Substring match, so a query that contains the report among other parameters also counts.
        await(() -> AdServer.received.stream().anyMatch(r -> r.contains(report)));
    }
}
