/*
 * Listens for connectivity broadcasts. When an active network is available, it calls resetTryTimes
 * and then tryRequest on the shared JYDeviceFactory instance. Other actions and disconnects are
 * only logged.
 */
package com.selmenex.specter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selmenex.specter.factory.JYDeviceFactory;
import com.selmenex.specter.log.JYSpecterLog;

/**
 * 网络变化接收广播
 */

public class NetWorkReceiver extends BroadcastReceiver {
    private final String TAG = "NetWorkReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        JYSpecterLog.i(TAG,  " onReceive   action:" + action);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            //获取网络连接的管理者
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //获取活动的网络的对象
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A connectivity broadcast with no active network, or with one that is not available,
            // triggers nothing beyond the log line above.
            if (info != null && info.isAvailable()) {
                JYSpecterLog.i(TAG,  " onReceive   action:" + action + "    网络已连接");
                JYDeviceFactory.getInstance().resetTryTimes();
                JYDeviceFactory.getInstance().tryRequest();
            }
        }
    }
}
