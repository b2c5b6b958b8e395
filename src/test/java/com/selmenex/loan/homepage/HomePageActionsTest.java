/*
 * Checks what tapping home-page elements opens: each product row, the loan-progress link, the
 * message row, the guide link and the banner. start() makes the home request return five fixed
 * products and waits for all five rows. Each test then sets the stub answer for the product's
 * detail path, taps, and reads the next intent the activity started. Every product except row 1
 * first needs a login, which is simulated by storing a uid between taps.
 */
package com.selmenex.loan.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.selmenex.AppSupport;
import com.selmenex.loan.MainActivity;
import com.selmenex.loan.common.LoadHtmlAc;
import com.selmenex.loan.creditcardloan.borrow.ApplyForCashAc;
import com.selmenex.loan.creditcardloan.borrow.ApplyForCashStatusAc;
import com.selmenex.loan.creditcardloan.borrow.LoanApplyAc;
import com.selmenex.loan.eliteloan.borrow.EliteLoanApplyAc;
import com.selmenex.loan.eliteloan.borrow.SuretoBorrowAc;
import com.selmenex.loan.eliteloan.borrow.SuretoBorrowStatusAc;
import com.selmenex.loan.login.InputPhoneNumAc;
import com.selmenex.loan.mineaccount.account.msg.MyMsgInfoMainAc;
import com.selmenex.loan.model.bean.ProductMainInfo;
import com.selmenex.loan.secondsloan.borrow.SecondLoanApplyAc;
import com.selmenex.loan.secondsloan.borrow.SecondSuretoBorrowAc;
import com.selmenex.loan.secondsloan.borrow.SecondSuretoBorrowStatusAc;
import com.selmenex.loan.universityloan.borrow.BorrowScheduleAc;
import com.selmenex.universityloan.R;
import com.selmenex.widgets.dialog.BkProgressDialog;
import com.selmenex.widgets.listview.LinearLayoutForListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomePageActionsTest extends AppSupport {

    private MainActivity activity;

    /**
     * The list is set before startMain because the home request is sent during startup; rows
     * follow its order, so positions 0 to 4 carry ids 24, 35, 58, 59 and 49.
     */
    private MainActivity start() throws Exception {
        server.result("/home/index", "{\"loanGamesUrl\":\"http://www.lender.example/guide.html\",\"product_list\":["
                + "{\"project_type_id\":\"24\",\"project_type_name\":\"大学贷\"},"
                + "{\"project_type_id\":\"35\",\"project_type_name\":\"随借随还\"},"
                + "{\"project_type_id\":\"58\",\"project_type_name\":\"嘉英贷\"},"
                + "{\"project_type_id\":\"59\",\"project_type_name\":\"秒啦\"},"
                + "{\"project_type_id\":\"49\",\"project_type_name\":\"至尊贷\"}]}");
        activity = startMain();
        LinearLayoutForListView products = (LinearLayoutForListView) activity.findViewById(R.id.product_list);
        assertTrue(waitUntil(() -> products.getChildCount() == 5));
        // Intents started during startup, such as the first-run guide screen, are dropped so that
        // nextStarted returns only those caused by taps.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private void tapProduct(int position) {
        ((LinearLayoutForListView) activity.findViewById(R.id.product_list)).getChildAt(position).performClick();
    }

    private Intent nextStarted() throws InterruptedException {
        // A one-element array lets the lambda store the intent it pops, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // The wait's result is not checked, so after 5 s with nothing started this returns null
        // and leaves the failure to the caller's assertions.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Answers the detail path with the given vflag and a progress URL, taps the row, and expects
     * the target screen. The product data goes along as the Serializable "data" extra with the
     * same vflag, plus extras that depend on the vflag: "2" carries web_view_url, "4" carries
     * choose "1", and "5" carries status 5.
     */
    private void assertOpens(int position, String path, String vflag, Class<?> target) throws Exception {
        server.result(path, "{\"vflag\":\"" + vflag + "\",\"url\":\"http://www.lender.example/progress.html\"}");
        tapProduct(position);
        Intent intent = nextStarted();
        assertNotNull("vflag " + vflag, intent);
        assertEquals("vflag " + vflag, target.getName(), intent.getComponent().getClassName());
        ProductMainInfo data = (ProductMainInfo) intent.getSerializableExtra("data");
        assertEquals(vflag, data.getVflag());
        if ("2".equals(vflag)) {
            assertEquals("http://www.lender.example/progress.html", intent.getStringExtra("web_view_url"));
        } else if ("4".equals(vflag)) {
            assertEquals("1", intent.getStringExtra("choose"));
        } else if ("5".equals(vflag)) {
            assertEquals(5, intent.getIntExtra("status", 0));
        }
        // getLatestDialog may be null; instanceof is then false and the && stops there, so the
        // assertion passes when no dialog exists at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BkProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineProductToastsAndSendsNothing() throws Exception {
        start();
        int before = server.received().size();
        tapProduct(0);
        assertEquals("此产品已下线", ShadowToast.getTextOfLatestToast());
        // A condition that is always false makes this a full 5 s pause, giving any request the tap
        // might send time to arrive before the count is compared.
        waitUntil(() -> false);
        assertEquals(before, server.received().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void creditLoanOpensThePageOfEachVflagWithoutLogin() throws Exception {
        start();
        // The array index is the vflag: 0 and 1 open LoanApplyAc, 2 LoadHtmlAc, 3 ApplyForCashAc,
        // 4 MainActivity and 5 ApplyForCashStatusAc.
        Class<?>[] targets = {LoanApplyAc.class, LoanApplyAc.class, LoadHtmlAc.class, ApplyForCashAc.class,
                MainActivity.class, ApplyForCashStatusAc.class};
        for (int vflag = 0; vflag < targets.length; vflag++) {
            assertOpens(1, "/product/show", String.valueOf(vflag), targets[vflag]);
        }
        // a status this version doesn't know opens nothing
        server.result("/product/show", "{\"vflag\":\"9\"}");
        tapProduct(1);
        // No activity is expected to start, so the progress dialog closing is the only sign that
        // the answer was handled.
        assertTrue(waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The regex keeps only the digits after product_id=, which must be 35, the id of the row
        // at position 1.
        assertEquals("35", server.lastTo("/product/show").uri.replaceAll(".*product_id=(\\d+).*", "$1"));
    }

    @Test
    public void eliteAndSecondLoansNeedLoginThenOpenTheirPages() throws Exception {
        start();
        // With no stored uid, the tap must open the phone-number login screen and send no elite
        // request.
        tapProduct(2);
        assertEquals(InputPhoneNumAc.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(server.lastTo("/product/elite"));
        login();
        assertOpens(2, "/product/elite", "1", EliteLoanApplyAc.class);
        assertOpens(2, "/product/elite", "3", SuretoBorrowAc.class);
        assertOpens(2, "/product/elite", "5", SuretoBorrowStatusAc.class);
        assertOpens(3, "/product/second", "0", SecondLoanApplyAc.class);
        assertOpens(3, "/product/second", "3", SecondSuretoBorrowAc.class);
        assertOpens(3, "/product/second", "5", SecondSuretoBorrowStatusAc.class);
        // The uid stored by login() must be sent as a query parameter of the product request.
        assertTrue(server.lastTo("/product/second").uri.contains("uid=1001"));
    }

    @Test
    public void otherProductOpensQuickApplyWhenLoggedIn() throws Exception {
        start();
        // Row 4 (id 49) has no detail path in these tests; once logged in it opens QuickApplyAc,
        // and the row's id and name are passed as extras.
        tapProduct(4);
        assertEquals(InputPhoneNumAc.class.getName(), nextStarted().getComponent().getClassName());
        login();
        tapProduct(4);
        Intent intent = nextStarted();
        assertEquals(QuickApplyAc.class.getName(), intent.getComponent().getClassName());
        assertEquals("49", intent.getStringExtra("proId"));
        assertEquals("至尊贷", intent.getStringExtra("proName"));
    }

    @Test
    public void failedProductAnswerToastsAndClosesTheDialog() throws Exception {
        start();
        // The stub answers with code "300" and this message; the message is expected as the toast
        // and the dialog must close without opening a screen.
        server.fail("/product/show", "300", "产品暂不可用");
        tapProduct(1);
        assertTrue(waitUntil(() -> "产品暂不可用".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loanProgressGoesToLoginWebPageOrNativeScreen() throws Exception {
        start();
        View progress = activity.findViewById(R.id.tv_loan_progress);
        progress.performClick();
        assertEquals(InputPhoneNumAc.class.getName(), nextStarted().getComponent().getClassName());
        login();
        // vflag "2" in the schedule answer selects the web page, with the URL taken from the
        // answer; vflag "1" below selects the native BorrowScheduleAc.
        server.result("/borrow/schedule", "{\"vflag\":\"2\",\"url\":\"http://www.lender.example/schedule.html\"}");
        progress.performClick();
        Intent web = nextStarted();
        assertEquals(LoadHtmlAc.class.getName(), web.getComponent().getClassName());
        assertEquals("借款进度", web.getStringExtra("web_view_title"));
        assertEquals("http://www.lender.example/schedule.html", web.getStringExtra("web_view_url"));
        server.result("/borrow/schedule", "{\"vflag\":\"1\"}");
        progress.performClick();
        assertEquals(BorrowScheduleAc.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void messageRowGuideAndBannerOpenTheirScreens() throws Exception {
        start();
        View msg = activity.findViewById(R.id.ll_msg);
        msg.performClick();
        assertEquals(InputPhoneNumAc.class.getName(), nextStarted().getComponent().getClassName());
        login();
        msg.performClick();
        assertEquals(MyMsgInfoMainAc.class.getName(), nextStarted().getComponent().getClassName());

        activity.findViewById(R.id.tv_loan_game).performClick();
        Intent guide = nextStarted();
        assertEquals(LoadHtmlAc.class.getName(), guide.getComponent().getClassName());
        assertEquals("http://www.lender.example/guide.html", guide.getStringExtra("web_view_url"));

        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager);
        // Clicks the first page view of the banner; the URL comes from the sample banner data, so
        // only its prefix is checked, along with the fixed adobeTitle extra.
        banner.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(LoadHtmlAc.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_view_url").startsWith("http://www.lender.example/activity"));
        assertEquals("首页：banner", page.getStringExtra("adobeTitle"));

        // Builds the web screen from the banner's intent to confirm that its WebView loads exactly
        // the URL it was given.
        LoadHtmlAc html = Robolectric.buildActivity(LoadHtmlAc.class, page).setup().get();
        WebView webView = (WebView) html.findViewById(R.id.webview);
        assertEquals(page.getStringExtra("web_view_url"), shadowOf(webView).getLastLoadedUrl());
    }
}
