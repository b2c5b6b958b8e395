package com.selmenex.specter.factory;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.selmenex.specter.config.Constant;
import com.selmenex.specter.config.UrlConfig;
import com.selmenex.specter.log.JYSpecterLog;
import com.selmenex.specter.network.HttpUrlFactory;
import com.selmenex.specter.utils.AdrHardwareUtils;
import com.selmenex.specter.utils.AdrNetWorkUtils;
import com.selmenex.specter.utils.AdrScreenUtils;
import com.selmenex.specter.utils.AdrSimUtils;
import com.selmenex.specter.utils.AdrSysUtils;
import com.selmenex.specter.utils.AppListUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 设备信息收集
 */
public class JYDeviceFactory {

    private final String TAG = "JYDeviceFactory";

    /**
     * Set only after a status "1" reply. Once it is true, later tryRequest calls return at once.
     */
    private boolean initsucceed = false;

    private Context context;

    private String appKey;

    private String fpid, sessionid;

    /**
     * Attempts allowed per sendDeviceInfo call: the first request plus one retry after an
     * exception.
     */
    private int retrytimes = 2;

    private ExecutorService executorService;

    private Map<String, String> globalParamMap;

    private static JYDeviceFactory jyDeviceFactory = new JYDeviceFactory();

    private JYDeviceFactory() {
        // One worker thread runs the registration attempts one after another, never in parallel.
        executorService = Executors.newSingleThreadScheduledExecutor();
        globalParamMap = new HashMap<String, String>();
    }

    public static JYDeviceFactory getInstance() {
        return jyDeviceFactory;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getFpid() {
        return fpid;
    }

    public String getSessionid() {
        return sessionid;
    }

    /**
     * Each call resets the attempt budget, so calling again tries twice more unless registration
     * has already succeeded.
     */
    public void sendDeviceInfo(final Context context, final String appKey) {
        this.context = context;
        this.appKey = appKey;
        resetTryTimes();
        tryRequest();
    }

    public void tryRequest() {
        // Both context and appKey must be non-null, and only sendDeviceInfo sets them.
        if (null != context && null != appKey) {
            if (initsucceed) {
                JYSpecterLog.i(TAG, "  已经初始化成功");
                return;
            }
            if (retrytimes > 0) {
                retrytimes--;
                // The counter drops before the attempt is queued, so with a budget of 2 at most
                // two attempts run per reset.
                executorService.execute(sendDeviceInfoR);
            }
        } else {
            JYSpecterLog.e(TAG, " sendDeviceInfo 初始化参数为空");
        }

    }

    public void resetTryTimes() {
        retrytimes = 2;
    }

    private Runnable sendDeviceInfoR = new Runnable() {

        @Override
        public void run() {
            // An attempt queued before another one succeeded does nothing.
            if (initsucceed) {
                return;
            }
            try {
                String url = Constant.getBaseUrl() + UrlConfig.sendDeviceData;
                Map<String, String> requestParam = getInitParams(context, appKey);
                String result = HttpUrlFactory.post(url, requestParam);
                JYSpecterLog.i(TAG, " sendDeviceInfoR  result:" + result);
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                String status = jsonObject.getString("status");
                // A reply with any other status logs and stops. Only an exception, such as a
                // network, parse or missing-key error, calls tryRequest again.
                if ("1".equals(status)) {
                    JSONObject tempJson = jsonObject.getJSONObject("data");
                    fpid = tempJson.getString("fpid");
                    sessionid = tempJson.getString("sessionid");
                    // fpid and sessionid must be assigned before this call, because
                    // initGlobalParams copies them. initsucceed is set only after the map is
                    // filled.
                    initGlobalParams();
                    initsucceed = true;
                    JYSpecterLog.i("sdk init succeed    fpid:" + fpid + "   sessionid:" + sessionid);
                    Log.i("JYSpecter","init succeed   Model:" + Constant.AppRunModel.name());
                } else {
                    JYSpecterLog.e(TAG, "sdk init failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The retry is called from the worker thread, so it queues behind the attempt that
                // is finishing.
                tryRequest();
            }
        }
    };

    /**
     * Builds the registration payload. Each value is prefixed with "", so a null result is sent as
     * the text "null"; only "emulator" is put unchanged.
     */
    private static Map<String, String> getInitParams(Context context, String appKey) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("device", "" + AdrHardwareUtils.getDeviceModel());// 设备型号
        paramsMap.put("osver", "" + AdrSysUtils.getAndroidOSVersion());// osver 操作系统版本
        paramsMap.put("operator", "" + AdrSimUtils.getOperator(context));// operator 运营商
        paramsMap.put("break", "" + AdrSysUtils.isRoot());// break 是否越狱
        paramsMap.put("time", "" + AdrSysUtils.getCurrentTime());// time 开机时间
        paramsMap.put("tz", "" + AdrSysUtils.getTimeZone());// tz 时区
        paramsMap.put("langue", "" + AdrSysUtils.getLanguage());// langue 语言
        paramsMap.put("sr", "" + AdrScreenUtils.getScreenResolution(context));// sr 分辨率
        paramsMap.put("bright", "" + AdrScreenUtils.getScreenBrightness(context));// bright 亮度
        paramsMap.put("nettype", "" + AdrNetWorkUtils.getActiveNetworkType(context));// nettype 网络类型
        paramsMap.put("ma", "" + AdrNetWorkUtils.getMacAddress(context));// ma mac地址
        paramsMap.put("dns", "" + AdrNetWorkUtils.getDns());// dns dns
        paramsMap.put("capacity", "" + AdrHardwareUtils.getSDCardMemory()); // capacity 硬盘容量
        paramsMap.put("memory", "" + AdrHardwareUtils.getTotalStorage());// memory 内存容量
        paramsMap.put("app_ori", "" + AppListUtils.getSysAppCount(context)); // app_ori 系统app个数
        paramsMap.put("applist", "" + AppListUtils.getUserAPPNames(context)); // applist 已安装app
        paramsMap.put("serialid", "" + AdrHardwareUtils.getSerialNumber());// serialid 序列号
        paramsMap.put("deviceid", "" + AdrHardwareUtils.getDeviceId(context));// deviceid 手机唯一标识符
        paramsMap.put("imsi", "" + AdrHardwareUtils.getIMSI(context));// imsi sim卡标识符
        paramsMap.put("cpu_type", "" + AdrHardwareUtils.getCpuHardware());// cpu_type cpu类型
        paramsMap.put("ip", "" + AdrNetWorkUtils.getIP());// ip IP地址
        paramsMap.put("aip", "" + AdrNetWorkUtils.getProxyIP());// aip 代理IP 即 网关IP
        paramsMap.put("appid", "" + AdrSysUtils.getAppPackName(context));// appid 包名
        paramsMap.put("av", "" + AdrSysUtils.getAppVersionName(context));// av 版本
        // Registration is reported as an "open" event under the "t" key.
        paramsMap.put("t", "open");
        paramsMap.put("src", "android");
        paramsMap.put("emulator", AdrHardwareUtils.isSimulator(context));
        paramsMap.put("uuid", "" + AdrHardwareUtils.getHardwareUniqueId(context));
        paramsMap.put("appkey", "" + appKey);

        return paramsMap;
    }

    /**
     * Builds the map merged into every business event. It is filled once after registration, so
     * network and IP values are those from that moment.
     */
    private void initGlobalParams() {
        globalParamMap.put("uuid", "" + AdrHardwareUtils.getHardwareUniqueId(context));
        globalParamMap.put("device", "" + AdrHardwareUtils.getDeviceModel());// 设备型号
        globalParamMap.put("sr", "" + AdrScreenUtils.getScreenResolution(context));// sr 分辨率
        globalParamMap.put("src", "android");
        globalParamMap.put("time", "" + AdrSysUtils.getCurrentTime());// time 开机时间
        globalParamMap.put("nettype", "" + AdrNetWorkUtils.getActiveNetworkType(context));// nettype 网络类型
        globalParamMap.put("appid", "" + AdrSysUtils.getAppPackName(context));// appid 包名
        globalParamMap.put("av", "" + AdrSysUtils.getAppVersionName(context));// av 版本
        globalParamMap.put("ip", "" + AdrNetWorkUtils.getIP());// ip IP地址
        globalParamMap.put("aip", "" + AdrNetWorkUtils.getProxyIP());// aip 代理IP 即 网关IP
        globalParamMap.put("appid", "" + AdrSysUtils.getAppPackName(context));// appid 包名
        globalParamMap.put("appkey", "" + getAppKey());
        globalParamMap.put("fpid", "" + getFpid());
        globalParamMap.put("sessionid", "" + getSessionid());// sessionid 用户
    }
    
    /**
     * Returns the live map, not a copy. It stays empty until registration succeeds.
     */
    public Map<String,String> getGlobalParamMap(){
    	return globalParamMap;
    }
}
