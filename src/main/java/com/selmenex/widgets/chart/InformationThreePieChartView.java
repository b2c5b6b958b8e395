/*
 * Draws a ring split into three 120-degree sectors around a central disc that shows a completion
 * percentage, and reports taps on a sector to a listener. Sizes flow from onMeasure or
 * onSizeChanged into resolvePieSize, which sets the center, the bounding oval and the band widths
 * that onDraw and onTouchEvent both read. setCompletePie records which sectors are complete, swaps
 * in their filled icons and derives the percentage; onDraw fills those sectors in orange.
 * onTouchEvent keeps the pressed sector in touchModel, paints it darker while held, and calls the
 * listener when the press is released inside the ring.
 */
package com.selmenex.widgets.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.selmenex.universityloan.R;

import java.util.List;

public class InformationThreePieChartView extends View {


	/**
	 * Receives the sector chosen when the press began, once that press is released inside the
	 * sector band.
	 */
	public interface PieChartClickListener {
		public void onPieClick(Model model);
	}

	/**
	 * One value per sector: SCHOLL spans canvas angles -90 to 30 (top right), BANKCARD 30 to 150
	 * (bottom) and PERSONAL 150 to 270 (left); onDraw and onTouchEvent both rely on this mapping.
	 */
	public enum Model {

		PERSONAL, SCHOLL, BANKCARD;

	}

	private Paint outerCirclePaint;

	/**
	 * Raw pixel widths: this 2px outer line, the 30px light band and the 30px inner split band are
	 * taken off the radius before the rest is shared between the sector band and the center disc.
	 */
	private float outerCircleWidth = 2f;

	private Paint outerInnerCirclePaint;

	private float outerInnerCircleWidth = 30;

	private Paint innerSplitCirclePaint;

	private float innerSplitCircleWidth = 30;

	private Paint fourChunkCirclePaint;

	/**
	 * Set by resolvePieSize to 55% of the radius left after the fixed bands; this is the thickness
	 * of the tappable sector band.
	 */
	private float fourChunkCircleWidth;

	private Paint centerDataCircelPaint;

	/**
	 * 45% of the same remainder, used as the radius of the filled center disc rather than as a
	 * stroke.
	 */
	private float centerDataCircelWidth;

	private Paint chunkSplitPaint;

	/**
	 * Fraction of the sector band's thickness that each divider line spans, centered within the
	 * band.
	 */
	private float chunkSplitWidth = 0.7f;

	private Paint iconPaint;

	private Paint iconTitlePaint;

	/**
	 * Vertical gap in pixels between each sector icon and its caption.
	 */
	private int iconAndTitlePading = 20;

	private String dataTitle = "资料完整度";

	private Paint dataTitlePaint;

	/**
	 * Percentage text shown in the center; stays 0 until setCompletePie gets a non-empty list.
	 */
	private String dataPercent = "0";

	private Paint dataPercentPaint;

	private String percent = "%";

	private Paint percentPaint;

	private Paint completeArcPaint;

	private Paint pressArcPaint;

	private int mViewWidth;

	private int mViewHeight;

	private Point centerPoint;

	private int mPieSize;

	private int mPieRadius;

	/**
	 * Square bounding box of the whole pie, reused by every drawArc call so onDraw allocates no
	 * rectangle.
	 */
	private RectF oval = new RectF();

	/**
	 * Icons start as the incomplete variants; setCompletePie replaces each one with its completed
	 * variant.
	 */
	private Bitmap personalDataBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_personal_data_defect);

	private Bitmap schollDataBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_school_data_defect);

	private Bitmap bankCardDataBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_bank_card_data_defect);

	private PieChartClickListener mPieChartClickListener;

	/**
	 * Sectors marked complete; null until setCompletePie is called, and then the same list object
	 * the caller passed.
	 */
	private List<Model> completeModelList = null;

	/**
	 * Sector under the current press: set on ACTION_DOWN, cleared on cancel, on moving out of the
	 * band, or on release inside it.
	 */
	private Model touchModel;

	/**
	 * Filled lazily by getScalePx, which initPaint already calls from the constructors.
	 */
	private DisplayMetrics dm;

	public InformationThreePieChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public InformationThreePieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public InformationThreePieChartView(Context context) {
		super(context);
		initPaint();
	}

	/**
	 * Creates the paints once; text sizes are scaled to the screen width here, while the
	 * size-dependent stroke widths are set later by resolvePieSize.
	 */
	private void initPaint() {
		outerCirclePaint = new Paint();
		outerCirclePaint.setAntiAlias(true);
		outerCirclePaint.setColor(Color.parseColor("#e1e1e1"));
		outerCirclePaint.setStyle(Style.STROKE);

		outerInnerCirclePaint = new Paint();
		outerInnerCirclePaint.setAntiAlias(true);
		outerInnerCirclePaint.setColor(Color.parseColor("#f4f4f4"));
		outerInnerCirclePaint.setStyle(Style.STROKE);

		fourChunkCirclePaint = new Paint();
		fourChunkCirclePaint.setAntiAlias(true);
		fourChunkCirclePaint.setColor(Color.parseColor("#ffffff"));
		fourChunkCirclePaint.setStyle(Style.STROKE);

		innerSplitCirclePaint = new Paint();
		innerSplitCirclePaint.setAntiAlias(true);
		innerSplitCirclePaint.setColor(Color.parseColor("#f4f4f4"));
		innerSplitCirclePaint.setStyle(Style.STROKE);

		centerDataCircelPaint = new Paint();
		centerDataCircelPaint.setAntiAlias(true);
		centerDataCircelPaint.setColor(Color.parseColor("#ffffff"));
		centerDataCircelPaint.setStyle(Style.FILL);

		chunkSplitPaint = new Paint();
		chunkSplitPaint.setAntiAlias(true);
		chunkSplitPaint.setColor(Color.parseColor("#e1e1e1"));
		chunkSplitPaint.setStyle(Style.STROKE);
		chunkSplitPaint.setStrokeWidth(5);

		dataTitlePaint = new Paint();
		dataTitlePaint.setAntiAlias(true);
		dataTitlePaint.setColor(Color.parseColor("#ff6600"));
		dataTitlePaint.setTextSize(getScalePx(22));

		dataPercentPaint = new Paint();
		dataPercentPaint.setAntiAlias(true);
		dataPercentPaint.setColor(Color.parseColor("#ff6600"));
		dataPercentPaint.setTextSize(getScalePx(38));

		percentPaint = new Paint();
		percentPaint.setAntiAlias(true);
		percentPaint.setColor(Color.parseColor("#ff6600"));
		percentPaint.setTextSize(getScalePx(22));

		completeArcPaint = new Paint();
		completeArcPaint.setAntiAlias(true);
		completeArcPaint.setStyle(Style.FILL);
		completeArcPaint.setColor(Color.parseColor("#ff6600"));

		iconPaint = new Paint();
		iconPaint.setAntiAlias(true);

		iconTitlePaint = new Paint();
		iconTitlePaint.setAntiAlias(true);
		iconTitlePaint.setColor(Color.parseColor("#999999"));
		iconTitlePaint.setTextSize(getScalePx(18));

		pressArcPaint = new Paint();
		pressArcPaint.setAntiAlias(true);
		pressArcPaint.setStyle(Style.FILL);
		// Darker fill drawn over a sector while it is pressed, on top of any orange completion
		// fill.
		pressArcPaint.setColor(Color.parseColor("#b24701"));

	}

	/**
	 * Resolves each dimension against its spec, records it and recomputes the geometry, so the
	 * sizes are ready even before onSizeChanged runs.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int minw = getSuggestedMinimumWidth();
		int minh = getSuggestedMinimumHeight();

		int measuredWidth = resolveMeasured(widthMeasureSpec, minw);
		int measuredHeight = resolveMeasured(heightMeasureSpec, minh);

		mViewWidth = measuredWidth;
		mViewHeight = measuredHeight;

		setMeasuredDimension(measuredWidth, measuredHeight);

		resolvePieSize();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mViewWidth = w;
		mViewHeight = h;

		resolvePieSize();
	}

	/**
	 * The pie fits the shorter side. For a 400x300 view the radius is 150 and the remainder is
	 * 150-2-30-30=88, giving a 48.4px sector band and a 39.6px center disc. From the center
	 * outward, disc, inner split band, sector band, light band and outer line add up to exactly
	 * the radius.
	 */
	private void resolvePieSize() {
		mPieSize = Math.min(mViewWidth, mViewHeight);
		mPieRadius = mPieSize / 2;

		centerPoint = new Point(mViewWidth / 2, mViewHeight / 2);

		oval.left = mViewWidth / 2 - mPieRadius;
		oval.top = mViewHeight / 2 - mPieRadius;
		oval.right = oval.left + mPieRadius * 2;
		oval.bottom = oval.top + mPieRadius * 2;

		float mCircle = mPieRadius - outerCircleWidth - outerInnerCircleWidth - innerSplitCircleWidth;
		fourChunkCircleWidth = mCircle * 0.55f;
		centerDataCircelWidth = mCircle * 0.45f;

		outerCirclePaint.setStrokeWidth(outerCircleWidth);

		outerInnerCirclePaint.setStrokeWidth(outerInnerCircleWidth);

		fourChunkCirclePaint.setStrokeWidth(fourChunkCircleWidth);

		innerSplitCirclePaint.setStrokeWidth(innerSplitCircleWidth);

		centerDataCircelPaint.setStrokeWidth(centerDataCircelWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The layout editor gets an empty view.
		if (isInEditMode()) {
			return;
		}

		// Rings are strokes, so each circle's radius is taken to the middle of its stroke: its own
		// half width plus the full widths of every ring outside it are subtracted.
		canvas.drawCircle(centerPoint.x, centerPoint.y, mPieRadius - outerCirclePaint.getStrokeWidth() / 2, outerCirclePaint);

		canvas.drawCircle(centerPoint.x, centerPoint.y, mPieRadius - (outerCircleWidth + outerInnerCirclePaint.getStrokeWidth() / 2), outerInnerCirclePaint);

		canvas.drawCircle(centerPoint.x, centerPoint.y, mPieRadius - (outerCircleWidth + outerInnerCircleWidth + fourChunkCirclePaint.getStrokeWidth() / 2),
				fourChunkCirclePaint);
		// 完成锁定
		if (completeModelList != null && !completeModelList.isEmpty()) {

			// Completed sectors are drawn as full wedges from the center; the inner split ring and
			// center disc drawn later cover their inner part, leaving orange only from the sector
			// band outward.
			if (completeModelList.contains(Model.SCHOLL)) {

				canvas.drawArc(oval, -90, 120, true, completeArcPaint);
			}

			if (completeModelList.contains(Model.PERSONAL)) {
				canvas.drawArc(oval, 150, 120, true, completeArcPaint);
			}

			if (completeModelList.contains(Model.BANKCARD)) {

				canvas.drawArc(oval, 30, 120, true, completeArcPaint);
			}

		}

		// 点击锁定
		if (touchModel != null) {
			// Drawn after the completion fill, so a pressed sector shows the darker color even
			// when it is complete.
			if (touchModel == Model.SCHOLL) {

				canvas.drawArc(oval, -90, 120, true, pressArcPaint);
			} else if (touchModel == Model.PERSONAL) {

				canvas.drawArc(oval, 150, 120, true, pressArcPaint);
			} else if (touchModel == Model.BANKCARD) {

				canvas.drawArc(oval, 30, 120, true, pressArcPaint);
			}
		}
		// Centers the stack of icon, gap and caption inside the sector band: a 48.4px band with a
		// 16px icon and a 10px caption font gives (48.4-46)/2=1.2.
		float iconMargin = (fourChunkCircleWidth - (personalDataBitmap.getHeight() + iconAndTitlePading + getFontHeight(iconTitlePaint))) / 2;

		// 个人资料
		if (personalDataBitmap != null) {
			// With d the band's inner radius plus iconMargin, the icon's right edge sits d*cos35
			// left of center and its top d*cos30 above it, inside the left sector.
			float personalLeft = centerPoint.x - personalDataBitmap.getWidth()
					- Double.valueOf((centerDataCircelWidth + innerSplitCircleWidth + iconMargin) * Math.cos(Math.toRadians(35))).floatValue();
			float personalTop = centerPoint.y - Double.valueOf((centerDataCircelWidth + innerSplitCircleWidth + iconMargin) * Math.cos(Math.toRadians(30)))
					.floatValue();

			canvas.drawBitmap(personalDataBitmap, personalLeft, personalTop, iconPaint);
			String iconTitle = "基本资料";

			// Right-aligns the caption to the icon's right edge.
			float leftTitleX = centerPoint.x - getFontLength(iconTitlePaint, iconTitle)
					- Double.valueOf((centerDataCircelWidth + innerSplitCircleWidth + iconMargin) * Math.cos(Math.toRadians(35))).floatValue();

			// The baseline is the icon's bottom plus the gap plus the ascent, so the top of the
			// glyphs sits iconAndTitlePading below the icon.
			float leftTitleY = personalDataBitmap.getHeight() + personalTop + getFontAscent(iconTitlePaint) + iconAndTitlePading;

			// All three captions share this paint, so its color is set before each draw: white
			// over an orange completed sector, gray otherwise.
			if (completeModelList != null && completeModelList.contains(Model.PERSONAL)) {
				iconTitlePaint.setColor(Color.parseColor("#ffffff"));
			} else {
				iconTitlePaint.setColor(Color.parseColor("#666666"));
			}

			canvas.drawText(iconTitle, leftTitleX, leftTitleY, iconTitlePaint);

		}

		// 学籍资料
		if (schollDataBitmap != null) {
			// Mirrors the left icon: its left edge starts d*cos35 right of center, and the caption
			// below is left-aligned to it.
			float schoolLeft = centerPoint.x + Double.valueOf((centerDataCircelWidth + innerSplitCircleWidth + iconMargin) * Math.cos(Math.toRadians(35)))
					.floatValue();
			float schoolTop = centerPoint.y - Double.valueOf((centerDataCircelWidth + innerSplitCircleWidth + iconMargin) * Math.cos(Math.toRadians(30)))
					.floatValue();
			canvas.drawBitmap(schollDataBitmap, schoolLeft, schoolTop, iconPaint);

			String iconTitle = "学籍资料";
			float rightTitleX = centerPoint.x + Double.valueOf((centerDataCircelWidth + innerSplitCircleWidth + iconMargin) * Math.cos(Math.toRadians(35)))
					.floatValue();
			float rightTitleY = personalDataBitmap.getHeight() + schoolTop + getFontAscent(iconTitlePaint) + iconAndTitlePading;

			if (completeModelList != null && completeModelList.contains(Model.SCHOLL)) {
				iconTitlePaint.setColor(Color.parseColor("#ffffff"));
			} else {
				iconTitlePaint.setColor(Color.parseColor("#666666"));
			}
			canvas.drawText(iconTitle, rightTitleX, rightTitleY, iconTitlePaint);
		}

		// 绑定储蓄卡
		if (bankCardDataBitmap != null) {
			// The bottom icon is centered horizontally, with its top exactly d below the center,
			// inside the bottom sector.
			float bottomLeft = centerPoint.x - personalDataBitmap.getWidth() / 2;
			float bottomTop = centerPoint.y + centerDataCircelWidth + innerSplitCircleWidth + iconMargin;
			canvas.drawBitmap(bankCardDataBitmap, bottomLeft, bottomTop, iconPaint);

			String iconTitle = "绑定银行卡";
			float bottomTitleX = centerPoint.x - getFontLength(iconTitlePaint, iconTitle) / 2;
			float bottomTitleY = personalDataBitmap.getHeight() + bottomTop + getFontAscent(iconTitlePaint) + iconAndTitlePading;

			if (completeModelList != null && completeModelList.contains(Model.BANKCARD)) {
				iconTitlePaint.setColor(Color.parseColor("#ffffff"));
			} else {
				iconTitlePaint.setColor(Color.parseColor("#666666"));
			}

			canvas.drawText(iconTitle, bottomTitleX, bottomTitleY, iconTitlePaint);
		}
		// Drawn after the wedges and icons so it masks the wedges' inner part and separates the
		// sector band from the center disc.
		canvas.drawCircle(centerPoint.x, centerPoint.y, mPieRadius - (outerCircleWidth + outerInnerCircleWidth + fourChunkCircleWidth + innerSplitCirclePaint.getStrokeWidth() / 2),
				innerSplitCirclePaint);

		// With a FILL style the stroke width is not used for drawing; it is read back here only as
		// the disc radius.
		canvas.drawCircle(centerPoint.x, centerPoint.y, centerDataCircelPaint.getStrokeWidth(), centerDataCircelPaint);

		// Each divider is 70% of the band, truncated to int, and starts far enough out to be
		// centered in it: a 48.4px band gives length 33 starting at radius 39.6+30+7.7=77.3.
		int chunkSplitLineLength = Float.valueOf(fourChunkCircleWidth * chunkSplitWidth).intValue();
		float chunkSplitLineMargin = centerDataCircelWidth + innerSplitCircleWidth + (fourChunkCircleWidth - chunkSplitLineLength) / 2;
		// 分割背景线, 上线
		float upSplitLineStartX = centerPoint.x + Double.valueOf(chunkSplitLineMargin * Math.cos(Math.toRadians(90))).floatValue();
		float upSplitLineEndX = centerPoint.x + Double.valueOf((chunkSplitLineLength + chunkSplitLineMargin) * Math.cos(Math.toRadians(90))).floatValue();
		float upSplitLineStartY = centerPoint.y - Double.valueOf(chunkSplitLineMargin * Math.cos(Math.toRadians(0))).floatValue();
		float upSplitLineEndY = centerPoint.y - Double.valueOf((chunkSplitLineLength + chunkSplitLineMargin) * Math.cos(Math.toRadians(0))).floatValue();

		// The top divider points straight up, the boundary between PERSONAL and SCHOLL, and is
		// drawn only once a list has been set and neither neighbor is complete.
		if (completeModelList != null && !completeModelList.contains(Model.PERSONAL) && !completeModelList.contains(Model.SCHOLL)) {
			canvas.drawLine(upSplitLineStartX, upSplitLineStartY, upSplitLineEndX, upSplitLineEndY, chunkSplitPaint);
		}

		// 分割背景参考线，右下线
		float leftSplitLineStartX = centerPoint.x + Double.valueOf(chunkSplitLineMargin * Math.cos(Math.toRadians(30))).floatValue();
		float leftSplitLineEndX = centerPoint.x + Double.valueOf((chunkSplitLineLength + chunkSplitLineMargin) * Math.cos(Math.toRadians(30))).floatValue();
		float leftSplitLineStartY = centerPoint.y + Double.valueOf(chunkSplitLineMargin * Math.cos(Math.toRadians(60))).floatValue();
		float leftSplitLineEndY = centerPoint.y + Double.valueOf((chunkSplitLineLength + chunkSplitLineMargin) * Math.cos(Math.toRadians(60))).floatValue();

		// Points at canvas angle 30 degrees, the boundary between SCHOLL and BANKCARD, using cos60
		// as sin30 for the y offset.
		if (completeModelList != null && !completeModelList.contains(Model.SCHOLL) && !completeModelList.contains(Model.BANKCARD)) {
			canvas.drawLine(leftSplitLineStartX, leftSplitLineStartY, leftSplitLineEndX, leftSplitLineEndY, chunkSplitPaint);
		}

		// 分割背景参考线，左下线
		float rightSplitLineStartX = centerPoint.x - Double.valueOf(chunkSplitLineMargin * Math.cos(Math.toRadians(30))).floatValue();
		float rightSplitLineEndX = centerPoint.x - Double.valueOf((chunkSplitLineLength + chunkSplitLineMargin) * Math.cos(Math.toRadians(30))).floatValue();
		float rightSplitLineStartY = centerPoint.y + Double.valueOf(chunkSplitLineMargin * Math.cos(Math.toRadians(60))).floatValue();
		float rightSplitLineEndY = centerPoint.y + Double.valueOf((chunkSplitLineLength + chunkSplitLineMargin) * Math.cos(Math.toRadians(60))).floatValue();

		// Mirror of the previous divider at 150 degrees, the boundary between PERSONAL and
		// BANKCARD.
		if (completeModelList != null && !completeModelList.contains(Model.PERSONAL) && !completeModelList.contains(Model.BANKCARD)) {
			canvas.drawLine(rightSplitLineStartX, rightSplitLineStartY, rightSplitLineEndX, rightSplitLineEndY, chunkSplitPaint);
		}

		float titleWidth = getFontLength(dataTitlePaint, dataTitle);
		float titleX = centerPoint.x - titleWidth / 2;
		// The baseline is the descent plus 20px above center, so the lowest part of the title ends
		// 20px above the center line.
		float titleY = centerPoint.y - getFontDescent(dataTitlePaint) - 20;

		canvas.drawText(dataTitle, titleX, titleY, dataTitlePaint);

		float percentWidth = getFontLength(dataPercentPaint, dataPercent);
		float percentX = centerPoint.x - percentWidth / 2;
		// The baseline is one ascent below center, so the top of the number's glyphs touches the
		// center line.
		float percentY = centerPoint.y + getFontAscent(dataPercentPaint);

		canvas.drawText(dataPercent, percentX, percentY, dataPercentPaint);

		// The percent sign follows 5px after the number on the same baseline.
		float percentTextX = centerPoint.x + percentWidth / 2 + 5;
		float percentTextY = centerPoint.y + getFontAscent(dataPercentPaint);

		canvas.drawText(percent, percentTextX, percentTextY, percentPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean wasEventHandled = false;

		// A press counts only when its distance from the center lies within the sector band: in
		// the 400x300 example, between 69.6 and 118 pixels.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			float r = distanceCenterPoint(event.getX(), event.getY());

			if (r >= (centerDataCircelWidth + innerSplitCircleWidth) && r <= (centerDataCircelWidth + innerSplitCircleWidth + fourChunkCircleWidth)) {
				wasEventHandled = true;
				double eventRadians = withCenterPointRadians(event);
				// Angles are in degrees with up positive: straight right (0) selects SCHOLL,
				// straight up (90) PERSONAL and straight down (-90) BANKCARD.
				if (eventRadians >= -30 && eventRadians < 90) {
					touchModel = Model.SCHOLL;
				} else if (eventRadians < -150 || eventRadians >= 90) {
					touchModel = Model.PERSONAL;
				} else if (eventRadians >= -150 && eventRadians < -30) {
					touchModel = Model.BANKCARD;
				}
				invalidate();
			} else {
				// a press outside the ring is not consumed at all
				return false;
			}
		} else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
			if (touchModel != null) {
				touchModel = null;

				invalidate();
			}

		} else if (MotionEvent.ACTION_MOVE == event.getAction()) {
			float r = distanceCenterPoint(event.getX(), event.getY());

			// Sliding out of the band drops the highlight, so a later release does not call the
			// listener.
			if (!(r >= (centerDataCircelWidth + innerSplitCircleWidth) && r <= (centerDataCircelWidth + innerSplitCircleWidth + fourChunkCircleWidth))) {
				if (touchModel != null) {
					touchModel = null;

					invalidate();
				}
			}
		} else if (MotionEvent.ACTION_UP == event.getAction()) {
			float r = distanceCenterPoint(event.getX(), event.getY());

			if (r >= (centerDataCircelWidth + innerSplitCircleWidth) && r <= (centerDataCircelWidth + innerSplitCircleWidth + fourChunkCircleWidth)) {
				// Reports the sector chosen at ACTION_DOWN, even if the finger is released over
				// another sector of the band.
				if (touchModel != null && mPieChartClickListener != null) {
					if (touchModel == Model.SCHOLL) {
						mPieChartClickListener.onPieClick(Model.SCHOLL);
					} else if (touchModel == Model.PERSONAL) {
						mPieChartClickListener.onPieClick(Model.PERSONAL);
					} else if (touchModel == Model.BANKCARD) {
						mPieChartClickListener.onPieClick(Model.BANKCARD);
					}
				}
				touchModel = null;

				invalidate();
			}
		}

		// Only a consumed ACTION_DOWN returns true outright; every other event goes to View's
		// default handling.
		return wasEventHandled ? true : super.onTouchEvent(event);
	}

	public void setOnPieChartClickListener(PieChartClickListener listener) {
		this.mPieChartClickListener = listener;
	}

	/**
	 * The percentage is the number of list entries over three, truncated: 1 gives 33, 2 gives 66
	 * and 3 gives 100, and duplicate entries count too. A null or empty list leaves the icons and
	 * percentage as they were but still triggers a redraw.
	 */
	public void setCompletePie(List<Model> list) {
		this.completeModelList = list;
		if (completeModelList != null && !completeModelList.isEmpty()) {
			if (completeModelList.contains(Model.PERSONAL)) {
				personalDataBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_personal_data_have);
			}
			if (completeModelList.contains(Model.SCHOLL)) {
				schollDataBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_school_data_have);
			}

			if (completeModelList.contains(Model.BANKCARD)) {
				bankCardDataBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_bank_card_data_have);
			}
			int size = completeModelList.size();
			dataPercent = String.valueOf(Float.valueOf((float) size / 3 * 100).intValue());
		}
		invalidate();
	}

	/**
	 * Returns degrees, not radians, from -180 to 180, with the y offset flipped so that angles
	 * grow counterclockwise on screen, unlike canvas arc angles.
	 */
	private double withCenterPointRadians(MotionEvent event) {
		float mXPopY = event.getX() - centerPoint.x;
		float mlYPopZ = centerPoint.y - event.getY();
		double radians = Math.atan2(mlYPopZ, mXPopY);

		return (radians * 180) / Math.PI;
	}

	/**
	 * Euclidean distance from the center; an offset of (3, 4) gives 5.
	 */
	private float distanceCenterPoint(float x, float y) {
		float distanceX = Math.abs(centerPoint.x - x);
		float distanceY = Math.abs(centerPoint.y - y);

		Double r = Math.pow((Math.pow(distanceX, 2) + Math.pow(distanceY, 2)), 1.0 / 2);

		return r.floatValue();

	}

	/**
	 * UNSPECIFIED takes the desired minimum, AT_MOST the larger of the limit and that minimum, and
	 * EXACTLY or any other mode the given size.
	 */
	private int resolveMeasured(int measureSpec, int desired) {
		int result = 0;
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.UNSPECIFIED:
			result = desired;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.max(specSize, desired);
			break;
		case MeasureSpec.EXACTLY:
		default:
			result = specSize;
		}
		return result;
	}

	/**
	 * Scales a size designed for a 480px-wide portrait or 800px-wide landscape screen to this
	 * screen's width, adding 0.5 and never returning below 1: 22 on a 720px-wide portrait screen
	 * gives 720/480*22+0.5=33.5.
	 */
	private float getScalePx(float px) {
		if (dm == null) {
			dm = getContext().getResources().getDisplayMetrics();
		}

		float value = 0;
		if (dm.heightPixels > dm.widthPixels) {
			value = dm.widthPixels / 480f * px + 0.5f;
		} else {
			value = dm.widthPixels / 800f * px + 0.5f;
		}
		if (value < 1) {
			value = 1;
		}
		return value;
	}

	public static float getFontLength(Paint paint, String str) {
		return paint.measureText(str);
	}

	/**
	 * FontMetrics.ascent is negative, so it is negated to give the baseline-to-top distance as a
	 * positive number.
	 */
	public static float getFontAscent(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return -fm.ascent;
	}

	public static float getFontDescent(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return fm.descent;
	}

	/**
	 * Full line height: the descent below the baseline plus the ascent above it.
	 */
	public static float getFontHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return fm.descent - fm.ascent;
	}

}
