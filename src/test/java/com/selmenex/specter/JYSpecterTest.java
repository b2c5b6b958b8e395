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

import com.selmenex.AppSupport;
import com.selmenex.specter.config.Constant;
import com.selmenex.specter.factory.JYDeviceFactory;
import com.selmenex.stub.CollectorServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The SDK keeps its registration for the life of the process, so one test walks it through. */
public class JYSpecterTest extends AppSupport {

    @Test
    public void registersOnceTheNetworkIsBackAndThenSendsEventsWithGlobalParams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JYSpecter.setDebug(false);
        assertEquals("https://api.example", Constant.getBaseUrl());
        JYSpecter.setDebug(true);
        assertEquals("http://api-dev.example", Constant.getBaseUrl());
        CollectorServer collector = new CollectorServer(server, "JYKEY");

        Map<String, String> event = new HashMap<>();
        event.put("t", "click");
        JYSpecter.setCustomerData(event);
        Thread.sleep(300);
        assertTrue(collector.received.isEmpty());

        // the collector can't be reached: both tries fail and nothing is registered
        collector.down = true;
        JYSpecter.initWithOptions(app, "JYKEY");
        assertTrue(waitUntil(() -> server.received().size() == 2));
        Thread.sleep(300);
        assertNull(JYDeviceFactory.getInstance().getFpid());

        // the network comes back: the receiver registers the device
        collector.down = false;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitUntil(() -> "FP-1".equals(JYDeviceFactory.getInstance().getFpid())));
        Map<String, String> open = collector.received.get(0);
        assertEquals("open", open.get("t"));
        assertEquals("JYKEY", open.get("appkey"));
        assertEquals("android", open.get("src"));
        assertEquals("WiFi", open.get("nettype"));

        event.put("amount", "100");
        JYSpecter.setCustomerData(event);
        assertTrue(waitUntil(() -> collector.received.size() == 2));
        Map<String, String> sent = collector.received.get(1);
        assertEquals("click", sent.get("t"));
        assertEquals("100", sent.get("amount"));
        assertEquals("FP-1", sent.get("fpid"));
        assertEquals("SE-1", sent.get("sessionid"));
        assertEquals(app.getPackageName(), sent.get("appid"));
    }
}
