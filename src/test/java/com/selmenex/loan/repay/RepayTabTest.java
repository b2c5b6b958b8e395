package com.selmenex.loan.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenex.AppSupport;
import com.selmenex.loan.MainActivity;
import com.selmenex.universityloan.R;
import com.selmenex.widgets.dialog.CommonDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RepayTabTest extends AppSupport {

    private static final String REPAYMENT = "{\"lid\":\"L88\",\"current_cycle\":\"2\",\"current_repayment_money\":\"520.00\","
            + "\"loanDate\":\"2026-12-20\",\"loanStyleType\":\"等额本息\",\"loanBandCard\":\"工商银行(8888)\","
            + "\"loanTotalMoney\":\"3000.00\",\"loanDeadline\":\"6期\",\"isJYDrepayment\":\"1\",\"desc\":\"正常还款中\","
            + "\"resultlist\":[{\"param_name\":\"本金\",\"param_value\":\"500.00\"},{\"param_name\":\"利息\",\"param_value\":\"20.00\"}],"
            + "\"isNotRechargeDate\":\"0\",\"shouldNotPrePayment\":\"0\",\"overDueStatus\":\"0\"}";

    private MainActivity activity;

    private void openRepayTab(String repayment) throws Exception {
        server.result("/repay/current", repayment);
        activity = startMain();
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.my_assets_tab_text_2).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private String tipTitleAfterFrontRepay() {
        activity.findViewById(R.id.tv_front_repay).performClick();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String title = ((TextView) dialog.findViewById(R.id.tvTitle)).getText() + "|"
                + ((TextView) dialog.findViewById(R.id.tvContent)).getText();
        dialog.dismiss();
        return title;
    }

    @Test
    public void loggedInTabShowsTheServersRepayment() throws Exception {
        login();
        openRepayTab(REPAYMENT);
        assertTrue(waitUntil(() -> activity.findViewById(R.id.tv_capitalTotal_indexs) != null
                && "520.00".equals(text(R.id.tv_capitalTotal_indexs))));
        assertEquals("本期应还/第2期  (元)", text(R.id.tv_will_repayment_cycle));
        assertEquals("2026-12-20", text(R.id.tv_repay_date));
        assertEquals("工商银行(8888)", text(R.id.tv_repay_bank_card));
        assertEquals("等额本息", text(R.id.tv_repay_type));
        ListView list = (ListView) activity.findViewById(R.id.repay_list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getLayoutParams().height > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_repayac_recharge).getVisibility());

        activity.findViewById(R.id.ll_repay_plan).performClick();
        Intent plan = nextStarted();
        assertEquals(EliteRepayPlanAc.class.getName(), plan.getComponent().getClassName());
        assertEquals("L88", plan.getStringExtra("argLid"));
        assertEquals("正常", plan.getStringExtra("argStatus"));

        activity.findViewById(R.id.tv_front_repay).performClick();
        Intent all = nextStarted();
        assertEquals(EliteRepayAllAc.class.getName(), all.getComponent().getClassName());
        assertEquals("L88", all.getStringExtra("argLid"));

        activity.findViewById(R.id.tv_repayac_recharge).performClick();
        assertEquals(EliteRechargeRepayAc.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void earlyRepaymentChecksRunInOrder() throws Exception {
        login();
        openRepayTab(REPAYMENT.replace("\"isNotRechargeDate\":\"0\"", "\"isNotRechargeDate\":\"1\",\"isNotRechargeDateTitle\":\"非还款日\","
                + "\"isNotRechargeDateMessage\":\"请在还款日操作\"").replace("\"shouldNotPrePayment\":\"0\"",
                "\"shouldNotPrePayment\":\"1\",\"shouldNotPrePaymentTitle\":\"不可提前还款\",\"shouldNotPrePaymentMessage\":\"首期不可提前\"")
                .replace("\"overDueStatus\":\"0\"", "\"overDueStatus\":\"1\"").replace("正常还款中", "已逾期3天")
                .replace("\"isJYDrepayment\":\"1\"", "\"isJYDrepayment\":\"0\""));
        assertTrue(waitUntil(() -> activity.findViewById(R.id.tv_front_repay) != null
                && "520.00".equals(text(R.id.tv_capitalTotal_indexs))));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_repayac_recharge).getVisibility());
        assertEquals("非还款日|请在还款日操作", tipTitleAfterFrontRepay());

        server.result("/repay/current", REPAYMENT.replace("\"shouldNotPrePayment\":\"0\"",
                "\"shouldNotPrePayment\":\"1\",\"shouldNotPrePaymentTitle\":\"不可提前还款\",\"shouldNotPrePaymentMessage\":\"首期不可提前\"")
                .replace("\"overDueStatus\":\"0\"", "\"overDueStatus\":\"1\""));
        activity.findViewById(R.id.my_assets_tab_text_2).performClick();
        assertTrue(waitUntil(() -> View.VISIBLE == activity.findViewById(R.id.tv_repayac_recharge).getVisibility()));
        assertEquals("不可提前还款|首期不可提前", tipTitleAfterFrontRepay());

        server.result("/repay/current", REPAYMENT.replace("\"overDueStatus\":\"0\"", "\"overDueStatus\":\"1\"")
                .replace("正常还款中", "已逾期3天").replace("\"isJYDrepayment\":\"1\"", "\"isJYDrepayment\":\"0\""));
        activity.findViewById(R.id.my_assets_tab_text_2).performClick();
        assertTrue(waitUntil(() -> View.GONE == activity.findViewById(R.id.tv_repayac_recharge).getVisibility()));
        String tip = tipTitleAfterFrontRepay();
        assertTrue(tip, tip.startsWith("无法提前还款|") && tip.endsWith(activity.getString(R.string.service_tel)));
        activity.findViewById(R.id.ll_repay_plan).performClick();
        assertEquals("逾期", nextStarted().getStringExtra("argStatus"));
    }

    /** The no-data page ("暂无待还款") is on screen. */
    private boolean noDataShows() {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "暂无待还款", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    @Test
    public void loggedOutFailedOrEmptyAnswerShowsTheNoDataPage() throws Exception {
        openRepayTab(REPAYMENT);
        assertTrue(noDataShows());
        assertEquals(null, server.lastTo("/repay/current"));

        login();
        server.fail("/repay/current", "101", "查询失败");
        activity = startMain();
        activity.findViewById(R.id.my_assets_tab_text_2).performClick();
        assertFalse(noDataShows());
        assertTrue(waitUntil(this::noDataShows));

        server.result("/repay/current", REPAYMENT);
        activity.findViewById(R.id.my_assets_tab_text_2).performClick();
        assertTrue(waitUntil(() -> activity.findViewById(R.id.tv_front_repay) != null && !noDataShows()));
        server.result("/repay/current", "{}");
        activity.findViewById(R.id.my_assets_tab_text_2).performClick();
        assertTrue(waitUntil(this::noDataShows));
    }

    @Test
    public void chooseExtraOpensTheRepayTab() throws Exception {
        login();
        server.result("/repay/current", REPAYMENT);
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("choose", "1")).setup().get();
        assertTrue(waitUntil(() -> activity.findViewById(R.id.tv_capitalTotal_indexs) != null
                && "520.00".equals(text(R.id.tv_capitalTotal_indexs))));
        assertTrue(activity.findViewById(R.id.my_assets_tab_text_2).isSelected());
    }
}
