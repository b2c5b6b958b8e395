/*
 * Persists the app's settings, login details and small records in Android SharedPreferences
 * through static helpers that open the preferences file on every call. Most values live in the
 * app's default preferences file under fixed keys, while recharge choices and verification
 * countdowns each have their own named file. Every write is committed synchronously before the
 * method returns. Logout and lookup helpers combine the basic remove and read calls: login state
 * is judged only by a non-empty "user_uid", and logout clears the user, pattern and id-list keys,
 * the countdown file and the WebView cookies.
 */
package com.selmenex.store.datebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.selmenex.component.application.App;
import com.selmenex.config.Constant;
import com.selmenex.loan.login.LockPatternAc;
import com.selmenex.loan.model.bean.MyMsgInfo;
import com.selmenex.utils.secure.MD5Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static-only holder; every method resolves the preferences again from the passed Context, so no
 * state is cached in the class and any Context of the app reaches the same file.
 */
public class Store {

    /**
     * Private so that only the static methods are ever used.
     */
    private Store() {
    }

    public static void puts(Context context, String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() writes to disk before returning and its boolean result is dropped here, so a
        // failed write goes unreported to the caller.
        sp.edit().putString(key, value).commit();
    }

    public static void puts(Context context, String key, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(key, value).commit();
    }

    public static void puts(Context context, String key, long value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putLong(key, value).commit();
    }

    public static void clear(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Wipes every key in the default preferences, including the last-account and remember
        // flags that logout keeps; the recharge and countdown files are separate and stay
        // untouched.
        sp.edit().clear().commit();
    }

    public static String gets(Context context, String key, String defVal) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // SharedPreferences throws ClassCastException when the key holds a different type, so each
        // key must always be read with the same overload it was written with.
        return sp.getString(key, defVal);
    }

    public static int gets(Context context, String key, int defVal) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(key, defVal);
    }

    public static long gets(Context context, String key, long defVal) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getLong(key, defVal);
    }

    public static void putsBoolean(Context context, String key, Boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The Boolean is unboxed by putBoolean, so a null value throws NullPointerException.
        sp.edit().putBoolean(key, value).commit();
    }

    public static Boolean getsBoolean(Context context, String key, Boolean defVal) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is unboxed too, so a null defVal throws NullPointerException; the primitive
        // result is boxed again on return.
        return sp.getBoolean(key, defVal);
    }

    /**
     * Uses the application instance rather than a caller Context, and each remove commits on its
     * own, so the two keys are cleared in two separate writes.
     */
    public static void clearLastInfo() {
        remove(App.getInstance(), "user_last_uid");
        remove(App.getInstance(), "user_last_phone");
    }

    /**
     * Serializes obj with Java serialization, encodes the bytes as Base64 text and stores it under
     * key; returns true only when that commit succeeds.
     */
    public static boolean saveObject(Context context, String key, Object obj) throws IOException {
        boolean flag = false;
        // A null object writes nothing and returns false, leaving any earlier value under the key
        // in place.
        if (obj != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            ByteArrayOutputStream baos = null;
            ObjectOutputStream oos = null;
            try {
                baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // Base64.DEFAULT may insert line breaks; Base64.decode in getObject accepts them,
                // so the two methods must keep using the same flags.
                String objStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                editor.putString(key, objStr);
            } catch (Exception e) {
                // A non-serializable object fails inside writeObject; returning here skips the
                // commit, so the stored value stays as before and the caller gets false.
                return flag;
            } finally {
                // The finally block still runs after the early return; close() can throw
                // IOException, which is why the method declares it.
                if (oos != null) {
                    oos.close();
                }
                if (baos != null) {
                    baos.close();
                }
            }
            // Reached only after the encoded string is staged in the editor, so flag reflects the
            // actual disk write.
            flag = editor.commit();
        }
        return flag;
    }

    /**
     * The "user_last_*" keys survive logoutClearLoginInfo and are removed only by clearLastInfo or
     * clear.
     */
    public static void setLastPhone(Context context, String user_phone) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("user_last_phone", user_phone);
        editor.commit();
    }

    public static String getLastPhone(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns an empty string, never null, when no phone has been saved.
        String user_phone = user.getString("user_last_phone", "");
        return user_phone;
    }

    public static void setLastUid(Context context, String user_uid) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("user_last_uid", user_uid);
        editor.commit();
    }

    public static String getLastUid(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        String user_uid = user.getString("user_last_uid", "");
        return user_uid;
    }

    /**
     * Reverses saveObject: reads the Base64 text, decodes it and deserializes one object; any
     * failure yields null instead of an exception.
     */
    public static Object getObject(Context context, String key) throws IOException {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key gives an empty string, which decodes to no bytes; ObjectInputStream then
        // fails reading its stream header and the catch returns null.
        String returnStr = sp.getString(key, "");
        Object obj = null;
        try {
            byte[] bytes = Base64.decode(returnStr.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            // Decoding, stream and class errors all land here, so callers cannot tell a missing
            // key from unreadable data; both give null.
            obj = null;
        }

        return obj;
    }

    /**
     * Shared by clearLastInfo and logoutClearLoginInfo; each call commits its own single removal.
     */
    public static void remove(Context context, String key) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void setIsAutoLogin(Context context, Boolean isAuto) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putBoolean("auto_login", isAuto);
        editor.commit();
    }

    public static Boolean getIsAutoLogin(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The default comes from Constant.defautValue, so the result before any setIsAutoLogin
        // call depends on that constant.
        return user.getBoolean("auto_login", Constant.defautValue);
    }

    public static final String MSG_SETTINGS_ACCOUNT = "MSG_SETTINGS_ACCOUNT";

    public static boolean getMsgAccountSettings(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Defaults to true until setMsgAccountSettings stores a value.
        return user.getBoolean(MSG_SETTINGS_ACCOUNT,
                true);
    }

    public static void setMsgAccountSettings(Context context, boolean status) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putBoolean(MSG_SETTINGS_ACCOUNT, status);
        editor.commit();
    }

    public static final String MSG_SETTINGS_ACCOUNT_IDS = "MSG_SETTINGS_ACCOUNT_IDS";

    /**
     * Joins the ids with ';' into one string, e.g. {"a","b"} becomes "a;b"; the string replaces
     * any earlier list rather than adding to it.
     */
    public static void saveMsgAccountIds(Context context, String[] ids) {
        StringBuffer sb = new StringBuffer();
        for (String n : ids) {
            sb.append(n).append(";");
        }
        // Drops the trailing separator left by the loop; an empty array stores an empty string.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString(MSG_SETTINGS_ACCOUNT_IDS, sb.toString());
        editor.commit();
    }


    /**
     * Returns true only if every given id appears in the stored ';' list, e.g. stored "a;b" with
     * {"a"} gives true and with {"a","c"} gives false.
     */
    public static boolean isInMsgAccountIds(Context context, String[] ids) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        String msgIdsStr = user.getString(MSG_SETTINGS_ACCOUNT_IDS, "");
        // An empty or absent list returns false even for an empty ids array.
        if (TextUtils.isEmpty(msgIdsStr)) {
            return false;
        }

        // Starts true so that an empty ids array against a non-empty list returns true.
        boolean isInIds = true;
        for (String n : ids) {
            // The stored string is split again for each id and matched exactly, so ids must not
            // contain ';' themselves.
            if (!Arrays.asList(msgIdsStr.split(";")).contains(n)) {
                isInIds = false;
                break;
            }
        }

        return isInIds;
    }

    public static final String MSG_SETTINGS_ACTIVITIED_IDS = "MSG_SETTINGS_ACTIVITIED_IDS";

    /**
     * Same ';' format as saveMsgAccountIds but under its own key, so the two lists never mix.
     */
    public static void saveMsgActivitiedIds(Context context, String[] ids) {
        StringBuffer sb = new StringBuffer();
        for (String n : ids) {
            sb.append(n).append(";");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString(MSG_SETTINGS_ACTIVITIED_IDS, sb.toString());
        editor.commit();
    }

    /**
     * Same all-ids-present rule as isInMsgAccountIds, applied to the list saved by
     * saveMsgActivitiedIds.
     */
    public static boolean isInMsgActivitiedIds(Context context, String[] ids) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        String msgIdsStr = user.getString(MSG_SETTINGS_ACTIVITIED_IDS, "");
        if (TextUtils.isEmpty(msgIdsStr)) {
            return false;
        }

        boolean isInIds = true;
        for (String n : ids) {
            if (!Arrays.asList(msgIdsStr.split(";")).contains(n)) {
                isInIds = false;
                break;
            }
        }

        return isInIds;
    }

    public static final String MSG_SETTINGS_ACTIVITIES = "MSG_SETTINGS_ACTIVITIES";

    public static boolean getMsgActivitiesSettings(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Defaults to true until setMsgActivitiesSettings stores a value.
        return user.getBoolean(MSG_SETTINGS_ACTIVITIES,
                true);
    }

    public static void setMsgActivitiesSettings(Context context, boolean status) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putBoolean(MSG_SETTINGS_ACTIVITIES,
                status);
        editor.commit();
    }

    public static final String MSG_SETTINGS_NOTIFY = "MSG_SETTINGS_NOTIFY";

    public static boolean getMsgNotifySettings(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Defaults to true until setMsgNotifySettings stores a value.
        return user.getBoolean(MSG_SETTINGS_NOTIFY,
                true);
    }

    public static void setMsgNotifySettings(Context context, boolean status) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putBoolean(MSG_SETTINGS_NOTIFY,
                status);
        editor.commit();
    }

    public static void setIsRememberUser(Context context, Boolean rememberUser) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putBoolean("remember_user", rememberUser);
        editor.commit();
    }

    public static Boolean getIsRememberUser(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Like auto login, the default comes from Constant.defautValue.
        return user.getBoolean("remember_user", Constant.defautValue);
    }

    public static void setUserName(Context context, String user_name) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("user_name", user_name);
        editor.commit();
    }

    public static String getUserName(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        String user_name = user.getString("user_name", "");
        return user_name;
    }

    public static final String NAVIGATION_SHOW = "NAVIGATION_SHOW";

    public static final String PROVINCES_VERSION = "PROVINCES_VERSION";
    public static final String BANK_CARD_CITY_VERSION = "BANK_CARD_CITY_VERSION";
    public static final String OFFLINE_CITY_VERSION = "offline_city_version";
    public static final String OFFLINE_CITY_VERSION_ZZD = "offline_city_version_zzd";

    public static final String RECORD_CURR_OBTAIN_TIME = "RECORD_CURR_OBTAIN_TIME";
    public static final String WELCOME_DISPLAY_TIME = "WELCOME_DISPLAY_TIME";
    public static final String WELCOME_TIME = "WELCOME_TIME";
    public static final String WELCOME_URL = "WELCOME_URL";

    /**
     * Holds a comma-separated list of ids, a different separator from the ';' lists above.
     */
    private static final String MSG_SETTINGS_ACTIVITIES_ID = "msg_activities_id";

    /**
     * Merges the ids of msgInfoList into the stored comma list, keeping the old order and
     * appending new ids at the end.
     */
    public static void saveMsgActivitiesId(Context context, List<MyMsgInfo> msgInfoList) {
        List<String> savedList = new ArrayList<String>();
        StringBuffer sb = new StringBuffer();
        // The current list is read first; empty tokens from stray commas are dropped while
        // rebuilding, e.g. "1,,2" becomes "1,2".
        String savedStr = getMsgActivitiesId(context);
        if (!TextUtils.isEmpty(savedStr)) {
            String[] tmpStrArray = savedStr.split(",");
            for (String tmp : tmpStrArray) {
                if (!TextUtils.isEmpty(tmp)) {
                    savedList.add(tmp);
                    sb.append(tmp).append(",");
                }
            }
        }

        // Messages whose id is empty are skipped.
        for (MyMsgInfo msgInfo : msgInfoList) {
            if (TextUtils.isEmpty(msgInfo.getId())) {
                continue;
            }

            // Each id is checked only against the previously stored ids, so with stored "1,2" and
            // messages 2, 3, 3 the result is "1,2,3,3".
            boolean hasFound = false;
            for (String id : savedList) {
                if (id.equals(msgInfo.getId())) {
                    hasFound = true;
                    break;
                }
            }

            if (!hasFound) {
                sb.append(msgInfo.getId()).append(",");
            }
        }
        // Removes the final comma; if nothing was stored and no id was added, an empty string is
        // saved.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString(MSG_SETTINGS_ACTIVITIES_ID, sb.toString());
        editor.commit();
    }

    /**
     * Exact, case-sensitive match of checkId against each stored token; an empty or absent list
     * gives false.
     */
    public static boolean hasInStoredMsgActivities(Context context, String checkId) {
        String savedStr = getMsgActivitiesId(context);
        if (!TextUtils.isEmpty(savedStr)) {
            String[] tmpStrArray = savedStr.split(",");
            for (String tmp : tmpStrArray) {
                if (!TextUtils.isEmpty(tmp) && checkId.equals(tmp)) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * Returns a new list of the stored ids with empty tokens removed, in stored order; never null.
     */
    public static List<String> getStoredMsgActivitiedList(Context context) {
        List<String> savedList = new ArrayList<String>();
        String savedStr = getMsgActivitiesId(context);
        if (!TextUtils.isEmpty(savedStr)) {
            String[] tmpStrArray = savedStr.split(",");
            for (String tmp : tmpStrArray) {
                if (!TextUtils.isEmpty(tmp)) {
                    savedList.add(tmp);
                }
            }

        }

        return savedList;
    }

    /**
     * Raw comma-separated string shared by the three methods above; an empty string when nothing
     * is stored.
     */
    public static String getMsgActivitiesId(Context context) {
        SharedPreferences user = PreferenceManager.getDefaultSharedPreferences(context);
        String msgActivitiesId = user.getString(MSG_SETTINGS_ACTIVITIES_ID, "");
        return msgActivitiesId;
    }

    private static final String MSG_NO_DISTURBING_STATUS = "msg_no_disturbing_status";

    public static boolean getIsNoDisturbingStatus(Context context) {
        SharedPreferences user = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true until setIsNoDisturbingStatus stores a value.
        boolean isNoDisturbingStatus = user.getBoolean(MSG_NO_DISTURBING_STATUS, true);
        return isNoDisturbingStatus;
    }

    public static void setIsNoDisturbingStatus(Context context, boolean isNoDisturbingStatus) {
        SharedPreferences user = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putBoolean(MSG_NO_DISTURBING_STATUS,
                isNoDisturbingStatus);
        editor.commit();
    }

    /**
     * This key alone decides isLogined, and logoutClearLoginInfo removes it first.
     */
    public static void setUserUid(Context context, String user_uid) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("user_uid", user_uid);
        editor.commit();
    }

    public static String getUserUid(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        String user_uid = user.getString("user_uid", "");
        return user_uid;
    }

    private static final String USER_RECHARGE_TYPE = "user_recharge_type";

    private static final String USER_RECHARGE_ID = "user_recharge_id";

    private static final String RECHARGE_XML_NAME = "xml_recharge";

    /**
     * @param context
     * @return String[] 数组 0: 账户id  1: 充值类型  2：ID
     */
    public static String[] getUserRechargeType(Context context) {
        // Reads a separate private file, so its "user_uid" is independent of the login "user_uid"
        // in the default preferences; missing entries come back as empty strings.
        String[] rechargeType = new String[3];
        SharedPreferences user = context.getSharedPreferences(RECHARGE_XML_NAME, Context.MODE_PRIVATE);
        rechargeType[0] = user.getString("user_uid", "");
        rechargeType[1] = user.getString(USER_RECHARGE_TYPE, "");
        rechargeType[2] = user.getString(USER_RECHARGE_ID, "");
        return rechargeType;
    }

    public static void setUserRechargeType(Context context, String uid, String rechargeType, String typeID) {
        // All three values are staged in one editor and written by a single commit.
        SharedPreferences user = context.getSharedPreferences(RECHARGE_XML_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("user_uid", uid);
        editor.putString(USER_RECHARGE_TYPE, rechargeType);
        editor.putString(USER_RECHARGE_ID, typeID);
        editor.commit();
    }

    /**
     * Clears only the recharge file; logoutClearLoginInfo does not call this.
     */
    public static void clearRechargeType(Context context) {
        SharedPreferences user = context.getSharedPreferences(RECHARGE_XML_NAME, Context.MODE_PRIVATE);
        user.edit().clear().commit();
    }

    public static void setUserPassword(Context context, String user_password) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("user_password", user_password);
        editor.commit();
    }

    public static String getUserPassword(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns an empty string when no password has been saved.
        String user_password = user.getString("user_password", "");
        return user_password;
    }

    public static void setUserPhone(Context context, String user_phone) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("user_phone", user_phone);
        editor.commit();
    }

    public static String getUserPhone(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        String user_phone = user.getString("user_phone", "");
        return user_phone;
    }

    public static void setUserContent(Context context, String user_content) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("user_content", user_content);
        editor.commit();
    }

    public static String getUserContent(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        String user_content = user.getString("user_content", "");
        return user_content;
    }

    public static void setUserReal_name(Context context, String user_real_name) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("user_real_name", user_real_name);
        editor.commit();
    }

    public static String getUserReal_name(Context context) {
        SharedPreferences user = PreferenceManager
                .getDefaultSharedPreferences(context);
        String user_real_name = user.getString("user_real_name", "");
        return user_real_name;
    }

    /**
     * Removes the login keys one commit at a time, then the countdown file, the unlock flag and
     * cookies; "user_last_*", "remember_user" and "auto_login" are kept.
     */
    public static void logoutClearLoginInfo() {
        // Removing "user_uid" first makes isLogined return false from this point on, even if a
        // later step throws.
        remove(App.getInstance(), "user_uid");
        remove(App.getInstance(), "user_password");
        remove(App.getInstance(), "user_phone");
        remove(App.getInstance(), "user_content");
        remove(App.getInstance(), "user_name");
        remove(App.getInstance(), "user_real_name");
        // Dropping the stored pattern and the on/off flag means isCreatedPattern and
        // getIsHandPwdOpen report no gesture lock for the next user.
        remove(App.getInstance(), Store.MOTION_PATTERN);
        remove(App.getInstance(), Store.MSG_SETTINGS_ACCOUNT_IDS);
        remove(App.getInstance(), Store.MSG_SETTINGS_ACTIVITIED_IDS);
        remove(App.getInstance(), Store.IS_HANDPWD_OPEN);
        // Clears every countdown entry, not just one key.
        clearSmsTimeRecord();
        // Static flag on LockPatternAc, reset directly rather than through preferences.
        LockPatternAc.isRequireUnLock = false;
        // 清除cookies 信息
        clearCookies();
    }

    public static boolean isLogined() {
        // Logged in means only that a non-empty "user_uid" is stored; no other key is checked.
        return !TextUtils.isEmpty(getUserUid(App.getInstance()));
    }

    public static final String IS_HANDPWD_OPEN = "IS_HANDPWD_OPEN";

    /**
     * 【手势密码】是否开启手势密码
     *
     * @param context
     */
    public static boolean getIsHandPwdOpen(Context context) {
        // Defaults to false when the switch was never set.
        return Store.getsBoolean(context, IS_HANDPWD_OPEN, false);
    }

    /**
     * 【手势密码】设置开启手势密码开关
     *
     * @param context
     */
    public static void putIsHandPwdOpen(Context context, Boolean b) {
        // A null Boolean throws NullPointerException on unboxing inside putsBoolean.
        Store.putsBoolean(context, IS_HANDPWD_OPEN, b);
    }

    public static final String MOTION_PATTERN = "MOTION_PATTERN";

    /**
     * Stores the pattern after passing it through MD5Util.string2MD5 and then MD5Util.convertMD5;
     * the raw pattern string itself is not saved.
     */
    public static void savePattern(Context context, String pattern) {
        try {
            String md5_str = MD5Util.string2MD5(pattern);
            String md5 = MD5Util.convertMD5(md5_str);
            puts(context, MOTION_PATTERN, md5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only MD5Util.convertMD5 to the stored string and returns its characters; null comes
     * back only if that call throws.
     */
    public static char[] getPattern(Context context) {
        String pattern = gets(context, MOTION_PATTERN, "");
        char[] patternChar = null;
        try {
            // An empty stored value is passed through as well, so "not set" is decided by
            // isCreatedPattern from the length of the result.
            String storePattern = MD5Util.convertMD5(pattern);
            patternChar = storePattern.toCharArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return patternChar;
    }

    /**
     * 【手势密码】是否已存储了手势，即手势已设置
     *
     * @param context
     */
    public static boolean isCreatedPattern(Context context) {
        // Treats both a null result and a zero-length array as no pattern set.
        char[] patternChar = getPattern(context);
        return !(patternChar == null || patternChar.length <= 0);
    }

    /**
     * 验证码倒计时 本地记录
     */
    public static final String SP_NAME_VERIFY_RECORD = "SP_NAME_VERIFY_RECORD";

    /**
     * 获取倒计时值
     *
     * @param context
     * @param key
     * @return 不存在则返回 defVal
     */
    public static long getVerifyTime(Context context, String key, long defVal) {
        // Countdown values live in their own private file, keyed by the caller's key, so clear()
        // on the default preferences leaves them alone.
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME_VERIFY_RECORD,
                Context.MODE_PRIVATE);
        return preferences.getLong(key, defVal);
    }

    /**
     * 记录倒计时值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putVerifyTime(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME_VERIFY_RECORD,
                Context.MODE_PRIVATE);
        // Overwrites any earlier value for the key with a synchronous commit.
        preferences.edit().putLong(key, value).commit();
    }

    /**
     * 清除倒计时记录值
     *
     * @param context
     * @param key
     */
    public static void removeVerifyTime(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(SP_NAME_VERIFY_RECORD,
                Context.MODE_PRIVATE);
        preferences.edit().remove(key).commit();
    }

    public static void clearSmsTimeRecord() {
        // Uses the application instance, so it needs no caller Context; called during logout.
        App.getInstance().getSharedPreferences(SP_NAME_VERIFY_RECORD, Context.MODE_PRIVATE).edit()
                .clear().commit();
    }

    public static void clearCookies() {
        // Creates the sync manager for the app context before the CookieManager singleton is used.
        CookieSyncManager.createInstance(App.appContext);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes all WebView cookies, not only those set during this login.
        cookieManager.removeAllCookie();
    }

}
