/*
 * Checks two utilities against Robolectric shadows and the shared test server. OneKeyShareUtils
 * downloads a share image and opens a chooser around a send intent, and BaiduLocation saves a
 * fix's coordinates and address. The location part reaches by reflection into BaiduLocation's
 * mLocationClient and into that client's geocoder and started fields, so it depends on those
 * names. Downloads and fixes finish off the calling thread, so their results are awaited with
 * waitUntil.
 */
package com.selmenex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;

import com.baidu.location.LocationClient;
import com.selmenex.AppSupport;
import com.selmenex.utils.baidusdk.BaiduLocation;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class ShareAndLocationTest extends AppSupport {

    @Test
    public void shareOpensTheShareSheetWithTextUrlAndDownloadedImage() throws Exception {
        // Mounted external storage gives the downloaded image a place to be saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OneKeyShareUtils.getInstance(activity).share("来借钱吧", "http://www.lender.example/invite",
                "http://static.lender.example/banner1.png", "邀请好友");
        Intent[] chooser = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda can't
        // assign a local variable.
        assertTrue(waitUntil(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text and the link are joined with one space.
        assertEquals("来借钱吧 http://www.lender.example/invite", send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream extra is a file URI, and the image was saved as share.jpg with some bytes in
        // it.
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("share.jpg", image.getName());
        assertTrue(image.length() > 0);
        assertEquals("GET", server.lastTo("/banner1.png").method);

        // an image address that can't be fetched still opens the share sheet, with the text
        OneKeyShareUtils.getInstance(activity).share("来借钱吧", "http://www.lender.example/invite",
                "static.lender.example/banner1.png", "邀请好友");
        assertTrue(waitUntil(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null));
        send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the start of the text is checked here.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("来借钱吧 http://www.lender.example/invite"));
    }

    @Test
    public void locationFixIsStoredWithItsAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        BaiduLocation location = BaiduLocation.getInstance(app);
        // Coordinates are saved as strings once the fix arrives, with x as the longitude and y as
        // the latitude.
        assertTrue(waitUntil(() -> !BaiduLocation.getLocation_x(app).isEmpty()));
        assertEquals("116.31", BaiduLocation.getLocation_x(app));
        assertEquals("39.98", BaiduLocation.getLocation_y(app));

        // the geocoder of the location SDK answers an address for the next fix
        Field clientField = BaiduLocation.class.getDeclaredField("mLocationClient");
        clientField.setAccessible(true);
        Field geocoderField = LocationClient.class.getDeclaredField("geocoder");
        geocoderField.setAccessible(true);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("海淀区");
        address.setThoroughfare("中关村大街");
        // From now on the shadow geocoder answers this one address for any reverse lookup.
        shadowOf((Geocoder) geocoderField.get(clientField.get(location))).setFromLocation(Collections.singletonList(address));
        location.startLocation();
        assertTrue(waitUntil(() -> !BaiduLocation.getProvince(app).isEmpty()));
        // The province comes from the admin area, and city-or-district comes from the sub-locality
        // rather than the locality.
        assertEquals("北京市", BaiduLocation.getProvince(app));
        assertEquals("海淀区", BaiduLocation.getCityOrDistrict(app));

        // a fix that fails keeps the position saved last
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Field startedField = LocationClient.class.getDeclaredField("started");
        startedField.setAccessible(true);
        location.startLocation();
        // Waits for the client's started flag to clear, which marks the end of the failed attempt.
        // The checked IllegalAccessException is wrapped because the lambda can't throw it.
        assertTrue(waitUntil(() -> {
            try {
                return !startedField.getBoolean(clientField.get(location));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }));
        // The saved longitude is still the one from the first fix.
        assertEquals("116.31", BaiduLocation.getLocation_x(app));
    }
}
