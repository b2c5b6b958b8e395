/*
 * Pins the behaviour of Utils' validators, masks, amount formats and lock screen, the push target
 * intent, NetWorkUtil's APN type and IpUtils' address for each active network, and CountdownUtil's
 * ticks. Network cases go through activeNetwork, which installs a connected NetworkInfo of the
 * given type with the APN name as its extra info, and each call replaces the one before.
 * LockPatternAc.isRequireUnLock is a static flag, so the lock test sets it back to false before it
 * ends.
 */
package com.selmenex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.selmenex.loan.login.LockPatternAc;
import com.selmenex.utils.network.IpUtils;
import com.selmenex.utils.network.NetWorkUtil;
import com.selmenex.utils.push.MyMessageActivity;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void validatorsAcceptAndRejectAsWritten() {
        assertTrue(Utils.validatePhone("13812345678"));
        // A number starting with 2 is rejected, and null gives false rather than an exception.
        assertFalse(Utils.validatePhone("23812345678"));
        assertFalse(Utils.validatePhone(null));
        assertTrue(Utils.realNameTxt("张三"));
        // Any non-Chinese character fails the real name check.
        assertFalse(Utils.realNameTxt("张abc"));
        // Area codes of four and of three digits both pass, while 0123 on its own is rejected.
        assertTrue(Utils.isPhone("0571-88886666"));
        assertTrue(Utils.isPhone("010-88886666"));
        assertFalse(Utils.isPhone("0123"));
        assertTrue(Utils.checkUserName("欧阳修"));
        // A single character is not accepted as a user name, but three are.
        assertFalse(Utils.checkUserName("张"));
        assertTrue(Utils.checkMatcherChinese("学生", 2, 4));
        // Null input fails the length check instead of throwing.
        assertFalse(Utils.checkInputLen(null, 1, 3));
    }

    @Test
    public void masksAndAmounts() {
        // The mask keeps the first three and last four digits: 138, then four stars, then 5678.
        assertEquals("138****5678", Utils.getMaskPhoneNum("13812345678"));
        // A number with hyphens gives an empty string rather than a partial mask.
        assertEquals("", Utils.getMaskPhoneNum("138-1234-5678"));
        // The first character is kept and each remaining one becomes a star, so three characters
        // give one character plus two stars.
        assertEquals("张**", Utils.getMaskRealName("张三丰"));
        // Amounts get two decimals with thousands separators, so 1234567.891 becomes 1,234,567.89,
        // and an empty string gives 0.00.
        assertEquals("1,234,567.89", Utils.formateAmount("1234567.891"));
        assertEquals("0.00", Utils.formateAmount(""));
        // This format has no decimals, and the .5 does not round 1234 up.
        assertEquals("1,234", Utils.longFormateAmount("1234.5"));
    }

    @Test
    public void lockScreenOpensThePatternCheckOnlyWhenRequired() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LockPatternAc.isRequireUnLock = false;
        Utils.doLockScreen(activity);
        // With the flag off, no screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        LockPatternAc.isRequireUnLock = true;
        Utils.doLockScreen(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockPatternAc.ACTION_COMPARE_PATTERN, intent.getAction());
        assertEquals(LockPatternAc.class.getName(), intent.getComponent().getClassName());
        // The intent resolves, so the pattern screen is declared in the manifest.
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        LockPatternAc.isRequireUnLock = false;
    }

    @Test
    public void pushTargetOpensFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent().setClassName(app.getPackageName(), MyMessageActivity.class.getName());
        assertEquals(MyMessageActivity.class.getName(), app.getPackageManager().resolveActivity(push, 0).activityInfo.name);
        // The push target builds and starts with the intent that resolved above.
        assertNotNull(Robolectric.buildActivity(MyMessageActivity.class, push).setup().get());
    }

    private static void activeNetwork(int type, String apn) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(info).setExtraInfo(apn);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(info);
    }

    @Test
    public void networkTypeAndIpFollowTheActiveNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 23}));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        activeNetwork(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(NetWorkUtil.NetWorkType.WIFI, NetWorkUtil.getAPNType());
        assertEquals("192.168.1.23", IpUtils.getInstance(app).getIpAddress());

        activeNetwork(ConnectivityManager.TYPE_MOBILE, "CMNET");
        assertEquals(NetWorkUtil.NetWorkType.CMNET, NetWorkUtil.getAPNType());
        String mobileIp = IpUtils.getInstance(app).getIpAddress();
        // On mobile the test accepts a null address, but not a loopback address or the Wi-Fi one.
        assertTrue(String.valueOf(mobileIp), mobileIp == null || !InetAddress.getByName(mobileIp).isLoopbackAddress());
        assertNotEquals("192.168.1.23", mobileIp);
        // The lower-case APN name cmwap maps to CMWAP.
        activeNetwork(ConnectivityManager.TYPE_MOBILE, "cmwap");
        assertEquals(NetWorkUtil.NetWorkType.CMWAP, NetWorkUtil.getAPNType());
        // A mobile network with no APN name also falls to CMWAP.
        activeNetwork(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals(NetWorkUtil.NetWorkType.CMWAP, NetWorkUtil.getAPNType());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // No active network at all gives NoNet.
        assertEquals(NetWorkUtil.NetWorkType.NoNet, NetWorkUtil.getAPNType());
    }

    @Test
    public void countdownTicksAndSurvivesANewInstance() throws Exception {
        List<Integer> ticks = new ArrayList<>();
        // The countdown is keyed by name, and instances built with the same key share its running
        // state.
        CountdownUtil countdown = new CountdownUtil("register");
        CountdownUtil.OnCountdownListener listener = new CountdownUtil.OnCountdownListener() {
            @Override
            public void onOpen(int remnantTime) {
                ticks.add(remnantTime);
            }

            @Override
            public void onTimeChanged(int remnantTime) {
                ticks.add(remnantTime);
            }

            @Override
            public void onFinish() {
                ticks.add(0);
            }
        };
        // onOpen reports 60 at once. After more than a second, idling the main looper runs the
        // posted tick that reports 59.
        countdown.openCountdown(listener);
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        countdown.finishCountdown();
        assertEquals(Integer.valueOf(60), ticks.get(0));
        assertTrue(ticks.toString(), ticks.contains(59));
        assertTrue(countdown.isRunCountdown());
        // A new instance for register sees the countdown running, but one for login does not.
        assertTrue(new CountdownUtil("register").isRunCountdown());
        assertFalse(new CountdownUtil("login").isRunCountdown());
    }
}
