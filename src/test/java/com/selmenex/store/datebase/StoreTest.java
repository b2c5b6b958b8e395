/*
 * Exercises Store's user state through the calls screens use: recording a login via LoginSuccUtil
 * and clearing it on logout, boolean settings with defaults, read-message id lists, the gesture
 * pattern and saved objects. Some Store calls take the application context and some take none, yet
 * the assertions show both kinds read and write the same session.
 */
package com.selmenex.store.datebase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmenex.loan.login.LockPatternAc;
import com.selmenex.loan.model.bean.MyMsgInfo;
import com.selmenex.loan.model.bean.QualificationVerify;
import com.selmenex.loan.model.bean.QuickApplyDataInfo;
import com.selmenex.loan.model.bean.UserInfo;
import com.selmenex.utils.LoginSuccUtil;
import com.selmenex.utils.secure.MD5Util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginIsStoredAndLogoutClearsTheSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Parsed with Gson, so only uid, mobile, content and real_name are set.
        UserInfo user = new Gson().fromJson("{\"uid\":\"1001\",\"mobile\":\"13812345678\",\"content\":\"c\",\"real_name\":\"张三\"}", UserInfo.class);
        // Returns true for a complete user with a password, and afterwards the login flag, phone,
        // real name and last uid all read back.
        assertTrue(LoginSuccUtil.loginSuccRecord(activity, user, "secret", true));
        assertTrue(Store.isLogined());
        assertEquals("13812345678", Store.getUserPhone(context));
        assertEquals("张三", Store.getUserReal_name(context));
        assertEquals("1001", Store.getLastUid(context));
        // The pattern, a verify time and the unlock flag are set so that the logout below can be
        // shown to clear them.
        Store.savePattern(context, "1235");
        Store.putVerifyTime(context, "register", 42L);
        LockPatternAc.isRequireUnLock = true;

        Store.logoutClearLoginInfo();
        assertFalse(Store.isLogined());
        // After logout the phone reads back as an empty string, not null.
        assertEquals("", Store.getUserPhone(context));
        assertFalse(Store.isCreatedPattern(context));
        // The default -1 comes back, so the register time saved as 42 was removed.
        assertEquals(-1L, Store.getVerifyTime(context, "register", -1L));
        assertFalse(LockPatternAc.isRequireUnLock);
        // The last phone survives logout, unlike the user phone above.
        assertEquals("13812345678", Store.getLastPhone(context));
        // An empty UserInfo with an empty password is refused with false.
        assertFalse(LoginSuccUtil.loginSuccRecord(activity, new UserInfo(), "", true));
    }

    @Test
    public void settingsReadBackWithTheirDefaults() {
        // Both settings default to true before anything is written.
        assertTrue(Store.getIsAutoLogin(context));
        Store.setIsAutoLogin(context, false);
        assertFalse(Store.getIsAutoLogin(context));
        assertTrue(Store.getMsgNotifySettings(context));
        Store.setMsgNotifySettings(context, false);
        assertFalse(Store.getMsgNotifySettings(context));
    }

    @Test
    public void messageIdsMatchWholeIds() {
        Store.saveMsgAccountIds(context, new String[]{"11", "12"});
        assertTrue(Store.isInMsgAccountIds(context, new String[]{"12"}));
        // Ids match only as whole ids: 1 is not found in 11 or 12, though it is a prefix of both.
        assertFalse(Store.isInMsgAccountIds(context, new String[]{"1"}));
        Store.saveMsgActivitiedIds(context, new String[]{"21"});
        assertFalse(Store.isInMsgActivitiedIds(context, new String[]{"2"}));

        List<MyMsgInfo> first = new Gson().fromJson("[{\"id\":\"5\"},{\"id\":\"6\"}]", new TypeToken<List<MyMsgInfo>>() {}.getType());
        List<MyMsgInfo> again = new Gson().fromJson("[{\"id\":\"6\"},{\"id\":\"7\"}]", new TypeToken<List<MyMsgInfo>>() {}.getType());
        // Saving twice merges the lists: 5,6 and then 6,7 give 5,6,7, with the repeated 6 kept
        // once and the first-seen order kept.
        Store.saveMsgActivitiesId(context, first);
        Store.saveMsgActivitiesId(context, again);
        assertEquals(Arrays.asList("5", "6", "7"), Store.getStoredMsgActivitiedList(context));
        assertTrue(Store.hasInStoredMsgActivities(context, "7"));
    }

    @Test
    public void patternIsKeptAsTheDigestOfTheGesture() throws Exception {
        Store.savePattern(context, "14789");
        StringBuilder md5 = new StringBuilder();
        // Builds the lowercase hex MD5 of the UTF-8 gesture, so the stored pattern can be compared
        // with it character by character.
        for (byte b : MessageDigest.getInstance("MD5").digest("14789".getBytes(StandardCharsets.UTF_8))) {
            md5.append(String.format("%02x", b & 0xff));
        }
        assertArrayEquals(md5.toString().toCharArray(), Store.getPattern(context));
        assertTrue(Store.isCreatedPattern(context));
        // Applying convertMD5 twice returns the input, so it undoes itself on this string.
        assertEquals("14789", MD5Util.convertMD5(MD5Util.convertMD5("14789")));
    }

    @Test
    public void objectsSurviveTheRoundTrip() throws Exception {
        ArrayList<String> cards = new ArrayList<>(Arrays.asList("6222", "8888"));
        // saveObject reports success and getObject returns an equal list, typed as Object, so
        // callers must cast it.
        assertTrue(Store.saveObject(context, "cards", cards));
        assertEquals(cards, Store.getObject(context, "cards"));

        // answers parsed from the server keep the entries of their lists
        QualificationVerify verify = new Gson().fromJson("{\"list\":[{\"qua_title\":\"学籍\"}]}", QualificationVerify.class);
        assertTrue(Store.saveObject(context, "verify", verify));
        assertEquals("学籍", ((QualificationVerify) Store.getObject(context, "verify")).getList().get(0).getQua_title());
        // The empty objects in the other two lists are stored too, but only the age entry is read
        // back.
        QuickApplyDataInfo quick = new Gson().fromJson("{\"age_list\":[{\"param_age_name\":\"18-22\"}],"
                + "\"hope_forpay_time_list\":[{}],\"month_income_list\":[{}]}", QuickApplyDataInfo.class);
        assertTrue(Store.saveObject(context, "quick", quick));
        assertEquals("18-22", ((QuickApplyDataInfo) Store.getObject(context, "quick")).getAge_list().get(0).getParam_age_name());
    }
}
