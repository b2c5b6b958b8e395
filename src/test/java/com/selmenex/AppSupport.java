/*
 * Base class for the app's Robolectric tests. Each test gets a fresh stub server in @Before,
 * loaded with the sample data, and that server is stopped in @After. Helpers poll the main looper
 * until a condition holds, mark a user as logged in, and start MainActivity once its three home
 * requests have reached the server. Subclasses use the protected server field to set answers and
 * to inspect what was received.
 */
package com.selmenex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmenex.loan.MainActivity;
import com.selmenex.store.datebase.Store;
import com.selmenex.component.application.App;
import com.selmenex.stub.StubServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared setup of the app's tests: the stub server with the sample data as the JVM's HTTP proxy,
 * and a bounded wait for answers that Volley delivers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppSupport {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().asHttpProxy();
        server.loadSamples(Paths.get("stubs/server/sample"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The main looper is idled before each check, so callbacks posted from network threads run
     * here first. Polling repeats every 20 ms for up to 5 s; a timeout returns false instead of
     * throwing, so callers must assert the result, and a condition that never holds turns this
     * into a fixed 5 s pause.
     */
    protected static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    protected static void login() {
        // Storing this uid is what the tests treat as being logged in; the same value later shows
        // up as uid=1001 in request queries.
        Store.setUserUid(App.getInstance(), "1001");
    }

    protected MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait's result is ignored: if one of the three requests never arrives, the activity
        // is still returned, after the full 5 s.
        waitUntil(() -> server.lastTo("/home/message") != null && server.lastTo("/home/banner") != null
                && server.lastTo("/home/index") != null);
        return activity;
    }
}
