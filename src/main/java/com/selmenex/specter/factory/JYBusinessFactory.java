package com.selmenex.specter.factory;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.selmenex.specter.config.Constant;
import com.selmenex.specter.config.UrlConfig;
import com.selmenex.specter.log.JYSpecterLog;
import com.selmenex.specter.network.HttpUrlFactory;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 业务数据收集
 * 
 */

public class JYBusinessFactory {
    private final String TAG = "JYBusinessFactory";

    private ExecutorService executorService;

    /**
     * Eager singleton. Its single worker thread posts business events one at a time, in the order
     * they are submitted.
     */
    private static JYBusinessFactory jyBusinessFactory = new JYBusinessFactory();

    private JYBusinessFactory() {
        executorService = Executors.newSingleThreadScheduledExecutor();
    }

    public static JYBusinessFactory getInstance() {
        return jyBusinessFactory;
    }

    /**
     * If paramMap is null, or registration has not yet filled the global map, the event is only
     * logged and dropped, not queued.
     */
    public void sendBusinessData(final Map<String, String> paramMap) {
        if (null == paramMap) {
            JYSpecterLog.e(TAG, " sendBusinessData 参数为空");
            return;
        }
        final Map<String, String> globalParamMap = JYDeviceFactory.getInstance().getGlobalParamMap();
        if(null == globalParamMap || globalParamMap.isEmpty()){
        	JYSpecterLog.e(TAG," globalParamMap = null   JYSpecter未初始化成功");
        	return;
        }
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    String url = Constant.getBaseUrl() + UrlConfig.sendBusinessData;
                    // Global keys overwrite caller keys with the same name, so a caller's "src"
                    // becomes "android". The caller's own map receives these entries.
                    paramMap.putAll(globalParamMap);
                    String result = HttpUrlFactory.post(url, paramMap);
                    JYSpecterLog.i(TAG, " sendDeviceInfoR  result:" + result);
                    // Any status other than "1" is only logged; a failed event is not retried.
                    String status = NBSJSONObjectInstrumentation.init(result).getString("status");
                    if (!"1".equals(status)) {
                        JYSpecterLog.e(TAG, "sendBusinessData failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }

}
