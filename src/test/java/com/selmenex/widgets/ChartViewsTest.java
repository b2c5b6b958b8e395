/*
 * Renders the chart and progress widgets into bitmaps at fixed sizes and checks colours at
 * computed pixels; it also drives their click listeners with synthetic taps. draw measures the
 * view with exact sizes and lays it out before drawing, so views that size themselves from their
 * bounds draw at the requested size. onRing turns an angle into a point 130 px from the centre of
 * a 400 px square, and leftAndRight counts one colour on each side of the centre column. The
 * sample points come from the views' geometry and colours, so a change to either means updating
 * the points here.
 */
package com.selmenex.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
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

/**
 * NATIVE graphics mode makes Robolectric rasterise canvas drawing into real pixels, which every
 * getPixel check here needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap draw(View view, int width, int height) {
        // EXACTLY specs force the measured size to the given width and height, whatever size the
        // view would choose for itself.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // ARGB_8888 lets getPixel return full colour ints that compare directly with Color
        // constants; pixels nothing draws on stay 0 (transparent), which the progress-bar test
        // relies on.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make one tap; the views must see both
        // events to report a click.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A point on the ring of a 400 px pie, at an angle counted clockwise from 3 o'clock. */
    private static float[] onRing(double degrees) {
        // Screen y grows downward, so positive angles turn clockwise: 0 gives (330, 200) at 3
        // o'clock, 90 gives (200, 330) at 6 o'clock and -90 gives (200, 70) at 12 o'clock.
        double r = Math.toRadians(degrees);
        return new float[]{(float) (200 + 130 * Math.cos(r)), (float) (200 + 130 * Math.sin(r))};
    }

    @Test
    public void threePieSeparatorsShowOnlyBetweenTwoIncompleteSectors() {
        InformationThreePieChartView pie = new InformationThreePieChartView(context);
        int split = Color.parseColor("#e1e1e1");
        // the separators at 12, 4 and 8 o'clock; with one sector complete only the line facing it shows
        double[] separators = {-90, 30, 150};
        // The models are listed in the same order as the separators: with complete[i] alone
        // complete, only separators[i] may be drawn, so BANKCARD pairs with 12 o'clock, PERSONAL
        // with 4 o'clock and SCHOLL with 8 o'clock.
        InformationThreePieChartView.Model[] complete = {InformationThreePieChartView.Model.BANKCARD,
                InformationThreePieChartView.Model.PERSONAL, InformationThreePieChartView.Model.SCHOLL};
        for (int set = 0; set < complete.length; set++) {
            // Each pass replaces the complete set with one model and redraws the whole view into a
            // new bitmap.
            pie.setCompletePie(new ArrayList<>(Collections.singletonList(complete[set])));
            Bitmap bitmap = draw(pie, 400, 400);
            for (int line = 0; line < separators.length; line++) {
                float[] on = onRing(separators[line]);
                // Compares booleans: the pixel must be the separator colour exactly when the line
                // index matches the pass, and the message names the model and the angle that
                // failed.
                assertEquals(complete[set] + " complete, line at " + separators[line], line == set,
                        bitmap.getPixel(Math.round(on[0]), Math.round(on[1])) == split);
            }
        }

        List<InformationThreePieChartView.Model> clicked = new ArrayList<>();
        pie.setOnPieChartClickListener(clicked::add);
        // 210 degrees lies between 9 and 10 o'clock, inside the sector between the 8 and 12
        // o'clock separators, and a tap there must report PERSONAL.
        float[] personal = onRing(210);
        tap(pie, personal[0], personal[1]);
        assertEquals(Collections.singletonList(InformationThreePieChartView.Model.PERSONAL), clicked);
    }

    @Test
    public void fivePieDrawsAndReportsTheTappedSegment() {
        // One icon per segment for the incomplete state and one for the complete state, five each;
        // the three drawables repeat to fill the five slots.
        int[] icons = {R.drawable.icon_personal_data_defect, R.drawable.icon_school_data_defect,
                R.drawable.icon_bank_card_data_defect, R.drawable.icon_personal_data_defect, R.drawable.icon_school_data_defect};
        int[] done = {R.drawable.icon_personal_data_have, R.drawable.icon_school_data_have,
                R.drawable.icon_bank_card_data_have, R.drawable.icon_personal_data_have, R.drawable.icon_school_data_have};
        FivePieChartView pie = new FivePieChartView(context, icons, done, new String[]{"一", "二", "三", "四", "五"});
        // Only ONE is marked complete, so only ONE should be drawn in the lit colour.
        pie.setCompletePie(new ArrayList<>(Arrays.asList(FivePieChartView.Model.ONE)), "20");
        Bitmap bitmap = draw(pie, 400, 400);
        // ONE runs clockwise from 12 o'clock over 72 degrees and is lit; TWO, after it, is not
        int lit = Color.parseColor("#ff6600");
        // With 72-degree segments, ONE spans -90 to -18 degrees: -80 lies 10 degrees inside its
        // start, and -8 lies 10 degrees past its end, inside TWO.
        float[] inOne = onRing(-80);
        float[] inTwo = onRing(-8);
        assertEquals(lit, bitmap.getPixel(Math.round(inOne[0]), Math.round(inOne[1])));
        assertEquals(Color.WHITE, bitmap.getPixel(Math.round(inTwo[0]), Math.round(inTwo[1])));
        List<FivePieChartView.Model> clicked = new ArrayList<>();
        pie.setOnPieChartClickListener(clicked::add);
        // -54 is the middle of ONE (-90 + 36), clear of both of its edges.
        float[] upperRight = onRing(-54);
        tap(pie, upperRight[0], upperRight[1]);
        // A tap at the exact centre hits no segment, so the list must still hold only the first
        // tap's ONE.
        tap(pie, 200, 200);
        assertEquals(Collections.singletonList(FivePieChartView.Model.ONE), clicked);
    }

    /** Pixels of a colour left and right of the centre line, leaving out the dots on it. */
    private static int[] leftAndRight(Bitmap bitmap, int color) {
        int[] count = new int[2];
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Skips columns within 10 px of the centre, 190 to 210 for a 400 px bitmap, so the
                // dots drawn on the centre line are not counted on either side.
                if (bitmap.getPixel(x, y) == color && Math.abs(x - bitmap.getWidth() / 2) > 10) {
                    // Index 0 counts the left half and index 1 the right half.
                    count[x < bitmap.getWidth() / 2 ? 0 : 1]++;
                }
            }
        }
        return count;
    }

    @Test
    public void columnChartDrawsBarsEachSideOfTheCentre() {
        ColumnChartView chart = new ColumnChartView(context);
        // The positive "100" bar (red) must fall only right of the centre and the negative "-50"
        // bar (blue) only left of it. The null-valued green entry is drawn but never checked, so
        // the test shows only that a null value does not stop drawing.
        chart.setColumnChartList(Arrays.asList(new ColumnChartView.ColumnChartInfo("100", Color.RED),
                new ColumnChartView.ColumnChartInfo("-50", Color.BLUE), new ColumnChartView.ColumnChartInfo(null, Color.GREEN)));
        Bitmap bitmap = draw(chart, 400, 300);
        int[] red = leftAndRight(bitmap, Color.RED);
        int[] blue = leftAndRight(bitmap, Color.BLUE);
        assertEquals(0, red[0]);
        assertNotEquals(0, red[1]);
        assertNotEquals(0, blue[0]);
        assertEquals(0, blue[1]);

        // a thickness set after drawing shows bars of that thickness
        chart.setColumnThickness(10);
        // The chart is drawn again so the new thickness takes effect. Counting red pixels down
        // column 300, which lies in the right half where the red bar sits, gives the bar's height;
        // the 8 to 11 range allows a pixel or two of edge rounding.
        bitmap = draw(chart, 400, 300);
        int thickness = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            if (bitmap.getPixel(300, y) == Color.RED) {
                thickness++;
            }
        }
        assertTrue("red bar " + thickness + " px thick", thickness >= 8 && thickness <= 11);
    }

    @Test
    public void progressBarFillsUpToItsProgress() {
        MyProgressBar bar = new MyProgressBar(context, null);
        // Sets the label text and the filled fraction; 0.5 should fill the track up to its middle.
        bar.setProgress("50%", 0.5f);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int side = MyProgressBar.dpToPx(context, 40);
        // The track runs between 40 dp margins on both sides; at density 1 and a 320 px wide
        // screen, side is 40 and track 240.
        int track = width - side * 2;
        // Samples 1/8 of the way into the bottom 20 dp band of the 70 dp view: at density 1, 70 -
        // 20 + 2 gives y 52.
        int y = MyProgressBar.dpToPx(context, 70) - MyProgressBar.dpToPx(context, 20) + MyProgressBar.dpToPx(context, 20) / 8;
        Bitmap bitmap = draw(bar, width, MyProgressBar.dpToPx(context, 70));
        // At half progress, the point a quarter along the track must be in the fill colour and the
        // point three quarters along must be in the track's background colour.
        assertEquals(context.getResources().getColor(R.color.progress_bar), bitmap.getPixel(side + track / 4, y));
        assertEquals(context.getResources().getColor(R.color.bg_progress_bar), bitmap.getPixel(side + track * 3 / 4, y));
        // the bubble with the text stands over the end of the fill, and nowhere else
        int bubbleBottom = MyProgressBar.dpToPx(context, 70) - MyProgressBar.dpToPx(context, 20) - MyProgressBar.dpToPx(context, 10);
        // The bubble colour must appear above the middle of the track, where the fill ends, and
        // the quarter point must stay transparent (0) at that height.
        assertEquals(context.getResources().getColor(R.color.progress_bar), bitmap.getPixel(side + track / 2, bubbleBottom - 2));
        assertEquals(0, bitmap.getPixel(side + track / 4, bubbleBottom - 2));
    }

    @Test
    public void roundProgressAnimatesToItsPercent() {
        RoundProgressBarView_Blue ring = new RoundProgressBarView_Blue(context);
        // 50 is expected to stop the arc halfway round the ring.
        ring.setMaxAngel(50);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = null;
        // Each round draws a frame and then runs the looper, so the arc's posted animation steps
        // advance; 60 rounds let it reach its end, while fewer could catch it partway.
        for (int i = 0; i < 60; i++) {
            bitmap = draw(ring, width, 400);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int blue = context.getResources().getColor(R.color.blue);
        int radius = width / 6;
        // half done: the blue arc runs clockwise from 3 o'clock to 9 o'clock, and stops there
        int cy = (android.graphics.BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_borrowinfo).getHeight() - 30) / 2;
        // (centre x, cy + radius) is 6 o'clock, 90 degrees clockwise from the start and halfway
        // through the expected arc.
        assertEquals(blue, bitmap.getPixel(width / 2, cy + radius));
        double end = Math.toRadians(170);
        double past = Math.toRadians(190);
        // 170 degrees is just short of the arc's end at 9 o'clock and must be blue; 190 degrees is
        // just past it and must not be.
        assertEquals(blue, bitmap.getPixel((int) Math.round(width / 2 + radius * Math.cos(end)), (int) Math.round(cy + radius * Math.sin(end))));
        assertNotEquals(blue, bitmap.getPixel((int) Math.round(width / 2 + radius * Math.cos(past)), (int) Math.round(cy + radius * Math.sin(past))));
    }
}
