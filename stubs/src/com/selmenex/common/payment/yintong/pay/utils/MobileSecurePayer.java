/*
 * Stand-in for the LianLian (YinTong) secure-pay plugin's payer, a billing service that can't be had
 * here. It answers through the Handler as the plugin does, with a JSON string as message `what`:
 * cancelled by the user, unless a test has set paid.
 */
package com.selmenex.common.payment.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

    private static boolean paid;

    /** Only a test may make the plugin answer paid. */
    public static void setPaidForTest(boolean paid) {
        MobileSecurePayer.paid = paid;
    }

    /**
     * payInfo, activity and isTestServer are ignored and the answer comes at once, while the
     * plugin's pay opens its payment screen for the order.
     */
    public boolean pay(String payInfo, Handler handler, int what, Activity activity, boolean isTestServer) {
        return answer(handler, what);
    }

    public boolean payAuth(String payInfo, Handler handler, int what, Activity activity, boolean isTestServer) {
        return answer(handler, what);
    }

    private static boolean answer(Handler handler, int what) {
        String result = paid
                ? "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\",\"result_pay\":\"SUCCESS\"}"
                : "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中途取消支付\"}";
        handler.obtainMessage(what, result).sendToTarget();
        return true;
    }
}
