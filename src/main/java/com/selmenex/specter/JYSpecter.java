package com.selmenex.specter;

import android.content.Context;

import com.selmenex.specter.config.Constant;
import com.selmenex.specter.factory.JYBusinessFactory;
import com.selmenex.specter.factory.JYDeviceFactory;

import java.util.Map;

/**
 * Static SDK entry points. Each call prints and swallows any exception so the host app keeps
 * running.
 */
public class JYSpecter {
    /**
     * sdk init
     *
     * @param context
     * @param appKey
     */
    public static void initWithOptions(Context context, String appKey) {
        // Starts device registration; setCustomerData can only send data after this succeeds.
        try {
            JYDeviceFactory.getInstance().sendDeviceInfo(context, appKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set debug or pro
     *
     * @param value false = PRO ; true = DEV
     */
    public static void setDebug(Boolean value) {
        // value is unboxed, so passing null throws. The mode chosen here also picks the base URL
        // in Constant.getBaseUrl().
        if(value){
            Constant.AppRunModel = Constant.RunModel.DEV;
        }else{
            Constant.AppRunModel = Constant.RunModel.PRO;
        }
    }

    public static void setCustomerData(Map<String, String> argParam) {
        try {
            JYBusinessFactory.getInstance().sendBusinessData(argParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
