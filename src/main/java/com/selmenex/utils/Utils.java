package com.selmenex.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.selmenex.loan.login.LockPatternAc;
import com.selmenex.utils.kit.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Chooses how getMethodValue reads its object: BEAN calls a named no-argument method by
     * reflection, and MAP looks the name up as a key.
     */
    public enum Type {
        BEAN,
        MAP;
    }

    /**
     * Accepts exactly 11 ASCII digits with a leading 1, so "13800000000" passes while
     * "23800000000" or a 10-digit string fails; input that StringUtil.isNull reports returns false
     * before the regex runs.
     */
    public static boolean validatePhone(String moble) {
        boolean flag = false;
        if (StringUtil.isNull(moble)) {
            return flag;
        } else {
            Pattern p = Pattern.compile("^[1][0-9]{10}$");
            Matcher m = p.matcher(moble);
            flag = m.matches();
        }
        return flag;
    }

    public static boolean realNameTxt(String name) {
        boolean flag = false;
        if (StringUtil.isNull(name)) {
            return flag;
        } else {
            // The whole name must be either only ideographs in U+4E00..U+9FA5 or only ASCII
            // letters and digits; "abc123" passes, but a mix of the two groups or any space fails.
            Pattern p = Pattern.compile("^([\\u4e00-\\u9fa5]+|[a-zA-Z0-9]+)$");
            Matcher m = p.matcher(name);
            flag = m.matches();
        }
        return flag;
    }

    public static boolean isPhone(String str) {
        boolean isPhone = false;
        Pattern pattern1 = Pattern.compile("^[0][1-9][0-9]{1,2}-[0-9]{5,10}$");
        Pattern pattern2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$");
        // Length picks the format: longer than 9 characters must be a 0-led area code, a dash and
        // 5 to 10 digits (e.g. "010-12345678"); otherwise 6 to 9 digits not starting with 0 (e.g.
        // "12345678"). A null str throws NullPointerException here.
        if (str.length() > 9) {
            Matcher matcher = pattern1.matcher(str);
            if (matcher.matches()) {
                isPhone = true;
            }
        } else {
            Matcher matcher = pattern2.matcher(str);
            if (matcher.matches()) {
                isPhone = true;
            }
        }
        return isPhone;
    }


    /**
     * Returns "" for a null or empty map, a missing key or a key StringUtil.isNull rejects; a key
     * mapped to null returns null, and a non-String value makes the cast throw ClassCastException.
     */
    public static String getValueFromMap(Map<String, Object> map, String key){
        String value = "";
        if(map != null && !map.isEmpty() && !StringUtil.isNull(key) && map.containsKey(key)){
            value = (String) map.get(key);
        }
        return value;
    }

    public static boolean checkInputStr(String str, int minLength, int maxLength) {
        boolean checkValue = true;
        int num = 0;
        // Only characters whose code falls in [19968, 40623) are counted, so letters and digits
        // are ignored: "ab中文" with bounds 2..4 counts 2 and passes. Both bounds are inclusive.
        for (int i = 0; i < str.length(); i++) {
            int n = str.charAt(i);
            if (19968 <= n && n < 40623) {
                num++;
            }
        }
        if (num < minLength || num > maxLength) {
            checkValue = false;
        }
        return checkValue;
    }
    /**
     * 验证汉字
     *
     * @param realName
     * @return
     */
    public static boolean checkUserName(String realName) {
        boolean nameResult = false;
        String regEx = "^[\\u4e00-\\u9fa5]*$";
        int num = 0;
        // Each character is tested alone and the first one outside the ideograph range returns
        // false at once; after the loop num equals the length, so only 2 to 15 ideographs pass and
        // an empty string yields false.
        for (int i = 0; i < realName.length(); i++) {
            if (!Pattern.matches(regEx, realName.substring(i, i + 1))) {
                return nameResult;
            }
            num++;
        }
        if (num >= 2 && num <= 15) {
            nameResult = true;
        }
        return nameResult;
    }

    public static boolean checkInputLen(String str, int minLength, int maxLength) {
        boolean checkValue = false;
        if (str == null) {
            return checkValue;
        }
        // Counts UTF-16 units, so each ideograph and each ASCII character adds one; bounds are
        // inclusive and null is rejected first.
        int num = str.length();
        if (num >= minLength && num <= maxLength) {
            checkValue = true;
        }
        return checkValue;
    }

    /**
     * 汉字
     *
     * @param text
     * @return
     */
    public static boolean checkMatcherChinese(String text, int minlength, int maxlength) {
        // The bounds are spliced into a quantifier, so 2 and 4 give {2,4} and matches() requires
        // the whole text to be 2 to 4 characters from the two ideograph ranges; a minlength above
        // maxlength makes Pattern.compile throw PatternSyntaxException.
        String chineese = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]{" + minlength + "," + maxlength + "}";
        Pattern pattern = Pattern.compile(chineese);
        boolean tf = pattern.matcher(text).matches();
        return tf;
    }

    /**
     * 获取PhoneDeviceId.
     * <p/>
     * 需要权限：{@link permission#READ_PHONE_STATE}
     *
     * @param context
     *            上下文.
     * @return String PhoneDeviceId.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String deviceId = tManager.getDeviceId();
        // A null or empty id is turned into "", so the caller never gets null from this method.
        if (TextUtils.isEmpty(deviceId))
        {
            deviceId = "";
        }
        return deviceId;
    }

    public static String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 获取sim卡的手机号码.
        String phoneNumber = tm.getLine1Number();
        // Returned unchanged with no "" fallback, unlike the other device getters, so callers
        // receive whatever getLine1Number gives, null included.
        return phoneNumber;
    }

    /**
     * 获取AndroidId.
     *
     * @param context
     *            上下文.
     * @return String AndroidId.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId))
        {
            androidId = "";
        }
        return androidId;
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String macAddress = info.getMacAddress();
        // A null or empty MAC becomes "", matching the other identifier getters.
        if (TextUtils.isEmpty(macAddress))
        {
            macAddress = "";
        }
        return macAddress;
    }

    /**
     * 获取小写字母
     *
     * @return
     */
    public static char getRandomLowercase() {
        // Math.random() lies in [0,1), so the cast gives codes 97..122, 'a' to 'z'; e.g. 0.5 gives
        // 110, 'n'.
        return (char) (Math.random() * 26 + 97);
    }

    /**
     * 随机生成大写字母
     *
     * @return
     */
    public static char getRandomCapital() {
        // The same scaling offset by 65 gives 'A' to 'Z'.
        return (char) (Math.random() * 26 + 65);
    }

    /**
     * 随机生成一个6位数字
     *
     * @return
     */
    public static String getRandomFigure() {
        // 10 * 10000L is 100000, so values run from 100000 to 999998 and always have six digits;
        // e.g. random 0.5 gives 449999 + 100000 = 549999.
        long figure = (long) (Math.random() * 899999) + 10 * 10000L;
        return String.valueOf(figure);
    }

    /**
     * 遮盖手机号码中间4位
     *
     * @param phoneNum
     * @return
     */
    public static String getMaskPhoneNum(String phoneNum) {
        String s = "";
        // Masking runs only when CommonMethod.publicAmountRegxCheck accepts the input; otherwise
        // "" is returned.
        if(CommonMethod.publicAmountRegxCheck(phoneNum)) {
            //遮盖手机号码中间4位数
            char[] phoneChar = phoneNum.toCharArray();
            for (int i = 0; i < phoneChar.length; i++) {
                // Indices 3 to 6 become "*", so "13812345678" turns into "138****5678"; input of 3
                // or fewer characters is copied unchanged.
                if (i > 2 && i < 7) {
                    s = s + "*";
                } else {
                    s = s + phoneChar[i];
                }
            }
        }
        return s;
    }

    /**
     * 文本框获取值
     *
     * @param tv
     * @return
     */
    public static String getText(TextView tv) {
        if (tv != null) {
            return tv.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * 锁屏操作
     *
     * @param ac
     */
    public static synchronized void doLockScreen(Context ac) {
        // Nothing happens unless the shared LockPatternAc.isRequireUnLock flag is set; being
        // synchronized on the Utils class, concurrent callers check and launch one at a time.
        if (LockPatternAc.isRequireUnLock) {
            Intent inten = new Intent(ac, LockPatternAc.class);
            // FLAG_ACTIVITY_SINGLE_TOP reuses the pattern screen if it is already on top instead
            // of stacking a second copy.
            inten.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            inten.setAction(LockPatternAc.ACTION_COMPARE_PATTERN);
            ac.startActivity(inten);
        }
    }

    public static String getMaskRealName(String realName) {
        String name = "";
        if(!StringUtil.isNull(realName)) {
            name = realName.trim();
            // After trimming, only the first character is kept and "**" appended whatever the
            // length, so "abc" becomes "a**"; a one-character name is returned trimmed.
            if (name.length() > 1) {
                name = name.substring(0, 1)+"**";
            }
        }
        return name;
    }

    public static String getMethodValue(String methodName, Object o, Type type){
        String returnStr = "";

        // Any failure on the BEAN path, including a missing method or a null return reaching
        // toString, is printed and leaves "".
        if (type == Type.BEAN) {
            Object object = null;
            try {
                object = invokeGetMethod(o, methodName);
                returnStr = object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // methodName serves as the map key; an o that is not a Map throws ClassCastException
            // here.
            returnStr = getValueFromMap((Map<String, Object>) o, methodName);
        }
        return returnStr;

    }

    public static Object invokeGetMethod(Object classes, String methodName) throws Exception {
        // getDeclaredMethod finds only no-argument methods declared on the object's own class, not
        // inherited ones, and reflection errors propagate to the caller.
        Method method = classes.getClass().getDeclaredMethod(methodName);
        return method.invoke(classes);
    }

    public static String getPhoneDeviceId(Context context) {
        String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(); //imei 移动设备身份码
        // Only null is replaced here; an empty id is returned as the empty string it already is.
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    public static void setTag(TextView tv , String str) {
        if (tv != null ) {
            tv.setTag(str);
        }
    }

    public static String getTag(TextView tv) {
        String str = "";
        try {
            if (tv != null ) {
               // A null tag throws on toString and is swallowed, giving "".
               return tv.getTag().toString().trim();
            }
        } catch (Exception e) {
        }
        return str;
    }

    public static String formatString(Object obj) {
        String str = "";
        try {
            // Concatenation turns null into "null", which is not empty, so null input returns
            // "null"; only an object whose toString is "" takes the early return.
            if (TextUtils.isEmpty(obj + "")) {
                return str;
            }
            str = obj + "";
        } catch (Exception e) {
        }
        return str;
    }

    public static double toDouble(Object obj) {
        double d = 0d;

        try {
            // Unparseable text, including "" and "null", is logged and leaves 0.0.
            d = Double.parseDouble(formatString(obj));
        } catch ( Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 格式化金额
     *
     * @param amount
     * @return
     */
    public static String formateAmount(String amount) {
        String result = "0.00";
        if (amount != null && amount.length() > 0) {
            DecimalFormat format = new DecimalFormat();
            // Groups thousands with exactly two decimals, rounding half-even: "1234567.5" gives
            // "1,234,567.50". Null or "" gives "0.00", and non-numeric text makes BigDecimal throw
            // NumberFormatException.
            format.applyPattern("###,##0.00");
            result = format.format(new BigDecimal(amount));
        }
        return result;
    }

    /**
     * 格式化金额
     *
     * @param amount
     * @return
     */
    public static String longFormateAmount(String amount) {
        String result = "0";
        if (amount != null && amount.length() > 0) {
            DecimalFormat format = new DecimalFormat();
            // Same grouping with no decimals, rounded half-even: "1234.6" gives "1,235" and "2.5"
            // gives "2".
            format.applyPattern("###,##0");
            result = format.format(new BigDecimal(amount));
        }
        return result;
    }

    public static void setText(TextView tv , String text) {
        if (tv != null) {
            tv.setText(text);
        }
    }
    /**
     * 设置蓝色字符串
     *
     * */
    public static String setBlueStringToHtml(String blueString){

        String format = "";

        // The text is inserted as is inside a bold font tag, so any markup it contains is kept.
        format = "<font color=\"#03a9f5\"><b>" + blueString + "</b></font>";

        return format;

    }
    /**
     * 设置橘色字符串
     *
     * */
    public static String setOrangeStringToHtml(String blueString){

        String format = "";

        // Same wrapping as the blue variant with the orange color.
        format = "<font color=\"#ff6600\"><b>" + blueString + "</b></font>";

        return format;

    }
    /**
     * 处理学历字段
     * @param DegreeStr
     * @return 处理后的结果.
     */
    public static String getDegreeData(String DegreeStr){
        String tempDgree = "";
        // Maps codes "0" to "4" to education levels from junior high or below up to postgraduate;
        // any other value, null or "" yields "".
        if(!TextUtils.isEmpty(DegreeStr)){
            if("0".equals(DegreeStr)){
                tempDgree = "初中及以下";
            }
            if("1".equals(DegreeStr)){
                tempDgree = "高中或中专";
            }
            if("2".equals(DegreeStr)){
                tempDgree = "大学专科";
            }
            if("3".equals(DegreeStr)){
                tempDgree = "大学本科（含双学历）";
            }
            if("4".equals(DegreeStr)){
                tempDgree = "研究生或以上";
            }
        }
        return tempDgree;
    }

    /***
     * 图片imgview内存优化
     * @param defaultImageId : The default image will be used
     *                       if the requested image will not be loaded from the app's drawable resources
     * @param isCacheInMemory :  (package for full pictures),isCacheInMemory control image cache to memory
     * @param isCacheOnDisc : isCacheOnDisc control image cache to Disc
     * @return
     */
    public static DisplayImageOptions getDisplayImageOptions(int defaultImageId,
                                                             boolean isCacheInMemory,
                                                             boolean isCacheOnDisc) {
        // Passing -1 as defaultImageId skips every placeholder image.
        return getImgBuilder(defaultImageId, isCacheInMemory, isCacheOnDisc)
                .build();
    }

    /***
     * 图片imgview内存优化
     * @param defaultImageId : The default image will be used
     *                       if the requested image will not be loaded from the app's drawable resources
     * @param isCacheInMemory :  (package for full pictures),isCacheInMemory control image cache to memory
     * @param isCacheOnDisc : isCacheOnDisc control image cache to Disc
     * @param fadeTime : fadeTime time
     * @return
     */
    public static DisplayImageOptions getDisplayFadeImageOptions(int defaultImageId,
                                                                 boolean isCacheInMemory,
                                                                 boolean isCacheOnDisc, int fadeTime) {
        // The fade displayer is added on top of the shared builder settings, with fadeTime as the
        // fade duration in milliseconds.
        return getImgBuilder(defaultImageId, isCacheInMemory, isCacheOnDisc)
                .displayer(new FadeInBitmapDisplayer(fadeTime)) // 淡入效果
                .build();
    }

    private static DisplayImageOptions.Builder getImgBuilder(int defaultImageId,
                                                             boolean isCacheInMemory,
                                                             boolean isCacheOnDisc) {
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        //EXACTLY（按目标尺寸缩放）
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        // Otherwise the same drawable is shown while loading, for an empty URI and on failure.
        if (defaultImageId != -1) {
            displayImageOptionsBuilder.showImageOnFail(defaultImageId);
            displayImageOptionsBuilder.showStubImage(defaultImageId);
            displayImageOptionsBuilder.showImageForEmptyUri(defaultImageId);
            displayImageOptionsBuilder.showImageOnFail(defaultImageId);
        }
        displayImageOptionsBuilder.cacheInMemory(isCacheInMemory);
        displayImageOptionsBuilder.cacheOnDisk(isCacheOnDisc);
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving bitmap memory but
        // dropping alpha.
        displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);

        return displayImageOptionsBuilder;
    }
}
