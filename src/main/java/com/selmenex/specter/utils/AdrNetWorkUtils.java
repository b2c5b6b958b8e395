/*
 * Reads network and device facts from Android system services and java.net. These include whether
 * a network is up, its class (2G, 3G, 4G or WiFi), a carrier name from the subscriber ID prefix, a
 * site-local IP, the default proxy host, the first DNS server and the MAC address. getMacAddress
 * chains the other helpers: it asks the WiFi manager first, falls back to the wlan0 interface, and
 * blanks the listed values through replaceInvalidMac. Most methods return an empty string or null
 * instead of throwing.
 */
package com.selmenex.specter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.selmenex.specter.log.JYSpecterLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class AdrNetWorkUtils {

    /**
     * Unknown network class
     */
    public static final String NETWORK_CLASS_UNKNOWN = "Unknown";

    /**
     * Class of broadly defined "2G" networks
     */
    public static final String NETWORK_CLASS_2_G = "2G";

    /**
     * Class of broadly defined "3G" networks
     */
    public static final String NETWORK_CLASS_3_G = "3G";

    /**
     * Class of broadly defined "4G" networks
     */
    public static final String NETWORK_CLASS_4_G = "4G";
    /**
     * Class of broadly defined "WIFI" networks
     */
    public static final String NETWORK_CLASS_WIFI = "WiFi";

    /**
     * No active network
     */
    public static final String NETWORK_CLASS_NOT_ACTIVITY = "NotReachable";


    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context and a missing active network both give false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * The context must be non-null. The result is NotReachable with no active network, a
     * generation class for mobile, WiFi for WiFi, and null for any other type, such as Ethernet.
     */
    public static String getActiveNetworkType(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        String bitType;
        if (activeNetworkInfo == null) {
            bitType = NETWORK_CLASS_NOT_ACTIVITY;
        } else {
            int nType = activeNetworkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                String activityNetSubTypeName = activeNetworkInfo.getSubtypeName();

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                // The class comes from the telephony radio type, not from the active network info.
                // For example, NETWORK_TYPE_HSPA maps to 3G and NETWORK_TYPE_LTE to 4G.
                int networkClassType = telephonyManager.getNetworkType();
                switch (networkClassType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        bitType = NETWORK_CLASS_2_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        bitType = NETWORK_CLASS_3_G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        bitType = NETWORK_CLASS_4_G;
                        break;
                    default:
                        // Radio types not listed above fall back to the subtype name. "wcdma" in
                        // any case gives 3G, and any other name gives Unknown.
                        bitType = (activityNetSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                || activityNetSubTypeName.equalsIgnoreCase("WCDMA")
                                || activityNetSubTypeName.equalsIgnoreCase("CDMA2000")) ? NETWORK_CLASS_3_G
                                : NETWORK_CLASS_UNKNOWN;
                        break;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                bitType = NETWORK_CLASS_WIFI;
            } else {
                bitType = null;
            }
        }
        return bitType;
    }

    /**
     * 检查WIFI是否可用
     */
    public static boolean isWifiAvailable(Context context) {
        // Calling equals on the constant means a null network type returns false instead of
        // throwing.
        return NETWORK_CLASS_WIFI.equals(getActiveNetworkType(context));
    }

    /**
     * 获取用户手机中的运营商
     */
    public static String getTelephoneOperator(Context context) {
        // Returns null when the subscriber ID is unavailable or when it starts with none of the
        // listed five-digit prefixes.
        String ProvidersName = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        }
        return ProvidersName;
    }


    /**
     * 功能描述：获取手机的本地IP地址。如果获取不到，则返回""
     *
     * @return String 手机的IP地址
     */
    public static String getIP() {
        String resultIP = "";

        try {
            // The break only leaves the inner loop over one interface's addresses. The outer loop
            // goes on, so the site-local address of the last interface that has one is returned,
            // and the result stays "" if none has one.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress.isSiteLocalAddress()) {
                        resultIP = inetAddress.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }

        return resultIP;
    }


    public static String getProxyIP() {
        return Proxy.getDefaultHost();
    }


    public static String getDns() {
        Process cmdProcess = null;
        BufferedReader reader = null;
        String dns = null;
        try {
            // Runs getprop as a child process and keeps only the first line of its output; after
            // an IOException the result stays null.
            cmdProcess = Runtime.getRuntime().exec("getprop net.dns1");
            reader = new BufferedReader(new InputStreamReader(cmdProcess.getInputStream()));
            dns = reader.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // The process is destroyed before the reader is closed. An IOException from close is
            // printed, and the line already read is still returned.
            try {
                if (cmdProcess != null) {
                    cmdProcess.destroy();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dns;
    }


    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * 获取MAC地址
     */
    public static String getMacAddress(Context context) {
        if (context == null)
            return "";

        String localMac = "";
        try {
            // The WiFi manager is asked only when the active network is WiFi. Its value is
            // accepted only if it is non-empty and contains a colon; otherwise the interface scan
            // below runs.
            if (isWifiAvailable(context)) {
                localMac = getWifiMacAddress(context);
                localMac = replaceInvalidMac(localMac);
            }

            // 如果上面能根据wifi获取到正确的mac地址，则规整后返回；否则通过其他方式获取。
            if (!StringUtils.isNotEmpty(localMac) || !StringUtils.isExistSubString(localMac, ":")) {
                // NetworkInterface.getHardwareAddress is only available from API level 9
                // (Gingerbread), so older devices skip the scan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    while (networkInterfaces.hasMoreElements()) {
                        NetworkInterface networkInterface = networkInterfaces.nextElement();
                        if (networkInterface.getHardwareAddress() == null) {
                            continue;
                        }
                        // Only an interface named exactly "wlan0" is used, and the first one found
                        // ends the scan.
                        if (StringUtils.isEquals("wlan0", networkInterface.getName())) {
                            byte[] addr = networkInterface.getHardwareAddress();
                            localMac = displayMac(addr);
                            localMac = replaceInvalidMac(localMac);
                            break;
                        }
                    }
                }
                // 根据上面的方式来获取，也有可能不能正确的获取到mac地址
                if (!StringUtils.isNotEmpty(localMac) || !StringUtils.isExistSubString(localMac, ":")) {
                    // Reached when neither source gave a colon-separated value, so callers get
                    // either such an address or an empty string.
                    localMac = "";
                }
            }

        } catch (Exception e) {
            // Any exception along the way is logged by its message and turns the result into "".
            JYSpecterLog.e(e.getMessage());
            localMac = "";
        }

        return localMac;
    }


    /**
     * Maps null, the exact strings "02:00:00:00:00:00" and "020000000000", and any value
     * containing "00-00" to ""; other values pass through unchanged.
     */
    private static String replaceInvalidMac(String localMac) {
        if (null != localMac) {
            if (StringUtils.isEquals("02:00:00:00:00:00", localMac)) {
                localMac = "";
            } else if (StringUtils.isEquals("020000000000", localMac)) {
                localMac = "";
            } else if (StringUtils.isExistSubString(localMac, "00-00")) {
                localMac = "";
            }
        } else {
            localMac = "";
        }

        return localMac;
    }


    /**
     * Returns the address in lower case while WiFi is enabled. It returns null when WiFi is
     * disabled, when no address is reported, or when a call throws.
     */
    private static String getWifiMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (wifi.isWifiEnabled()) {
                String localMac = info.getMacAddress();
                if (null != localMac) {
                    localMac = localMac.toLowerCase();
                }
                return localMac;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Renders each byte as two lowercase hex digits joined by colons. For example, bytes {0x0A,
     * -1} give "0a:ff": -1 is lifted to 255 so that toHexString does not print "ffffffff". An
     * empty array gives "".
     */
    private static String displayMac(byte[] mac) {
        StringBuffer strBuffer = new StringBuffer("");
        for (int i = 0; i < mac.length; i++) {
            int intValue = mac[i] >= 0 ? mac[i] : 256 + mac[i];
            String macChar = Integer.toHexString(intValue);
            if (StringUtils.isNotEmpty(macChar) && 1 == macChar.length()) {
                macChar = "0" + macChar;
            }
            strBuffer.append(macChar);
            if (i != mac.length - 1) {
                strBuffer.append(":");
            }
        }
        return strBuffer.toString();
    }
}
