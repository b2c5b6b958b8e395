package com.selmenex.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selmenex.universityloan.R;
import com.selmenex.widgets.chart.ColumnChartView;
import com.selmenex.widgets.chart.FivePieChartView;
import com.selmenex.widgets.chart.InformationThreePieChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A point on the ring of a 400 px pie, at an angle counted clockwise from 3 o'clock. */
    private static float[] onRing(double degrees) {
        double r = Math.toRadians(degrees);
        return new float[]{(float) (200 + 130 * Math.cos(r)), (float) (200 + 130 * Math.sin(r))};
    }

    @Test
    public void threePieSeparatorsFollowTheSectorsBesideThem() {
        InformationThreePieChartView pie = new InformationThreePieChartView(context);
        int split = Color.parseColor("#e1e1e1");
        float[] up = onRing(-90);
        float[] rightDown = onRing(30);

        // personal and school both incomplete: the line between them (12 o'clock) is drawn
        pie.setCompletePie(new ArrayList<>(Collections.singletonList(InformationThreePieChartView.Model.BANKCARD)));
        assertEquals(split, draw(pie, 400, 400).getPixel((int) up[0], (int) up[1]));

        // school and bank card both incomplete: the line between them (4 o'clock) is drawn
        pie.setCompletePie(new ArrayList<>(Collections.singletonList(InformationThreePieChartView.Model.PERSONAL)));
        Bitmap bitmap = draw(pie, 400, 400);
        assertEquals(split, bitmap.getPixel((int) rightDown[0], (int) rightDown[1]));
        assertNotEquals(split, bitmap.getPixel((int) up[0] + 10, (int) up[1]));

        List<InformationThreePieChartView.Model> clicked = new ArrayList<>();
        pie.setOnPieChartClickListener(clicked::add);
        float[] personal = onRing(210);
        tap(pie, personal[0], personal[1]);
        assertEquals(Collections.singletonList(InformationThreePieChartView.Model.PERSONAL), clicked);
    }

    @Test
    public void fivePieDrawsAndReportsTheTappedSegment() {
        int[] icons = {R.drawable.icon_personal_data_defect, R.drawable.icon_school_data_defect,
                R.drawable.icon_bank_card_data_defect, R.drawable.icon_personal_data_defect, R.drawable.icon_school_data_defect};
        int[] done = {R.drawable.icon_personal_data_have, R.drawable.icon_school_data_have,
                R.drawable.icon_bank_card_data_have, R.drawable.icon_personal_data_have, R.drawable.icon_school_data_have};
        FivePieChartView pie = new FivePieChartView(context, icons, done, new String[]{"一", "二", "三", "四", "五"});
        pie.setCompletePie(new ArrayList<>(Arrays.asList(FivePieChartView.Model.ONE)), "20");
        draw(pie, 400, 400);
        List<FivePieChartView.Model> clicked = new ArrayList<>();
        pie.setOnPieChartClickListener(clicked::add);
        float[] upperRight = onRing(-54);
        tap(pie, upperRight[0], upperRight[1]);
        tap(pie, 200, 200);
        assertEquals(Collections.singletonList(FivePieChartView.Model.ONE), clicked);
    }

    @Test
    public void columnChartDrawsBarsEachSideOfTheCentre() {
        ColumnChartView chart = new ColumnChartView(context);
        chart.setColumnChartList(Arrays.asList(new ColumnChartView.ColumnChartInfo("100", Color.RED),
                new ColumnChartView.ColumnChartInfo("-50", Color.BLUE)));
        Bitmap bitmap = draw(chart, 400, 300);
        int red = 0, blue = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                int p = bitmap.getPixel(x, y);
                if (p == Color.RED && x > 200) red++;
                if (p == Color.BLUE && x < 200) blue++;
            }
        }
        assertNotEquals(0, red);
        assertNotEquals(0, blue);
    }

    @Test
    public void progressBarFillsUpToItsProgress() {
        MyProgressBar bar = new MyProgressBar(context, null);
        bar.setProgress("50%", 0.5f);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int side = MyProgressBar.dpToPx(context, 40);
        int track = width - side * 2;
        int y = MyProgressBar.dpToPx(context, 70) - MyProgressBar.dpToPx(context, 20) + MyProgressBar.dpToPx(context, 20) / 8;
        Bitmap bitmap = draw(bar, width, MyProgressBar.dpToPx(context, 70));
        assertEquals(context.getResources().getColor(R.color.progress_bar), bitmap.getPixel(side + track / 4, y));
        assertEquals(context.getResources().getColor(R.color.bg_progress_bar), bitmap.getPixel(side + track * 3 / 4, y));
    }

    @Test
    public void roundProgressAnimatesToItsPercent() {
        RoundProgressBarView_Blue ring = new RoundProgressBarView_Blue(context);
        ring.setMaxAngel(50);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = null;
        for (int i = 0; i < 60; i++) {
            bitmap = draw(ring, width, 400);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int blue = context.getResources().getColor(R.color.blue);
        int radius = width / 6;
        // half done: the blue arc runs clockwise from 3 o'clock through 6 o'clock, not to 12
        int cy = (android.graphics.BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_borrowinfo).getHeight() - 30) / 2;
        assertEquals(blue, bitmap.getPixel(width / 2, cy + radius));
        assertNotEquals(blue, bitmap.getPixel(width / 2, cy - radius));
        assertEquals(50, ring.getMaxAngel());
    }
}
