/*
 * Classifies and checks connectivity through Android's ConnectivityManager and WifiManager.
 * getAPNType maps the active network to a NetWorkType using the application context from
 * App.getInstance(), and stores the answer in the static networkState before returning it.
 * isNetWork instead takes the caller's context. It reports true when either an available active
 * network exists or Wi-Fi is enabled with an assigned address.
 */
package com.selmenex.utils.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selmenex.component.application.App;
import com.selmenex.utils.LogManager;

public class NetWorkUtil {

    /**
     * Last result of getAPNType, kept across calls. When the active network is neither mobile nor
     * Wi-Fi it is returned again unchanged.
     */
    private static NetWorkType networkState = null;

    public static enum NetWorkType {
        NoNet, WIFI, CMWAP, CMNET
    }

    @SuppressLint("DefaultLocale")
    public static NetWorkType getAPNType() {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connMgr = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            networkState = NetWorkType.NoNet;
            return networkState;
        } else {
            int nType = networkInfo.getType();
            LogManager.d("networkInfo.getExtraInfo() is " + nType);
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Calling equalsIgnoreCase on the constant tolerates a null extra info. A null
                // therefore falls to CMWAP, like any mobile APN name other than cmnet.
                if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())) {
                    networkState = NetWorkType.CMNET;
                } else {
                    networkState = NetWorkType.CMWAP;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                networkState = NetWorkType.WIFI;
            }

            return networkState;
        }
    }

    /**
     * 是否连接网络
     */
    public static boolean isNetWork(Context context) {
        if (!isNetworkActive(context) && !isWifiActive(context)) {
            return false;
        }
        return true;
    }

    // wifi是否连接
    public static boolean isWifiActive(Context icontext) {
        WifiManager wifiManager = (WifiManager) icontext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        // A zero IP address counts as not connected even when the Wi-Fi radio is enabled.
        return wifiManager.isWifiEnabled() && ipAddress != 0;
    }

    // 网络是否连接
    private static boolean isNetworkActive(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo networkinfo = connManager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

}
