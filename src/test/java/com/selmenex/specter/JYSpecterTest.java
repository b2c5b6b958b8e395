/*
 * Drives the JYSpecter SDK through one process lifetime against a CollectorServer on the shared
 * test server. The run covers an event set before init, a registration whose two tries both fail,
 * a retry set off by connectivity broadcasts that must register exactly once, and then page-view
 * events. Before fpid is checked, deviceWorkerDone reads JYDeviceFactory's private executorService
 * by reflection and waits on an empty task, so the checks don't race the worker. server.received()
 * counts every request that reaches the server, whether failed or held, while collector.received
 * holds only the ones the collector accepted.
 */
package com.selmenex.specter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.selmenex.AppSupport;
import com.selmenex.specter.config.Constant;
import com.selmenex.specter.factory.JYDeviceFactory;
import com.selmenex.stub.CollectorServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The SDK keeps its registration for the life of the process, so one test walks it through. */
public class JYSpecterTest extends AppSupport {

    /** Waits until the registration worker has run every attempt queued so far. */
    private static void deviceWorkerDone() throws Exception {
        // The field is looked up by name, so renaming executorService breaks this with
        // NoSuchFieldException. The 5-second get throws TimeoutException if the worker is still
        // busy, which fails the test.
        Field worker = JYDeviceFactory.class.getDeclaredField("executorService");
        worker.setAccessible(true);
        ((ExecutorService) worker.get(JYDeviceFactory.getInstance())).submit(() -> { }).get(5, TimeUnit.SECONDS);
    }

    @Test
    public void registersOnceTheNetworkIsBackAndThenSendsEventsWithGlobalParams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is active from the start, and this is what later shows up as
        // nettype WiFi in the open event.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JYSpecter.setDebug(false);
        assertEquals("https://api.example", Constant.getBaseUrl());
        // Debug is left on, so getBaseUrl returns the dev address for the rest of the run.
        JYSpecter.setDebug(true);
        assertEquals("http://api-dev.example", Constant.getBaseUrl());
        // The collector expects the app key JYKEY, and its down and hold fields steer how it
        // answers from here on.
        CollectorServer collector = new CollectorServer(server, "JYKEY");

        Map<String, String> early = new HashMap<>();
        early.put("t", "click");
        // This event is set before initWithOptions, so nothing reaches the server yet, and it is
        // not among the four events the collector later accepts.
        JYSpecter.setCustomerData(early);
        assertTrue(server.received().isEmpty());

        // the collector can't be reached: both tries fail and nothing is registered
        collector.down = true;
        JYSpecter.initWithOptions(app, "JYKEY");
        // Two requests arrive while the collector is down, one per try, and fpid stays null
        // because neither was accepted.
        assertTrue(waitUntil(() -> server.received().size() == 2));
        deviceWorkerDone();
        assertNull(JYDeviceFactory.getInstance().getFpid());

        // the network comes back while a slow collector is still failing a try: one registration only
        collector.hold = new CountDownLatch(1);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitUntil(() -> server.received().size() == 3));
        collector.down = false;
        // A second broadcast arrives while that try is still held, and it must not start a
        // parallel registration.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued broadcast on the main looper before the held request is released, so the
        // overlap really happens.
        shadowOf(Looper.getMainLooper()).idle();
        collector.hold.countDown();
        assertTrue(waitUntil(() -> JYDeviceFactory.getInstance().getFpid() != null));
        deviceWorkerDone();
        assertEquals("FP-1", JYDeviceFactory.getInstance().getFpid());
        // Exactly one open event is accepted, despite at least three requests and two broadcasts.
        assertEquals(1, collector.received.size());
        Map<String, String> open = collector.received.get(0);
        assertEquals("open", open.get("t"));
        assertEquals("JYKEY", open.get("appkey"));
        assertEquals("android", open.get("src"));
        assertEquals("WiFi", open.get("nettype"));

        // events sent one after another each arrive with their own fields and the global params
        for (String page : new String[]{"home", "loans", "repay"}) {
            Map<String, String> event = new HashMap<>();
            event.put("t", "pv");
            event.put("page", page);
            JYSpecter.setCustomerData(event);
        }
        // Four events are accepted in all: the open event plus the three pv events, in the order
        // they were set.
        assertTrue(waitUntil(() -> collector.received.size() == 4));
        assertEquals(Arrays.asList("home", "loans", "repay"), Arrays.asList(collector.received.get(1).get("page"),
                collector.received.get(2).get("page"), collector.received.get(3).get("page")));
        Map<String, String> sent = collector.received.get(3);
        assertEquals("pv", sent.get("t"));
        // Besides its own fields, each event carries the global params: fpid and sessionid from
        // registration, and appid equal to the package name.
        assertEquals("FP-1", sent.get("fpid"));
        assertEquals("SE-1", sent.get("sessionid"));
        assertEquals(app.getPackageName(), sent.get("appid"));
    }
}
