/*
 * Gathers device facts as strings: brand and model, external storage and memory size, serial,
 * IMEI, IMSI, CPU hardware name, ANDROID_ID and an emulator check. Lookups that need
 * READ_PHONE_STATE return an empty string when a SecurityException is thrown. The /proc readers
 * share readProcLine, which also returns an empty string on any failure or when no line matches.
 */
package com.selmenex.specter.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selmenex.utils.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 硬件信息
 */
public class AdrHardwareUtils {

    /** 品牌 型号 */
    public static String getDeviceModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /** SD 卡容量（字节） */
    public static String getSDCardMemory() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Casting to long before multiplying keeps large storage from overflowing int. For
        // example, 4,000,000 blocks of 4096 bytes is 16,384,000,000, which is beyond int range.
        return String.valueOf((long) stat.getBlockCount() * stat.getBlockSize());
    }

    /** 内存容量（/proc/meminfo 的 MemTotal） */
    public static String getTotalStorage() {
        // Returns the text after the colon, so "MemTotal:  2048000 kB" gives "2048000 kB", with
        // the unit kept.
        return readProcLine("/proc/meminfo", "MemTotal");
    }

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /** IMEI，需要权限 READ_PHONE_STATE */
    public static String getDeviceId(Context context) {
        try {
            return Utils.getDeviceId(context);
        } catch (SecurityException e) {
            return "";
        }
    }

    /** IMSI，需要权限 READ_PHONE_STATE */
    public static String getIMSI(Context context) {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** CPU 型号（/proc/cpuinfo 的 Hardware） */
    public static String getCpuHardware() {
        return readProcLine("/proc/cpuinfo", "Hardware");
    }

    public static String getHardwareUniqueId(Context context) {
        // A null ANDROID_ID is mapped to an empty string.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** 1 为模拟器，0 为真机 */
    public static String isSimulator(Context context) {
        // A match on any one of these fingerprint, model or hardware tests counts as an emulator.
        boolean simulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
        return simulator ? "1" : "0";
    }

    private static String readProcLine(String file, String name) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // The first line starting with the name wins; because startsWith is used, a longer
                // name with the same prefix also matches.
                if (line.startsWith(name)) {
                    // With no colon, indexOf gives -1, so the whole line is returned trimmed.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
