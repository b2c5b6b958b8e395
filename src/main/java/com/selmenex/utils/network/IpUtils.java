/*
 * Reports the device's IP address as text. Over Wi-Fi it reads the address from WifiManager and
 * formats it with int2ip; otherwise it returns the first non-loopback address found by walking
 * every NetworkInterface. The static context set by getInstance is what isWifi and getIpAddress
 * use to reach system services, so getInstance must be called before either. Each getInstance call
 * replaces that context with its argument, while the instance itself is created once and holds no
 * state of its own.
 */
package com.selmenex.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpUtils {
    //这个是上下文......  
    private static Context context;

    private static IpUtils ipUtils;

    private IpUtils() {

    }

    /**
     * Stores cont on every call, even after the instance exists, so the most recent caller's
     * context is the one both methods use.
     */
    public synchronized static IpUtils getInstance(Context cont) {
        context = cont;
        if (ipUtils == null) {
            synchronized (IpUtils.class) {
                ipUtils = new IpUtils();
            }
        }
        return ipUtils;
    }

    /**
     * 获取当前的ip地址
     *
     * @return
     */
    public String getIpAddress() {
        String ipString = null;

        //如果是 "当时连接方式为WIFI" 
        if (IpUtils.isWifi()) {

            //拿到连接管理器中 wifi管理类实体  
            WifiManager wifiMag = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            // A null WifiManager or null connection info leaves ipString null, and that null is
            // what the Wi-Fi branch returns.
            WifiInfo wi = wifiMag == null ? null : wifiMag.getConnectionInfo();

            if (wi != null) {
                ipString = int2ip(wi.getIpAddress());
            }
            System.out.println("ip:" + ipString);
            return ipString;
        } else {

            // 取第一个非回环地址
            try {
                // Interfaces and their addresses are walked in the order the system lists them.
                // The first non-loopback address wins, and it may be an IPv6 one. Null comes back
                // if none is found or the listing throws.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            System.out.println("ip:" + inetAddress.getHostAddress());
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }

        return ipString;
    }

    /**
     * 检测当前网络是否为WIFI连接
     *
     * @return true 表示当前为WIFI连接
     */
    public static boolean isWifi() {
        boolean isWifi = false;
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if ((info != null) && info.isConnected() && (info.getType() == ConnectivityManager.TYPE_WIFI)) {
            isWifi = true;
        }
        return isWifi;
    }

    /**
     * 32整形转化ip
     *
     * @param ipInt
     * @return
     */
    public static String int2ip(long ipInt) {
        // Takes the lowest byte first, matching the byte order of WifiInfo.getIpAddress; for
        // example 0x0101A8C0 gives 192.168.1.1. Masking with 0xFF also drops the sign extension
        // when a negative int is widened to long.
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }


}
