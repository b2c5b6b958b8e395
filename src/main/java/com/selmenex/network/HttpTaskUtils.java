/*
 * Static entry points that forward every call to the shared HttpTaskFactory. postDataToServer
 * sends without a caller callback, using a fixed request code and a callback that only logs.
 */
package com.selmenex.network;

import com.selmenex.network.multipart.MultipartRequestParams;
import com.selmenex.utils.LogManager;

import java.util.TreeMap;

/**
 * 网络请求工具封装
 */
public class HttpTaskUtils {

    /**
     * Because of this shared code, every postDataToServer call has the tag
     * "callbackClassName#999991".
     */
    public static final int POST_DATA_TO_SERVER_TAG = 999991;
    /**
     * 发送服务端数据
     *
     * @param rquestKey
     * @param paramMap
     */
    public static void postDataToServer(  String rquestKey,
                                          TreeMap<String, String> paramMap) {
        // A null parser lets the request configuration decide how the result is parsed.
        getData(rquestKey, paramMap, null, POST_DATA_TO_SERVER_TAG, false, getSimpleHttBack());
    }

    /**
     * 通用请求数据入口
     */
    public static void getData(String rquestKey,
                               TreeMap<String, String> paramMap,
                               IResultInfo resultInfo, int requestCode, boolean isShowDialog,
                               IHttpCallback httpBack
                               ) {

        // The parser supplied here, if not null, overrides the one derived from configuration.
        HttpTaskFactory.getFactory().sendRequest(httpBack, requestCode,
                rquestKey, paramMap, resultInfo);
    }

    public static void upLoadFileToServer(  String rquestKey,int requestCode,MultipartRequestParams params,
                                            IResultInfo resultInfo, boolean isShowDialog,
                                            IHttpCallback contextCallback) {
        HttpTaskFactory.getFactory().doUpLoadRequest(contextCallback, requestCode,rquestKey, params,resultInfo);
    }

    /**
     * A new callback each call. Success data and failure messages go to the error log, and the
     * finished notification is ignored.
     */
    public static IHttpCallback getSimpleHttBack() {
        return new IHttpCallback() {

            @Override
            public void onResponsSuccess(int requestCode, Object data) {
				LogManager.e(String.valueOf(data));

            }

            @Override
            public void onResponsFinished(int requestCode) {

            }

            @Override
            public void onResponsFailed(int requestCode,
                                        HttpErrorInfo errorInfo) {

                if (errorInfo != null) {
                    LogManager.e(errorInfo.getMsg());
                }
            }
        };
    }


}
