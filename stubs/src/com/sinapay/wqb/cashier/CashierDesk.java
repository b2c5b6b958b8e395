/*
 * Stand-in for the Sina wallet cashier, another app that the app reaches by the action
 * com.sinapay.wqb.cashier.desk and that answers through the activity result. A billing service:
 * it answers cancelled, unless a test has set paid; then it returns the signed result.
 */
package com.sinapay.wqb.cashier;

import android.app.Activity;
import android.content.Intent;

import com.selmenex.common.payment.sinawqd.comm.sign.RequestParameterUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierDesk {

    private static boolean paid;

    /** Only a test may make the cashier answer paid. */
    public static void setPaidForTest(boolean paid) {
        CashierDesk.paid = paid;
    }

    public static int resultCode() {
        return paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }

    /** The result data for a pay intent, signed with the merchant's key; null when cancelled. */
    public static Intent answer(Intent payIntent, String md5Key) throws JSONException {
        if (!paid) {
            return null;
        }
        String orderInfo = payIntent.getStringExtra("order_info");
        String content = orderInfo.substring(0, orderInfo.indexOf("&signMsg="));
        String signMsg = orderInfo.substring(orderInfo.indexOf("&signMsg=") + "&signMsg=".length());
        boolean signed = RequestParameterUtil.checkMd5Sign(content, signMsg, md5Key);
        JSONObject head = new JSONObject().put("code", signed ? 100000 : 100001).put("msg", signed ? "支付成功" : "签名错误");
        String resultContent = "result=success&" + content;
        JSONObject result = new JSONObject().put("head", head).put("signContent", resultContent)
                .put("signature", RequestParameterUtil.getSign(resultContent, "1", md5Key));
        return new Intent().putExtra("result", result.toString());
    }
}
