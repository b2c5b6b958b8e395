/*
 * Tests list adapters on their own by building row views against a detached FrameLayout parent:
 * repayment-plan rows, loan-term grid cells, bank-card rows with their add row, and city rows with
 * letter headers. Data comes from JSON parsed by Gson or from fields set directly. Text colors are
 * compared with resource colors resolved from the same context.
 */
package com.selmenex.loan.model.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmenex.loan.model.bean.ProductMainInfo;
import com.selmenex.loan.model.bean.RepayPlanMentInfo;
import com.selmenex.loan.model.bean.TradeBankListInfo;
import com.selmenex.universityloan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ViewGroup parent = new FrameLayout(context);

    private int color(int id) {
        // Resolves the color without a theme, giving the same int the adapters'
        // getCurrentTextColor is compared against.
        return context.getResources().getColor(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void repayPlanRowsShowOverdueInRedAndHideTheLastDivider() {
        // The first entry's state carries a trailing space, and the test still expects that row to
        // show as overdue, in red.
        List<RepayPlanMentInfo.RepayPlanMent> plan = new Gson().fromJson(
                "[{\"indexsOfloanCycle\":\"1\",\"shouldTime\":\"2026-11-20\",\"shouldTotals\":\"520.00\",\"state\":\"逾期 \"},"
                        + "{\"indexsOfloanCycle\":\"2\",\"shouldTime\":\"2026-12-20\",\"shouldTotals\":\"520.00\",\"state\":\"正常\"}]",
                new TypeToken<List<RepayPlanMentInfo.RepayPlanMent>>() {}.getType());
        RepayPlanAdpter adapter = new RepayPlanAdpter(context);
        // The first page is passed as a new ArrayList and the second is appended; a count of 2
        // shows that both calls add rows.
        adapter.loadFirstPageData(new ArrayList<>(plan.subList(0, 1)));
        adapter.putPageData(plan.subList(1, 2));
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, parent);
        // Each value is followed by a space and its unit: index 1 becomes "1 期" and 520.00 becomes
        // "520.00 元".
        assertEquals("1 期", text(first, R.id.tv_repayment_progress));
        assertEquals("520.00 元", text(first, R.id.tv_repayment_amount));
        assertEquals(color(R.color.red), ((TextView) first.findViewById(R.id.tv_repayment_status)).getCurrentTextColor());
        assertEquals(View.VISIBLE, first.findViewById(R.id.split_line).getVisibility());
        // The first row is passed back as convertView, so the reused view must switch its color
        // and hide the divider for the last position.
        View last = adapter.getView(1, first, parent);
        assertEquals(color(R.color.tv_color_99), ((TextView) last.findViewById(R.id.tv_repayment_status)).getCurrentTextColor());
        assertEquals(View.GONE, last.findViewById(R.id.split_line).getVisibility());
    }

    @Test
    public void checkedTermIsBlue() {
        ProductMainInfo info = new Gson().fromJson("{\"loan_cycle\":[{\"cycle\":\"7\",\"unit\":\"天\",\"checked\":\"1\"},"
                + "{\"cycle\":\"14\",\"unit\":\"天\",\"checked\":\"0\"}]}", ProductMainInfo.class);
        SecondsTimeLimitGridAdapter adapter = new SecondsTimeLimitGridAdapter(context);
        // checked "1" gives the blue color and "0" the gray one; the cell text joins cycle and
        // unit, "7" and "天" giving "7天".
        adapter.setTimeLimitAdapterData(info.getLoan_cycle());
        View checked = adapter.getView(0, null, parent);
        assertEquals("7天", text(checked, R.id.tv_loan_time_limit));
        assertEquals(color(R.color.text_blue4), ((TextView) checked.findViewById(R.id.tv_loan_time_limit)).getCurrentTextColor());
        View other = adapter.getView(1, null, parent);
        assertEquals(color(R.color.tv_color_66), ((TextView) other.findViewById(R.id.tv_loan_time_limit)).getCurrentTextColor());
    }

    @Test
    public void bankRowsShowTipsTickAndTheAddRowSendsItsMessage() {
        TradeBankListInfo cmb = new TradeBankListInfo();
        cmb.bind_id = "b1";
        cmb.bank_name = "招商银行";
        cmb.card_number = "6222";
        cmb.quota = "单笔限额5万";
        cmb.balance = "100";
        TradeBankListInfo icbc = new TradeBankListInfo();
        icbc.bind_id = "b2";
        icbc.bank_name = "工商银行";
        icbc.card_number = "8888";
        List<TradeBankListInfo> cards = new ArrayList<>();
        cards.add(cmb);
        cards.add(icbc);
        List<Integer> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));

        // In recharge mode with "b2" preselected, the count is 3: the two cards plus a trailing
        // add row.
        TradeBankListAdapter recharge = new TradeBankListAdapter(context, cards, TradeBankListAdapter.TYPE_RECHARGE, "b2", handler);
        assertEquals(3, recharge.getCount());
        View row = recharge.getView(0, null, parent);
        assertEquals("招商银行（6222）", text(row, R.id.tv_card_name));
        // The recharge tip shows the card's quota, and the tick appears only on the row whose
        // bind_id matches "b2".
        assertEquals("单笔限额5万", text(row, R.id.tv_tips));
        assertEquals(View.GONE, row.findViewById(R.id.im_selected).getVisibility());
        assertEquals(View.VISIBLE, recharge.getView(1, null, parent).findViewById(R.id.im_selected).getVisibility());
        // setShowTipsInfoView(0) moves the tick to row 0.
        recharge.setShowTipsInfoView(0);
        assertEquals(View.VISIBLE, recharge.getView(0, null, parent).findViewById(R.id.im_selected).getVisibility());
        // The click posts to the handler, so the looper is idled to deliver it; the add row must
        // send a message with what 0.
        recharge.getView(2, null, parent).findViewById(R.id.tv_add_bankcard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), messages);

        TradeBankListAdapter withdraw = new TradeBankListAdapter(context, cards, TradeBankListAdapter.TYPE_WITHCASH, null, handler);
        // In withdraw mode the tip shows the balance instead, "100" becoming "可提现余额:100元".
        assertEquals("可提现余额:100元", text(withdraw.getView(0, null, parent), R.id.tv_tips));
    }

    @Test
    public void cityRowsHaveLetterHeadersAndTheClosingNote() {
        List<HashMap<String, String>> cities = new ArrayList<>();
        for (String[] city : new String[][]{{"北京", "beijing"}, {"上海", "shanghai"}}) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", city[0]);
            map.put("spell", city[1]);
            cities.add(map);
        }
        ZZDCityListAdapter adapter = new ZZDCityListAdapter(context, cities);
        // The header is the upper-cased first letter of the spell value, "beijing" giving "B";
        // getHeaderId returns the letter's char code, 'S' (83) for "shanghai".
        assertEquals("B", ((TextView) adapter.getHeaderView(0, null, parent)).getText().toString());
        assertEquals('S', adapter.getHeaderId(1));
        LinearLayout first = (LinearLayout) adapter.getView(0, null, parent);
        assertEquals("北京", text(first, R.id.tv_city_name));
        // A row that is not the last holds only its own child, while the last row gets the closing
        // note added as a second child, in the orange color.
        assertEquals(1, first.getChildCount());
        LinearLayout last = (LinearLayout) adapter.getView(1, null, parent);
        TextView note = (TextView) last.getChildAt(1);
        assertEquals("后续城市陆续开放中", note.getText().toString());
        assertEquals(color(R.color.orange_1), note.getCurrentTextColor());
        // The last row has no view with id R.id.text.
        assertNull(last.findViewById(R.id.text));
    }
}
