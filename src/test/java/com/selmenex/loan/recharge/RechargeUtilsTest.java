package com.selmenex.loan.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.selmenex.AppSupport;
import com.selmenex.common.base.BaseAc;
import com.selmenex.common.payment.sinawqd.demo.PartnerConfig;
import com.selmenex.common.payment.yintong.pay.utils.MobileSecurePayer;
import com.selmenex.loan.model.bean.OpenRechargeInfo;
import com.selmenex.universityloan.R;
import com.selmenex.widgets.dialog.CommonDialog;
import com.sinapay.wqb.cashier.CashierDesk;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RechargeUtilsTest extends AppSupport {

    /** A recharge screen as the app's would be: a BaseAc that keeps what the server answers. */
    public static class RechargeScreen extends BaseAc {
        final List<Object> answers = new ArrayList<>();

        @Override
        public void onSuccessResultHttpData(int requestCode, Object resultData) {
            answers.add(resultData);
        }
    }

    private RechargeScreen screen;

    @Before
    public void openScreen() {
        login();
        screen = Robolectric.buildActivity(RechargeScreen.class).setup().get();
    }

    @After
    public void unpaid() {
        CashierDesk.setPaidForTest(false);
        MobileSecurePayer.setPaidForTest(false);
        PayecoPluginLoadingActivity.setPaidForTest(false);
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void confirmAndPayRequestsGoThroughTheScreen() throws Exception {
        server.result("/recharge/confirm", "{\"bank_name\":\"招商银行\",\"quota\":\"5万\"}");
        server.result("/recharge/pay", "{\"no_order\":\"R100\"}");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("amount", "100.00");
        RechargeUtils.requestOpenRechargeConfirm(screen, params, 1);
        assertTrue(waitUntil(() -> screen.answers.size() == 1));
        assertEquals("招商银行", ((OpenRechargeInfo) screen.answers.get(0)).bank_name);
        RechargeUtils.requestRecharge(screen, params, 2);
        assertTrue(waitUntil(() -> screen.answers.size() == 2));
        assertEquals("{\"no_order\":\"R100\"}", screen.answers.get(1));
        assertTrue(server.lastTo("/recharge/pay").body.contains("\"amount\":\"100.00\""));
    }

    @Test
    public void sinaWalletOffersInstallThenPaysThroughTheCashier() throws Exception {
        String order = "{\"order_number\":\"S1\",\"server_url\":\"http://www.lender.example/notify\",\"merchant_account\":\"m1\",\"pid\":\"p1\"}";
        RechargeUtils.doResponseSina(screen, order, "100");
        assertEquals("请先安装安全支付插件", dialogTitle());

        ResolveInfo cashier = new ResolveInfo();
        cashier.activityInfo = new ActivityInfo();
        cashier.activityInfo.packageName = "com.sinapay.wqb";
        cashier.activityInfo.name = "com.sinapay.wqb.CashierDeskActivity";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent("com.sinapay.wqb.cashier.desk"), cashier);
        RechargeUtils.doResponseSina(screen, order, "100");
        Intent pay = nextStarted();
        assertEquals("com.sinapay.wqb.cashier.desk", pay.getAction());
        assertTrue(pay.getStringExtra("order_info").contains("order_number=S1&amount=100.00"));

        // the cashier answers cancelled
        RechargeUtils.payRes(screen, CashierDesk.resultCode(), CashierDesk.answer(pay, PartnerConfig.getMD5_KEY(RechargeUtils.mode)),
                null, "100", "S1", "新浪钱包", null, null, true);
        assertEquals("支付失败", dialogTitle());
        // paid, signed with the merchant key
        CashierDesk.setPaidForTest(true);
        RechargeUtils.payRes(screen, CashierDesk.resultCode(), CashierDesk.answer(pay, PartnerConfig.getMD5_KEY(RechargeUtils.mode)),
                null, "100", "S1", "新浪钱包", null, null, true);
        Intent success = nextStarted();
        assertEquals(RechargeSuccessAc.class.getName(), success.getComponent().getClassName());
        RechargeSuccessAc successAc = Robolectric.buildActivity(RechargeSuccessAc.class, success).setup().get();
        assertEquals("100", ((TextView) successAc.findViewById(R.id.tv_recharge_amount)).getText().toString());
        // an answer whose signed content was changed on the way: the app's own check refuses it
        JSONObject forged = new JSONObject(CashierDesk.answer(pay, PartnerConfig.getMD5_KEY(RechargeUtils.mode)).getStringExtra("result"));
        forged.put("signContent", forged.getString("signContent").replace("amount=100.00", "amount=900.00"));
        RechargeUtils.payRes(screen, CashierDesk.resultCode(), new Intent().putExtra("result", forged.toString()),
                null, "100", "S1", "新浪钱包", null, null, true);
        assertEquals("信息来源不明", dialogTitle());
    }

    @Test
    public void lianLianAnswersThroughTheHandler() {
        List<String> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add((String) msg.obj);
            }
        };
        assertEquals("L1", RechargeUtils.doResponseLianLian(screen, RechargeUtils.RECHARGE_TYPE_LIANLIAN, "{\"no_order\":\"L1\"}", handler));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RechargeUtils.doHandlerLianLian(screen, answers.get(0), null, "50", null, null, "L1", null, null, true));
        assertEquals("用户中途取消支付！", dialogTitle());

        MobileSecurePayer.setPaidForTest(true);
        RechargeUtils.doResponseLianLian(screen, RechargeUtils.RECHARGE_TYPE_LIANLIAN_BIG, "{\"no_order\":\"L2\"}", handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RechargeUtils.doHandlerLianLian(screen, answers.get(1), null, "50", null, null, "L2", null, null, true));
        assertEquals(RechargeSuccessAc.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void payEcoAnswersThroughTheRegisteredBroadcast() {
        Intent success = new Intent(screen, RechargeYiLianLoadingAc.class);
        assertEquals("Y1", RechargeUtils.doResponseYiLian(screen, "{\"MerchOrderId\":\"Y1\"}", success));
        Intent plugin = nextStarted();
        assertEquals(PayecoPluginLoadingActivity.class.getName(), plugin.getComponent().getClassName());
        assertEquals("{\"MerchOrderId\":\"Y1\"}", plugin.getStringExtra("upPay.Req"));
        Robolectric.buildActivity(PayecoPluginLoadingActivity.class, plugin).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("充值已取消", dialogTitle());

        PayecoPluginLoadingActivity.setPaidForTest(true);
        RechargeUtils.doResponseYiLian(screen, "{\"MerchOrderId\":\"Y2\"}", success);
        Robolectric.buildActivity(PayecoPluginLoadingActivity.class, nextStarted()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent loading = nextStarted();
        assertEquals(RechargeYiLianLoadingAc.class.getName(), loading.getComponent().getClassName());
        assertEquals("Y2", loading.getStringExtra("no_order"));

        RechargeYiLianLoadingAc loadingAc = Robolectric.buildActivity(RechargeYiLianLoadingAc.class, loading).setup().get();
        loadingAc.findViewById(R.id.ib_back).performClick();
        assertTrue(loadingAc.isFinishing());
        RechargeSuccessAc successAc = Robolectric.buildActivity(RechargeSuccessAc.class).setup().get();
        successAc.findViewById(R.id.ib_back).performClick();
        assertTrue(successAc.isFinishing());
    }
}
