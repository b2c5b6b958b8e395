/*
 * Draws a horizontal bar chart around a vertical center line: each row has a dot on that line, a
 * bar and a label. Positive values run right with the label on the left; negative values run left
 * with the label on the right. onMeasure sets the view size from the row count and bar thickness,
 * then scales every bar against the largest absolute value. onDraw renders the chart into a cached
 * bitmap once and reuses it. Any setter that changes the data or the geometry recycles that bitmap
 * and requests layout, so bar lengths are recomputed before the next rebuild.
 */
package com.selmenex.widgets.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.selmenex.utils.kit.StringUtil;

import java.util.List;

public class ColumnChartView extends View {

    /**
     * One chart row. The value is kept as text and parsed only when measuring and drawing, so
     * thousands separators and a leading minus sign are allowed.
     */
    public static class ColumnChartInfo{
        /** 集合显示的值 */
        private String value = "";
        /** 集合各值显示的颜色*/
        private int color = 0;
        /** 对应的集合的线长*/
        private float length = 0;
        public ColumnChartInfo(){ }
        public ColumnChartInfo(String value, int color){
            this.value = value;
            this.color = color;
        }
        /**
         * The length is written only by measureColumnLength during measure. The accessors are
         * private but reachable from the enclosing view.
         */
        private float getLength() {
            return length;
        }

        private void setLength(float length) {
            this.length = length;
        }
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    /**
     * Reused by every getTextBounds call in initBmp, so the label width and height must be read
     * before the next row overwrites them.
     */
    private Rect rect = new Rect();

    /** 集合颜色宽度 */
    private float columnThickness;
    /** 集合颜色宽度 上下间距*/
    private float columnMargin;
    /** 实际的图表宽度*/
    private float vWidth;
    /** 实际的图表高度*/
    private float vHeight;
    /** 图表中心线X坐标*/
    private float centerX;
    /** 图表绘制时左右宽度的预留部分*/
    private float horizontalPadding;

    // 绘制相关
    private float textMargin;
    private float pointRadius;
    private float pointMargin;
    private float lineWidth;
    /** 图表带图形的bitmap 主要是集合部分*/
    private Bitmap columnBmp = null;

    private List<ColumnChartInfo> columnChartList = null;

    private DisplayMetrics dm;

    private Paint bmpPaint = null;
    private Paint linePaint = null;
    private Paint columnPaint = null;
    private Paint textPaint = null;
    private Paint pointPaint = null;

    public ColumnChartView(Context context) {
        super(context);
        init();
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColumnChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Recycles the cached bitmap because its rows belong to the old list. requestLayout is needed
     * because the height and the bar lengths both depend on the list.
     */
    public synchronized void setColumnChartList(List<ColumnChartInfo> columnChartList) {
        this.columnChartList = columnChartList;
        if (columnBmp != null) {
            columnBmp.recycle();
            columnBmp = null;
        }
        requestLayout();
        invalidate();
    }

    /**
     * The margin stays half the thickness, and the paint stroke width is the bar thickness, so
     * each drawLine produces a bar of exactly this height.
     */
    public void setColumnThickness(float px) {
        columnThickness = px;
        columnMargin = columnThickness / 2;

        columnPaint.setStrokeWidth(columnThickness);
        if (columnBmp != null) {
            columnBmp.recycle();
            columnBmp = null;
        }

        requestLayout();
        invalidate();
    }

    /**
     * Every size here goes through getScalePx, so it scales with the screen width rather than with
     * density.
     */
    private void init() {
        columnThickness = getScalePx(46);
        columnMargin = columnThickness / 2;

        pointRadius = getScalePx(3);
        textMargin = getScalePx(20);
        pointMargin = getScalePx(1.5f);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0x66CCCCCC);
        lineWidth = getScalePx(3);
        linePaint.setStrokeWidth(lineWidth);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);

        columnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        columnPaint.setStrokeWidth(columnThickness);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getScalePx(20));
        textPaint.setColor(0xff999999);

        bmpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * Draws into a bitmap sized from the last onMeasure. It relies on measureColumnLength having
     * already set each item's length.
     */
    private synchronized Bitmap initBmp() {
        // 创建bitmap
        columnBmp = Bitmap.createBitmap((int) vWidth, (int) vHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(columnBmp);

        // 画分割竖线
        canvas.drawLine(centerX, 0, centerX, vHeight, linePaint);

        for (int i = 0; i < columnChartList.size(); i ++) {
            ColumnChartInfo item = columnChartList.get(i);
            // 圆点
            pointPaint.setColor(item.getColor());
            // Rows start one margin from the top and repeat every thickness plus margin. With
            // thickness 104 and margin 52, row 0 centers at 104 and row 1 at 260.
            float pointY = columnThickness / 2 + columnMargin + i * (columnThickness + columnMargin);
            canvas.drawCircle(centerX, pointY, pointRadius, pointPaint);// 小圆
            // 画线
            columnPaint.setColor(item.getColor());
            // Zero and unparseable strings take this branch, so their text is drawn unchanged with
            // a bar of zero length.
            if (getValue(item.getValue()) >= 0) {
                // A missing value counts as zero and shows no text.
                String valueStr = item.getValue() == null ? "" : item.getValue();
                textPaint.getTextBounds(valueStr, 0, valueStr.length(), rect);
                float startX = centerX + pointRadius + pointMargin;
                canvas.drawLine(startX, pointY, startX + item.getLength(), pointY, columnPaint);
                // 文字
                canvas.drawText(valueStr, centerX - textMargin - rect.width(), pointY + rect.height() / 2, textPaint);
            } else {
                // Drops the first character, the minus sign, so "-1,200" is labelled "1,200".
                String valueStr = item.getValue().substring(1);
                textPaint.getTextBounds(valueStr, 0, valueStr.length(), rect);
                float startX = centerX - pointRadius - pointMargin;
                canvas.drawLine(startX, pointY, startX - item.getLength(), pointY, columnPaint);
                // 文字
                canvas.drawText(valueStr, centerX + textMargin,
                        pointY + rect.height() / 2, textPaint);
            }
        }

        return columnBmp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is built lazily here because onMeasure recycles it whenever the size changes.
        if (columnChartList != null && columnChartList.size() > 0) {
            if (columnBmp == null) {
                initBmp();
            }
            if (columnBmp != null) {
                canvas.drawBitmap(columnBmp, 0, 0, bmpPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec's size is used. The height spec is ignored and the height is
        // computed from the rows, so an empty list measures zero high.
        vWidth = MeasureSpec.getSize(widthMeasureSpec);
        vHeight = getMeasuredViewHeight();
        centerX = vWidth / 2;
        // The longest bar spans half the width minus a ninth of it. At width 900, centerX is 450,
        // padding is 100 and the longest bar is 350.
        horizontalPadding = vWidth / 9;

        measureColumnLength();
        // A bitmap cached at another size is dropped so the next onDraw rebuilds it.
        if (columnBmp != null && (columnBmp.getWidth() != (int) vWidth || columnBmp.getHeight() != (int) vHeight)) {
            columnBmp.recycle();
            columnBmp = null;
        }
        setMeasuredDimension((int) vWidth, (int) vHeight);
    }

    /** 测量集合静态显示高度 */
    private int getMeasuredViewHeight() {
        int h = 0;
        if (columnChartList != null && columnChartList.size() > 0) {
            int num = columnChartList.size();
            // With 3 rows, thickness 104 and margin 52, the height is 312 + 4 * 52 = 520. The
            // integer casts truncate fractional sizes.
            h = (int) columnThickness * num + (num + 1) * (int) columnMargin;
        }
        return h;
    }

    /** 计算各个线段长度 */
    private void measureColumnLength() {
        if (columnChartList == null || columnChartList.size() <= 0) {
            return;
        }
        // 需要绘制的值的范围
        double maxValue = 0;
        // Absolute values are compared, so the longest bar on either side sets the scale.
        for (ColumnChartInfo item : columnChartList) {
            double itemValue = Math.abs(getValue(item.getValue()));
            if (itemValue > maxValue) {
                maxValue = itemValue;
            }
        }
        for (ColumnChartInfo item : columnChartList) {
            // Each bar is scaled against the maximum. A value of 50 with a maximum of 200 at width
            // 900 gives 50 / 200 * 350 = 87.5.
            item.setLength((float) (Math.abs(getValue(item.getValue())) / maxValue * (vWidth / 2 - horizontalPadding)));
        }
    }

    /**
     * Treats px as designed for a 480-wide portrait screen or an 800-wide landscape screen. At a
     * portrait width of 1080, 46 becomes 1080 / 480 * 46 + 0.5 = 104.
     */
    private float getScalePx(float px){
        if (dm == null) {
            dm =getContext().getResources().getDisplayMetrics();
        }
        float value;
        if(dm.heightPixels>dm.widthPixels){
            value = dm.widthPixels / 480F * px + 0.5f;
        }else{
            value = dm.widthPixels / 800F * px + 0.5f;
        }
        // The result is at least 1, so very small inputs still produce a visible stroke or radius.
        if(value < 1)value=1;
        return value;
    }

    /** 此处需要考虑很多的数据异常情况，可根据实际情况修改此处，以尽可能做到统一 */
    private double getValue(String valueStr) {
        // Returns 0 for strings StringUtil.isNull rejects and for any parse exception, so
        // malformed values draw as zero-length bars.
        double value = 0;
        try {
            if (!StringUtil.isNull(valueStr)) {
                // Removes both ASCII and full-width commas before parsing, so "1,234" parses as
                // 1234.0.
                value = Double.valueOf(valueStr.replaceAll(",", "").replaceAll("，", ""));
            }
        } catch (Exception e) {

        }
        return value;
    }

}
