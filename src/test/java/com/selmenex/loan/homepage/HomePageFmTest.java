/*
 * Checks the home fragment's display and refresh: the product rows, unread badge and banner after
 * startup; the banner's five-second rotation and its page dots; pull-to-refresh and its label
 * texts; error toasts; sign checking; and the notice image shown only once. Gestures are simulated
 * with raw touch events. Native graphics mode lets the dot indicator be read from drawn pixels.
 */
package com.selmenex.loan.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.selmenex.AppSupport;
import com.selmenex.loan.MainActivity;
import com.selmenex.network.HttpTaskFactory;
import com.selmenex.universityloan.R;
import com.selmenex.widgets.dialog.NoticeImgDialog;
import com.selmenex.widgets.listview.LinearLayoutForListView;
import com.selmenex.widgets.viewpager.LoopViewPager;
import com.selmenex.widgets.viewpager.PointsView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageFmTest extends AppSupport {

    /**
     * Sends down at y 100, moves to 300 and then 500 over 100 ms, and lifts at 500: a 400 px
     * downward drag at x 100, with every event sharing the same downTime t.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    /** The pull label above the content: what the user reads while and after refreshing. */
    private static TextView pullLabel(PullToRefreshScrollView refresh) {
        // Relies on the label being the first child of the refresh view.
        return (TextView) refresh.getChildAt(0);
    }

    private static boolean labelShows(PullToRefreshScrollView refresh, String text) {
        return pullLabel(refresh).getVisibility() == View.VISIBLE && text.equals(pullLabel(refresh).getText().toString());
    }

    /** The dot drawn opaque white, as the user sees it. */
    private static int selectedDot(PointsView points) {
        // Draws the indicator into a 100 by 10 bitmap and samples row 5 at x 42.5 and 57.5,
        // rounded to 43 and 58, which suits two dots 15 px apart centred on the width. It returns
        // the first index whose pixel is exactly opaque Color.WHITE, or -1 if none is.
        Bitmap bitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        // The layout call gives the view its size; drawn without it, the view would have no area.
        points.layout(0, 0, 100, 10);
        points.draw(new Canvas(bitmap));
        for (int i = 0; i < 2; i++) {
            if (bitmap.getPixel(Math.round(42.5f + i * 15), 5) == Color.WHITE) {
                return i;
            }
        }
        return -1;
    }

    private static int noticeDialogs() {
        int count = 0;
        // Counts every NoticeImgDialog shown so far, so showing the dialog a second time raises
        // the count even if the first one was closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NoticeImgDialog) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startShowsProductsBannersAndUnreadCount() throws Exception {
        MainActivity activity = startMain();
        LinearLayoutForListView products = (LinearLayoutForListView) activity.findViewById(R.id.product_list);
        // The sample data yields three product rows and an unread count of 3; each condition is
        // polled because the answers arrive asynchronously.
        assertTrue(waitUntil(() -> products.getChildCount() == 3));
        assertEquals("随借随还", ((TextView) products.getChildAt(0).findViewById(R.id.universloan_name)).getText().toString());
        TextView badge = (TextView) activity.findViewById(R.id.tv_new_info);
        assertTrue(waitUntil(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("3", badge.getText().toString());
        LoopViewPager banner = (LoopViewPager) activity.findViewById(R.id.viewpager);
        assertTrue(waitUntil(() -> banner.getAdapter() != null));
        assertEquals(0, banner.getCurrentItem());

        // the request carries the default params and the sign
        String query = server.lastTo("/home/index").uri;
        // The home request must carry the default parameters, online_type -1, version 2.9.1 and
        // channel 799, plus a sign parameter.
        assertTrue(query, query.contains("online_type=-1") && query.contains("version=2.9.1")
                && query.contains("channel=799") && query.contains("sign="));
    }

    @Test
    public void bannerMovesOnEveryFiveSecondsAndWraps() throws Exception {
        MainActivity activity = startMain();
        LoopViewPager banner = (LoopViewPager) activity.findViewById(R.id.viewpager);
        PointsView points = (PointsView) activity.findViewById(R.id.pointsView);
        assertTrue(waitUntil(() -> banner.getAdapter() != null));
        // idleFor advances the looper clock by 5000 ms, which runs the banner timer once: item 0
        // moves to 1, and the next period wraps it from 1 back to 0, since the sample has two
        // banners.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, banner.getCurrentItem());
        assertEquals(1, selectedDot(points));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, banner.getCurrentItem());
        assertEquals(0, selectedDot(points));

        // a refresh that brings no banners keeps those shown, and they still move on
        server.result("/home/banner", "[]");
        // mQueue is private and is read by reflection to attach a finished listener, because an
        // empty banner answer changes nothing visible that could be waited on.
        Field field = HttpTaskFactory.class.getDeclaredField("mQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(HttpTaskFactory.getFactory());
        List<String> finished = new CopyOnWriteArrayList<>();
        RequestQueue.RequestFinishedListener<Object> listener = request -> finished.add(request.getUrl());
        queue.addRequestFinishedListener(listener);
        try {
            pullDown(activity.findViewById(R.id.pullToRefreshScrollView));
            assertTrue(waitUntil(() -> finished.stream().anyMatch(url -> url.contains("/home/banner"))));
        } finally {
            // Removing the listener in finally keeps it from staying on the factory's queue after
            // this test, even when the wait fails.
            queue.removeRequestFinishedListener(listener);
        }
        // The refresh left item 0 in place, and the next 5 s still advance it to 1, so the banner
        // shown before keeps moving.
        assertEquals(0, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, banner.getCurrentItem());
    }

    @Test
    public void pullToRefreshLoadsAgain() throws Exception {
        MainActivity activity = startMain();
        PullToRefreshScrollView refresh = (PullToRefreshScrollView) activity.findViewById(R.id.pullToRefreshScrollView);
        int before = server.received().size();
        pullDown(refresh);
        assertTrue(labelShows(refresh, "正在刷新…"));
        assertTrue(waitUntil(() -> labelShows(refresh, "加载完成")));
        // At least three more requests are expected, one each for the index, banner and message
        // calls repeated by the refresh.
        assertTrue(waitUntil(() -> server.received().size() >= before + 3));
    }

    @Test
    public void failedAnswerStopsSpinnerAndToastsServerMessage() throws Exception {
        server.fail("/home/index", "200", "系统维护中");
        server.fail("/home/banner", "200", "系统维护中");
        server.fail("/home/message", "200", "系统维护中");
        MainActivity activity = startMain();
        assertTrue(waitUntil(() -> "系统维护中".equals(ShadowToast.getTextOfLatestToast())));
        PullToRefreshScrollView refresh = (PullToRefreshScrollView) activity.findViewById(R.id.pullToRefreshScrollView);
        pullDown(refresh);
        assertTrue(labelShows(refresh, "正在刷新…"));
        // After a failed refresh the label is hidden instead of showing the done text, and no
        // product rows are added.
        assertTrue(waitUntil(() -> pullLabel(refresh).getVisibility() == View.GONE));
        assertEquals(0, ((LinearLayoutForListView) activity.findViewById(R.id.product_list)).getChildCount());
    }

    @Test
    public void badSignIsRefused() throws Exception {
        // The answer has a success-shaped body with msg_count 9 and a sign of "forged"; the app
        // must reject it with the sign toast and keep the badge hidden.
        server.handle("/home/message", request -> com.selmenex.stub.StubServer.Answer.json(
                "{\"code\":\"100\",\"message\":\"\",\"result\":{\"msg_count\":\"9\"},\"sign\":\"forged\"}"));
        MainActivity activity = startMain();
        assertTrue(waitUntil(() -> "验签不通过".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_new_info).getVisibility());
    }

    @Test
    public void noticeImageShowsOnceAfterStart() throws Exception {
        // noticeImgStatus "1" together with an image URL makes the start show the notice dialog.
        server.result("/home/index", "{\"noticeImgStatus\":\"1\",\"noticeImgUrl\":\"http://static.lender.example/banner1.png\","
                + "\"product_list\":[{\"project_type_id\":\"35\",\"project_type_name\":\"随借随还\"}]}");
        MainActivity activity = startMain();
        assertTrue(waitUntil(() -> noticeDialogs() == 1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PullToRefreshScrollView refresh = (PullToRefreshScrollView) activity.findViewById(R.id.pullToRefreshScrollView);
        int before = server.received().size();
        pullDown(refresh);
        assertTrue(waitUntil(() -> server.received().size() >= before + 3));
        assertTrue(waitUntil(() -> labelShows(refresh, "加载完成")));
        // The refresh fetches the same notice again, and the count must still be 1.
        assertEquals(1, noticeDialogs());
    }
}
