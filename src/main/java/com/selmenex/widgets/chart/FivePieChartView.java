/*
 * Draws a round control split into five 72-degree sectors, each with an icon and a caption, around
 * a centre disk that shows a title and a percentage. resolvePieSize, run from onMeasure and
 * onSizeChanged, derives every ring width, the icon box size and the arc bounds from the smaller
 * view side. onDraw reads those values. onDraw also reads the icon and caption arrays, the list of
 * completed sectors and the pressed sector. onTouchEvent maps a touch inside the sector ring to a
 * Model by its angle. It stores that Model in touchModel so onDraw can highlight it, and it
 * reports the Model to the listener when the finger lifts inside the ring.
 */
package com.selmenex.widgets.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.selmenex.utils.LogManager;
import com.selmenex.utils.kit.ImageViewKit;

import java.util.ArrayList;
import java.util.List;

/**
 * Sectors go clockwise from the top: ONE upper right, TWO right, THREE bottom, FOUR lower left,
 * FIVE upper left. Each Model maps to the same array index, 0 to 4, in every array.
 */
public class FivePieChartView extends View {
	private DisplayMetrics dm;
	private Point centerPoint;

	/**
	 * Drawable ids in use for the current frame; onDraw resets them to btn_icons_id and then swaps
	 * in btn_icons_done_id for completed or pressed sectors.
	 */
	private int icon_one, icon_two, icon_three, icon_four, icon_five;

	private int btn_icons_id[];// Icon
	private int btn_icons_done_id[];// Icon true
	private String btn_txts[];// Text

	/**
	 * Caption colours as hex strings, reset to grey on each draw and set to white over a filled
	 * sector; they go through Color.parseColor when drawn.
	 */
	private String titlecolor_one, titlecolor_two, titlecolor_three, titlecolor_four, titlecolor_five;

	private int mViewHeight;
	private int mViewWidth;

	/**
	 * mPieSize is the smaller view side and mPieRadius is half of it, so the circle always fits
	 * the view and sits at its centre.
	 */
	private int mPieSize;
	private int mPieRadius;

	/**
	 * Ring widths derived in resolvePieSize; centerDataCircelWidth serves as the radius of the
	 * filled centre disk, not as a stroke.
	 */
	private float fourChunkCircleWidth;
	private float centerDataCircelWidth;

	/**
	 * Largest icon box, set by resolvePieSize and passed to ImageViewKit.shrinkBitmap for every
	 * icon.
	 */
	private int iconMaxWidth, iconMaxHieght;// Icon 定义icon宽高

	private Paint outerCirclePaint;// 外圈画笔
	private Paint outerInnerCirclePaint;// 第二层圈画笔
	private Paint innerSplitCirclePaint;// 第三层分割圈画笔
	private Paint fourChunkCirclePaint;// ChunkCircle 画
	private Paint centerDataCircelPaint;// 画中心数据圆
	private Paint chunkSplitPaint;// ChunkCircle 线条分割
	private Paint iconPaint;// 画icon
	private Paint iconTitlePaint;// 五宫格标题
	private Paint dataTitlePaint;// 圆中心数据标题
	private Paint dataPercentPaint;// 圆中心数据百分比
	private Paint percentPaint;// 圆中心百分比

	private Paint pressArcPaint;// 按下渲染
	private Paint completeArcPaint;// 完成渲染

	private final String TAG = "InformationFivePieChartView";

	/**
	 * Only outerCircleWidth stays at this default; the two 20 values are replaced by 5% of the
	 * radius in resolvePieSize.
	 */
	private float outerCircleWidth = 2;// 默认外圈颜色宽度
	private float outerInnerCircleWidth = 20;// 第二层圈宽度
	private float innerSplitCircleWidth = 20;// 第三层分割圈宽度
	private int iconAndTitlePading = 5;// icon 和 title 的间距

	/**
	 * Each sector separator line is this fraction of the sector ring width, centred within the
	 * ring.
	 */
	private float chunkSplitWidth = 0.7f;// 分割圆切割长度比例

	private String dataTitle = "资料完整度";// 数据标题
	private String dataPercent = "0";// 数据百分比
	private String percent = "%";
	
	/**
	 * Square bounds of the full circle, used by every drawArc call, so filled wedges reach from
	 * the centre to the outer edge.
	 */
	private RectF oval = new RectF();
	
	/**
	 * Called from onTouchEvent on ACTION_UP with the sector that was pressed.
	 */
	public interface PieChartClickListener {
		void onPieClick(FivePieChartView.Model model);
	}

	public enum Model {
		ONE, TWO, THREE, FOUR, FIVE
	}

	/**
	 * Sector under the finger while pressed, or null; drawn as a highlight and cleared on up,
	 * cancel, or a move out of the ring.
	 */
	private Model touchModel;
	private PieChartClickListener mPieChartClickListener;
	
	/**
	 * Sectors to draw as done; setCompletePie replaces this with the caller's list itself, so
	 * later edits to that list appear on the next draw.
	 */
	private List<Model> completeModelList = new ArrayList<FivePieChartView.Model>();
	
	public FivePieChartView(Context context) {
		super(context);
		initPaint();
	}

	public FivePieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public FivePieChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * This is the only constructor that sets the icon, done-icon and caption arrays. onDraw and
	 * initIconAndTextColor index entries 0 to 4 of each.
	 */
	public FivePieChartView(Context context,  int[] btn_icons_id,int[] btn_icons_done_id,
			String[] btn_txts) {
		super(context);
		this.btn_icons_id = btn_icons_id;
		this.btn_icons_done_id = btn_icons_done_id;
		this.btn_txts = btn_txts;
		initIconAndTextColor();
		initPaint();
	}

	/**
	 * Paint colours and styles are fixed here. Stroke widths that depend on size are set later in
	 * resolvePieSize, and text sizes are scaled by getScalePx.
	 */
	private void initPaint() {
		// 外圈颜色
		outerCirclePaint = new Paint();
		outerCirclePaint.setAntiAlias(true);
		outerCirclePaint.setColor(Color.parseColor("#e1e1e1"));
		outerCirclePaint.setStyle(Style.STROKE);

		// 第二层颜色
		outerInnerCirclePaint = new Paint();
		outerInnerCirclePaint.setAntiAlias(true);
		outerInnerCirclePaint.setColor(Color.parseColor("#f4f4f4"));
		outerInnerCirclePaint.setStyle(Style.STROKE);

		// ChunkCircle
		fourChunkCirclePaint = new Paint();
		fourChunkCirclePaint.setAntiAlias(true);
		fourChunkCirclePaint.setColor(Color.parseColor("#ffffff"));
		fourChunkCirclePaint.setStyle(Style.STROKE);

		// 第三层分割圈颜色
		innerSplitCirclePaint = new Paint();
		innerSplitCirclePaint.setAntiAlias(true);
		innerSplitCirclePaint.setColor(Color.parseColor("#f4f4f4"));
		innerSplitCirclePaint.setStyle(Style.STROKE);

		// 画中心数据圆
		centerDataCircelPaint = new Paint();
		centerDataCircelPaint.setAntiAlias(true);
		centerDataCircelPaint.setColor(Color.parseColor("#ffffff"));
		centerDataCircelPaint.setStyle(Style.FILL);

		//ChunkCircle 分割线条
		chunkSplitPaint = new Paint();
		chunkSplitPaint.setAntiAlias(true);
		chunkSplitPaint.setColor(Color.parseColor("#e1e1e1"));
		chunkSplitPaint.setStyle(Style.STROKE);
		chunkSplitPaint.setStrokeWidth(5);
		
		// 圆中心中间标题
		dataTitlePaint = new Paint();
		dataTitlePaint.setAntiAlias(true);
		dataTitlePaint.setColor(Color.parseColor("#ff6600"));
		dataTitlePaint.setTextSize(getScalePx(14));

		// 圆中心中间数值
		dataPercentPaint = new Paint();
		dataPercentPaint.setAntiAlias(true);
		dataPercentPaint.setColor(Color.parseColor("#ff6600"));
		dataPercentPaint.setTextSize(getScalePx(28));
		
		// 圆中心中间数值百分比
		percentPaint = new Paint();
		percentPaint.setAntiAlias(true);
		percentPaint.setColor(Color.parseColor("#ff6600"));
		percentPaint.setTextSize(getScalePx(22));
		
		// 圆中间完成部分渲染
		completeArcPaint = new Paint();
		completeArcPaint.setAntiAlias(true);
		completeArcPaint.setStyle(Style.FILL);
		completeArcPaint.setColor(Color.parseColor("#ff6600"));
		
		// 图片
		iconPaint = new Paint();
		iconPaint.setAntiAlias(true);

		// 五宫格文字标题
		iconTitlePaint = new Paint();
		iconTitlePaint.setAntiAlias(true);
		iconTitlePaint.setColor(Color.parseColor("#999999"));
		iconTitlePaint.setTextSize(getScalePx(15));

		// 圆节点按下渲染
		pressArcPaint = new Paint();
		pressArcPaint.setAntiAlias(true);
		pressArcPaint.setStyle(Style.FILL);
		pressArcPaint.setColor(Color.parseColor("#ff6600"));

	}

	/**
	 * Restores the default icons and the grey caption colour for all five sectors. onDraw calls it
	 * at the start of every frame, so highlights from earlier frames do not remain.
	 */
	private void initIconAndTextColor() {
		icon_one = btn_icons_id[0];
		icon_two = btn_icons_id[1];
		icon_three = btn_icons_id[2];
		icon_four = btn_icons_id[3];
		icon_five = btn_icons_id[4];

		titlecolor_one = "#666666";
		titlecolor_two = "#666666";
		titlecolor_three = "#666666";
		titlecolor_four = "#666666";
		titlecolor_five = "#666666";
	}

	/**
	 * Stores the measured size and recomputes the geometry right away, so onDraw has centerPoint
	 * even before onSizeChanged runs.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int minimumWidth = getSuggestedMinimumWidth();
		final int minimumHeight = getSuggestedMinimumHeight();
		// For AT_MOST, resolveMeasured takes the larger of the limit and the minimum, so a
		// wrap_content view fills the space on offer.
		int viewWidth = resolveMeasured(widthMeasureSpec, minimumWidth);
		int viewHeight = resolveMeasured(heightMeasureSpec, minimumHeight);
		mViewWidth = viewWidth;
		mViewHeight = viewHeight;
		setMeasuredDimension(viewWidth, viewHeight);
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
	 * Ring layout from the edge inwards: a 2 px outer ring, a ring w wide, the sector ring, a
	 * split ring w wide, then the centre disk. Example, radius 200: w = 10 and mCircle = 200 - 2 -
	 * 10 - 10 = 178. The sector ring is then 106.8 wide and the disk radius is 71.2.
	 */
	private void resolvePieSize() {
		mPieSize = Math.min(mViewWidth, mViewHeight);
		mPieRadius = mPieSize / 2;
		centerPoint = new Point(mViewWidth / 2, mViewHeight / 2);

		oval.left = (mViewWidth / 2) - mPieRadius;
		oval.top = (mViewHeight / 2) - mPieRadius;
		oval.right = oval.left + mPieRadius * 2;
		oval.bottom = oval.top + mPieRadius * 2;
		//外围圆环宽度是半径的0.05  2条圆环一样
		outerInnerCircleWidth = Double.valueOf(mPieRadius * 0.05).intValue();
		innerSplitCircleWidth = outerInnerCircleWidth;
		// The part of the radius left for the sector ring and the centre disk, split 6:4 below.
		float mCircle = mPieRadius - outerCircleWidth- outerInnerCircleWidth
				- innerSplitCircleWidth;
		//ChunkCircle 与 centerData比例 6：4
		fourChunkCircleWidth = mCircle * 0.6f;
		centerDataCircelWidth = mCircle * 0.4f;
		// Scales the sector ring plus one thin ring by sin 45°. Radius 200 gives (106.8 + 10) *
		// 0.7071 ≈ 82.6, truncated to 82 wide; the height is 82 * 0.618 ≈ 50.
		iconMaxWidth = Double.valueOf(
				(fourChunkCircleWidth + outerInnerCircleWidth)
						* Math.sin(Math.toRadians(45))).intValue();
		iconMaxHieght = Float.valueOf(iconMaxWidth * 0.618f).intValue();

		// Paint strokes are centred on the drawn radius, so onDraw draws each ring at its inner
		// edge plus half its width.
		outerCirclePaint.setStrokeWidth(outerCircleWidth);
		outerInnerCirclePaint.setStrokeWidth(outerInnerCircleWidth);
		fourChunkCirclePaint.setStrokeWidth(fourChunkCircleWidth);
		innerSplitCirclePaint.setStrokeWidth(innerSplitCircleWidth);
		centerDataCircelPaint.setStrokeWidth(centerDataCircelWidth);
	}

	/**
	 * Draw order matters. First come the outer rings and the sector ring, then filled wedges, then
	 * icons and captions. The split ring and centre disk follow, painted over the middle of any
	 * wedge. Last come the separator lines and the centre text.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Skipped in the layout editor; in the editor only super.onDraw runs.
		if (!isInEditMode()) {
			// 最先画全局控件 视图
			LogManager.v(TAG, "  onDraw  completeModelList:"+completeModelList.size());
			// 外围圆环
			canvas.drawCircle(centerPoint.x, centerPoint.y,
					mPieRadius - outerCirclePaint.getStrokeWidth() / 2,
					outerCirclePaint);

			// 第二层
			canvas.drawCircle(
					centerPoint.x,
					centerPoint.y,
					mPieRadius
							- (outerCircleWidth + outerInnerCirclePaint
									.getStrokeWidth() / 2),
					outerInnerCirclePaint);
			
			// ChunkCirle
			canvas.drawCircle(centerPoint.x,
					centerPoint.y,
					mPieRadius
							- (outerCircleWidth + outerInnerCircleWidth
									+ fourChunkCirclePaint.getStrokeWidth() / 2),
					fourChunkCirclePaint);

			
			// 设置默认的Icon和文字颜色
			initIconAndTextColor();

			// Android arcs start at -90° (straight up) and sweep clockwise, so Model k fills -90 +
			// 72*(k-1) to -18 + 72*(k-1); for example, THREE covers 54° to 126°, the bottom
			// sector.
			if (completeModelList != null && !completeModelList.isEmpty()) {
				if (completeModelList.contains(Model.ONE)) {
					canvas.drawArc(oval, -90.0f, 72.0f, true, completeArcPaint);
					icon_one = btn_icons_done_id[0];
					titlecolor_one = "#ffffff";
				}
				if (completeModelList.contains(Model.TWO)) {
					canvas.drawArc(oval, -90f + 72f, 72.0f, true, completeArcPaint);
					icon_two = btn_icons_done_id[1];
					titlecolor_two = "#ffffff";
				}
				if (completeModelList.contains(Model.THREE)) {
					canvas.drawArc(oval, -90f + 72f * 2, 72.0f, true, completeArcPaint);
					icon_three = btn_icons_done_id[2];
					titlecolor_three = "#ffffff";
				}
				if (completeModelList.contains(Model.FOUR)) {
					canvas.drawArc(oval, -90f + 72f * 3, 72.0f, true, completeArcPaint);
					icon_four = btn_icons_done_id[3];
					titlecolor_four = "#ffffff";
				}
				if (completeModelList.contains(Model.FIVE)) {
					canvas.drawArc(oval, -90f + 72f * 4, 72.0f, true, completeArcPaint);
					icon_five = btn_icons_done_id[4];
					titlecolor_five = "#ffffff";
				}
				completeModelList.size();
			}
			//按下渲染
			if(null != touchModel ){
				// Drawn after the completed wedges with the same colour and done icon, so a
				// pressed sector looks like a completed one.
				if(touchModel == Model.ONE){
					canvas.drawArc(oval, -90.0f, 72.0f, true, pressArcPaint);
					icon_one = btn_icons_done_id[0];
					titlecolor_one = "#ffffff";
				}else if(touchModel == Model.TWO){
					canvas.drawArc(oval, -90f + 72f, 72.0f, true, pressArcPaint);
					icon_two = btn_icons_done_id[1];
					titlecolor_two = "#ffffff";
				}else if(touchModel == Model.THREE){
					canvas.drawArc(oval, -90f + 72f * 2, 72.0f, true, pressArcPaint);
					icon_three = btn_icons_done_id[2];
					titlecolor_three = "#ffffff";
				}else if(touchModel == Model.FOUR){
					canvas.drawArc(oval, -90f + 72f * 3, 72.0f, true, pressArcPaint);
					icon_four = btn_icons_done_id[3];
					titlecolor_four = "#ffffff";
				}else if(touchModel == Model.FIVE){
					canvas.drawArc(oval, -90f + 72f * 4, 72.0f, true, pressArcPaint);
					icon_five = btn_icons_done_id[4];
					titlecolor_five = "#ffffff";
				}
			}
			
			// Each icon is centred on a point at its sector's middle angle (54°, -18°, -90°, -162°
			// and 126°, counter-clockwise from the right). Its caption is drawn under it.
			Bitmap bitmap;
			float left, top,turn;
			float iconTitleX,iconTitleY;

			//1:取值转化成图片 2:取出Icon中心坐标 3:中心坐标减去半个宽高 4:draw 
			// 第一   右上 54 度
			bitmap = ImageViewKit.shrinkBitmap(icon_one,
					iconMaxWidth, iconMaxHieght);
			 // Outer edge of the sector ring measured from the centre. Radius 200 gives 71.2 + 10
			 // + 106.8 = 188. So icons ONE and FIVE sit at 141 and the other three at about 131.6.
			 turn = centerDataCircelWidth + innerSplitCircleWidth
			+ fourChunkCircleWidth;
			 // Screen y grows downwards, so points above the centre subtract the sine term.
			 left = centerPoint.x 
					+ Double.valueOf(3*turn/4 * Math.cos(Math
					.toRadians(54))).floatValue()
					- bitmap.getWidth() / 2;
			 top = centerPoint.y - Double.valueOf(3*turn/4 * Math
					.sin(Math.toRadians(54))).floatValue()
					- bitmap.getHeight() / 2;
			canvas.drawBitmap(bitmap, left,
					top, iconPaint);
			
			// draw iconTitle 
			// 标题画在icon下方
			 iconTitleX = left- getScalePx(10);
			 // getFontAscent is positive, so this baseline puts the top of the caption
			 // iconAndTitlePading below the bottom of the icon.
			 iconTitleY = bitmap.getHeight()+top +getFontAscent(iconTitlePaint)+iconAndTitlePading;
			iconTitlePaint.setColor(Color.parseColor(titlecolor_one));
			canvas.drawText(btn_txts[0], iconTitleX, iconTitleY, iconTitlePaint);
			
			//第二   右下
			bitmap = ImageViewKit.shrinkBitmap(icon_two,
					iconMaxWidth, iconMaxHieght);
			// 18° below the horizontal is the middle of sector TWO, which spans -54° to 18°.
			left = centerPoint.x + Double.valueOf(
					turn * 0.7 * Math.cos(Math.toRadians(18))).floatValue()
					- bitmap.getWidth() / 2;
			top = centerPoint.y + Double.valueOf(
					turn * 0.7 * Math.sin(Math.toRadians(18))).floatValue()
					- bitmap.getHeight() / 2;
			canvas.drawBitmap(bitmap, left,
					top, iconPaint);
			// draw iconTitle 
			iconTitleX = left;
			iconTitleY = bitmap.getHeight()+top+getFontAscent(iconTitlePaint)+iconAndTitlePading ;
			iconTitlePaint.setColor(Color.parseColor(titlecolor_two));
			canvas.drawText(btn_txts[1], iconTitleX, iconTitleY, iconTitlePaint);
			
			// 第三   正下方
			bitmap = ImageViewKit.shrinkBitmap(icon_three,
					iconMaxWidth, iconMaxHieght);
			left = centerPoint.x - bitmap.getWidth() / 2;
			// Straight below the centre, the middle of sector THREE.
			top = centerPoint.y + 0.7f*turn - bitmap.getHeight() / 2;
			canvas.drawBitmap(bitmap, left,
					top, iconPaint);

			// draw iconTitle
			 iconTitleX = left-getScalePx(10);
			 iconTitleY = bitmap.getHeight()+top+getFontAscent(iconTitlePaint)+iconAndTitlePading;
			iconTitlePaint.setColor(Color.parseColor(titlecolor_three));
			canvas.drawText(btn_txts[2], iconTitleX, iconTitleY, iconTitlePaint);
			
			// 第四   左下
			bitmap = ImageViewKit.shrinkBitmap(icon_four,
					iconMaxWidth, iconMaxHieght);
			left = centerPoint.x - Double.valueOf(
					turn * 0.7 * Math.cos(Math.toRadians(18))).floatValue()
					- bitmap.getWidth() / 2;
			top = centerPoint.y + Double.valueOf(
					turn * 0.7 * Math.sin(Math.toRadians(18))).floatValue()
					- bitmap.getHeight() / 2;
			canvas.drawBitmap(bitmap, left,
					top, iconPaint);

			// draw iconTitle
			 iconTitleX = left-getScalePx(5);
			 iconTitleY = bitmap.getHeight()+top+getFontAscent(iconTitlePaint)+iconAndTitlePading;
			iconTitlePaint.setColor(Color.parseColor(titlecolor_four));
			canvas.drawText(btn_txts[3], iconTitleX, iconTitleY, iconTitlePaint);
			
			
			// 第五   左上
			bitmap = ImageViewKit.shrinkBitmap(icon_five,
					iconMaxWidth, iconMaxHieght);
			left = centerPoint.x - Double.valueOf(
					3*turn/4 * Math.cos(Math
					.toRadians(54))).floatValue() - bitmap.getWidth() / 2;
			top = centerPoint.y
					- Double.valueOf(
					3*turn/4* Math
					.sin(Math.toRadians(54))).floatValue()
					- bitmap.getHeight() / 2;
			canvas.drawBitmap(bitmap, left,
					top, iconPaint);

			// draw iconTitle
			 iconTitleX = left -getScalePx(5);
			 iconTitleY = bitmap.getHeight()+top+getFontAscent(iconTitlePaint)+iconAndTitlePading;
			iconTitlePaint.setColor(Color.parseColor(titlecolor_five));
			canvas.drawText(btn_txts[4], iconTitleX, iconTitleY, iconTitlePaint);

			// 第三层分割圆
			canvas.drawCircle(
					centerPoint.x,
					centerPoint.y,
					mPieRadius
							- (outerCircleWidth + outerInnerCircleWidth
									+ fourChunkCircleWidth + innerSplitCirclePaint
									.getStrokeWidth() / 2), innerSplitCirclePaint);

			// 画中心数据圆
			canvas.drawCircle(centerPoint.x, centerPoint.y,
					centerDataCircelPaint.getStrokeWidth(),
					centerDataCircelPaint);

			
			
			// Example, sector ring 106.8: the line length is truncated to 74. The gap is 71.2 + 10
			// + (106.8 - 74) / 2 = 97.6, so each line runs from radius 97.6 to 171.6.
			int chunkSplitLength  = Float.valueOf(fourChunkCircleWidth*chunkSplitWidth).intValue();
			float emptyMiddleLength = centerDataCircelWidth+innerSplitCircleWidth + ((fourChunkCircleWidth - chunkSplitLength)/2) ;
			
			float startX,startY,stopX,stopY;
			// Five lines on the sector borders, counter-clockwise from the right: 18° (ONE/TWO),
			// -54° (TWO/THREE), -126° (THREE/FOUR), 162° (FOUR/FIVE) and 90° (FIVE/ONE), matching
			// the angle ranges in onTouchEvent.
			startX = centerPoint.x
							+ Double.valueOf(
									emptyMiddleLength
											* Math.cos(Math
													.toRadians(18))).floatValue();
			startY = centerPoint.y
							- Double.valueOf(
									emptyMiddleLength
											* Math.sin(Math
													.toRadians(18))).floatValue();
			stopX = centerPoint.x
							+ Double.valueOf(
									(emptyMiddleLength+chunkSplitLength)
											* Math.cos(Math
													.toRadians(18))).floatValue();
			stopY = centerPoint.y
							- Double.valueOf(
									(emptyMiddleLength+chunkSplitLength)
									* Math.sin(Math
											.toRadians(18))).floatValue();
			canvas.drawLine(startX, startY, stopX, stopY, chunkSplitPaint);
			
			// sin 36 for x and cos 36 for y below the centre give the -54° direction.
			startX = centerPoint.x
			+ Double.valueOf(
					emptyMiddleLength
					* Math.sin(Math
							.toRadians(36))).floatValue();
			startY = centerPoint.y
			+ Double.valueOf(
					emptyMiddleLength
					* Math.cos(Math
							.toRadians(36))).floatValue();
			stopX = centerPoint.x
			+ Double.valueOf(
					(emptyMiddleLength+chunkSplitLength)
					* Math.sin(Math
							.toRadians(36))).floatValue();
			stopY = centerPoint.y
			+ Double.valueOf(
					(emptyMiddleLength+chunkSplitLength)
			* Math.cos(Math
					.toRadians(36))).floatValue();
			canvas.drawLine(startX, startY, stopX, stopY, chunkSplitPaint);

			startX = centerPoint.x
			- Double.valueOf(
					emptyMiddleLength
					* Math.sin(Math
							.toRadians(36))).floatValue();
			startY = centerPoint.y
			+ Double.valueOf(
					emptyMiddleLength
			* Math.cos(Math
					.toRadians(36))).floatValue();
			stopX = centerPoint.x
			- Double.valueOf(
					(emptyMiddleLength+chunkSplitLength)
			* Math.sin(Math
					.toRadians(36))).floatValue();
			stopY = centerPoint.y
			+ Double.valueOf(
					(emptyMiddleLength+chunkSplitLength)
			* Math.cos(Math
					.toRadians(36))).floatValue();
			canvas.drawLine(startX, startY, stopX, stopY, chunkSplitPaint);
			
			startX = centerPoint.x
			- Double.valueOf(
					emptyMiddleLength
											* Math.cos(Math
													.toRadians(18))).floatValue();
			startY = centerPoint.y
			- Double.valueOf(
					emptyMiddleLength
											* Math.sin(Math
													.toRadians(18))).floatValue();
			stopX =	centerPoint.x
			- Double.valueOf(
					(emptyMiddleLength+chunkSplitLength)
									* Math.cos(Math
											.toRadians(18))).floatValue();
			stopY = centerPoint.y
			- Double.valueOf(
					(emptyMiddleLength+chunkSplitLength)
			* Math.sin(Math
					.toRadians(18))).floatValue();
			canvas.drawLine(startX, startY, stopX, stopY, chunkSplitPaint);
			
			// The 90° border, straight up between FIVE and ONE.
			startX = centerPoint.x;
			startY = centerPoint.y
			- (emptyMiddleLength);
			stopX = centerPoint.x;
			stopY = (centerPoint.y
			- (emptyMiddleLength+chunkSplitLength));
			
			canvas.drawLine(startX, startY, stopX, stopY, chunkSplitPaint);
			
			
			
			// 中心文字资料完整度
			float dataValueWidth = getFontlength(dataTitlePaint, dataTitle);
			// The title is centred across and its baseline sits its descent plus 20 px above the
			// centre, so it ends just over the middle.
			startX = centerPoint.x - dataValueWidth / 2;
			startY = centerPoint.y - getFontDescent(dataTitlePaint) - 20;
			canvas.drawText(dataTitle, startX, startY, dataTitlePaint);

			// 中心文字百分比
			dataValueWidth = getFontlength(dataPercentPaint, dataPercent);
			startX = centerPoint.x - dataValueWidth / 2;
			// A baseline at the centre plus the ascent puts the top of the digits at about the
			// centre line.
			startY = centerPoint.y + getFontAscent(dataPercentPaint);
			canvas.drawText(dataPercent, startX, startY, dataPercentPaint);

			// draw %
			startX = centerPoint.x + dataValueWidth / 2 + 5;
			// The percent sign uses the digits' baseline and starts 5 px to their right; it is
			// drawn in the smaller percentPaint.
			startY = centerPoint.y + getFontAscent(dataPercentPaint);
			canvas.drawText(percent, startX, startY, percentPaint);

		}

	}

	/**
	 * Only touches in the sector ring count: a distance from the centre between the disk plus the
	 * split ring and the outer edge of the sector ring. With radius 200 that is 81.2 to 188.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = false;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float distanceR = distanceCenterPoint(event.getX(), event.getY());
			// Outside the ring, false is returned for ACTION_DOWN, and Android then sends no later
			// events of that gesture here.
			if (distanceR >= centerDataCircelWidth+innerSplitCircleWidth
					&& distanceR <= centerDataCircelWidth+innerSplitCircleWidth
							+ fourChunkCircleWidth) {
				// 角度以正右为0度，逆时针为正
				double radians = withCenterPointRadians(event);
				// Angles come from withCenterPointRadians in degrees, counter-clockwise from the
				// right, in the range -180 to 180. FOUR is the one range that wraps past ±180.
				if ((radians >= 162 && radians < 180)
						|| (radians >= -180 && radians < -126)) {
					touchModel = Model.FOUR;
				} else if (radians >= -54 && radians < 18) {
					touchModel = Model.TWO;
				} else if (radians >= 18 && radians < 90) {
					touchModel = Model.ONE;
				} else if (radians >= -126 && radians < -54) {
					touchModel = Model.THREE;
				} else if (radians >= 90 && radians < 162) {
					touchModel = Model.FIVE;
				}
				invalidate();

				consumed = true;
			} else {
				consumed = false;
			}

		} else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
			// On cancel the highlight is cleared without calling the listener.
			if (touchModel != null) {
				touchModel = null;
				invalidate();
			}
		} else if (MotionEvent.ACTION_MOVE == event.getAction()) {
			// Dragging out of the ring drops the pressed sector, so a later ACTION_UP has no
			// sector to report.
			float distanceR = distanceCenterPoint(event.getX(), event.getY());
			boolean isBetween = distanceR >= centerDataCircelWidth+innerSplitCircleWidth
					&& distanceR <= centerDataCircelWidth+innerSplitCircleWidth
							+ fourChunkCircleWidth;

			// Redraws only when a highlight was showing.
			if (!isBetween && touchModel != null) {
				touchModel = null;
				invalidate();
			}

		} else if (MotionEvent.ACTION_UP == event.getAction()) {

			float distanceR = distanceCenterPoint(event.getX(), event.getY());
			if (distanceR >= centerDataCircelWidth+innerSplitCircleWidth
					&& distanceR <= centerDataCircelWidth+innerSplitCircleWidth
							+ fourChunkCircleWidth) {

				// The sector reported is the one stored at ACTION_DOWN, not the one under the
				// finger at ACTION_UP.
				if (touchModel != null && mPieChartClickListener != null) {
					if (touchModel == Model.FOUR) {
						mPieChartClickListener.onPieClick(Model.FOUR);
					} else if (touchModel == Model.ONE) {
						mPieChartClickListener.onPieClick(Model.ONE);

					} else if (touchModel == Model.THREE) {
						mPieChartClickListener.onPieClick(Model.THREE);
					} else if (touchModel == Model.TWO) {
						mPieChartClickListener.onPieClick(Model.TWO);
					} else if (touchModel == Model.FIVE) {
						mPieChartClickListener.onPieClick(Model.FIVE);
					}
				}
				// Inside the ring the highlight is cleared whether or not a listener is set.
				touchModel = null;
				invalidate();

			}

		}
		// Only ACTION_DOWN returns this view's own result; all other actions return what
		// View.onTouchEvent returns.
		return event.getAction() == MotionEvent.ACTION_DOWN ? consumed : super.onTouchEvent(event);
	}

	public void setOnPieChartClickListener(
			PieChartClickListener mPieChartClickListener) {
		this.mPieChartClickListener = mPieChartClickListener;
	}

	/**
	 * Plain Euclidean distance from the touch to the centre; squaring makes the abs calls have no
	 * effect on the result.
	 */
	private float distanceCenterPoint(float x, float y) {
		float distanceX = Math.abs(centerPoint.x - x);
		float distanceY = Math.abs(centerPoint.y - y);
		Double distanceR = Math.pow(
				(Math.pow(distanceX, 2) + (Math.pow(distanceY, 2))), 0.5);
		return distanceR.floatValue();
	}

	/**
	 * 完成资料完整读
	 * @param modelList
	 * @param percent
	 */
	public void setCompletePie(List<Model> modelList,String percent){
		// Also replaces the centre number text; the change shows on the redraw that invalidate
		// requests.
		completeModelList = modelList;
		LogManager.v(TAG, "  setCompletePie  completeModelList:"+completeModelList.size());
		dataPercent = percent;
		
		invalidate();
	}
	
	/**
	 * Despite the name, this returns degrees. y is flipped so that up is positive. Example: a
	 * touch 10 px right of the centre and 10 px above it gives 45, which is in sector ONE.
	 */
	private double withCenterPointRadians(MotionEvent event) {
		float distanceX = event.getX() - centerPoint.x;
		float distanceY = centerPoint.y - event.getY();
		double radians = Math.atan2(distanceY, distanceX) * 180 / Math.PI;
		return radians;
	}

	/**
	 * UNSPECIFIED uses the suggested minimum, AT_MOST uses the larger of limit and minimum, and
	 * EXACTLY uses the given size.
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
	 * Scales design pixels by screen width: width/480 in portrait and width/800 in landscape. It
	 * adds 0.5 and never returns less than 1. Example: a 1080-wide portrait screen and 14 give
	 * 2.25 * 14 + 0.5 = 32.
	 */
	private float getScalePx(float px) {
		if (dm == null) {
			dm = getContext().getResources().getDisplayMetrics();
		}
		float value;
		// The orientation test uses the display metrics, not this view's size, and the metrics are
		// cached after the first call.
		if (dm.heightPixels > dm.widthPixels) {
			value = (dm.widthPixels / 480.0f) * px + 0.5f;
		} else {
			value = (dm.widthPixels / 800.0f) * px + 0.5f;
		}
		if (value < 1.0f) {
			value = 1;
		}
		return value;
	}

	/**
	 * 获取文字长度
	 * 
	 * @param paint
	 * @param str
	 * @return
	 */
	public static float getFontlength(Paint paint, String str) {
		// Width of the text when drawn with this paint; used to centre the text across.
		return paint.measureText(str);
	}

	/**
	 * 获取文字出现的高度 上
	 */
	public static float getFontAscent(Paint paint) {
		FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative above the baseline, so negating it gives the height above the
		// baseline as a positive value.
		return -fm.ascent;
	}

	/**
	 * 获取文字出现的高度 下
	 */
	public static float getFontDescent(Paint paint) {
		FontMetrics fm = paint.getFontMetrics();
		// Height below the baseline, already positive.
		return fm.descent;
	}
}
