/*
 * Draws a rounded horizontal progress bar near the bottom of a view as wide as the screen. An
 * optional text label sits in a rounded bubble above the end of the fill, with a small triangle
 * pointing down to it. setProgress stores the label and the fraction, then invalidates. onMeasure
 * sets the sizes and the bar length that onDraw uses, so drawing depends on measurement having run
 * first. init creates all Paint, Rect, RectF and Path objects once, and every draw reuses them.
 */
package com.selmenex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selmenex.universityloan.R;

public class MyProgressBar extends View {
	private Paint progressBgPaint;
	private Paint progressPaint;
	private Paint txtPaint;// 文字画笔
	private Paint txtBgPaint;// 文字气泡背景画笔
	private RectF rectF;
	private Path path;
	private Rect rect;
	/**
	 * This is the fraction of the bar to fill. onDraw multiplies it by progressAll without
	 * clamping, so callers keep it between 0 and 1.
	 */
	private float progress = 0f;// 当前进度
	private String txt = "";// 文字
	private float txtStart;// 文字起始位置
	/**
	 * onMeasure sets these: width is the screen width, height is a fixed 70dp, and progressAll is
	 * the bar length left between the two side margins.
	 */
	private int width, height, progressAll;// 屏幕宽高，进度条总长度
	//单位px
	private int sideWidth;// 进度条左右边距
	private int paddingBottom;// 进度条下边距
	private int paddingTxt;//文字左右内边距
	private int barHeight;// 进度条高度
	
	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		progressBgPaint = new Paint();
		progressBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		progressBgPaint.setAntiAlias(true);
		progressBgPaint.setStrokeWidth(10);
		progressBgPaint.setColor(getResources().getColor(R.color.bg_progress_bar));
		progressPaint = new Paint();
		progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeWidth(10);
		progressPaint.setColor(getResources().getColor(R.color.progress_bar));
		txtPaint = new Paint();
		txtPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		txtPaint.setAntiAlias(true);
		txtPaint.setTextSize(40);
		txtPaint.setFakeBoldText(true);
		txtPaint.setColor(Color.WHITE);
		txtBgPaint = new Paint();
		txtBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		txtBgPaint.setAntiAlias(true);
		txtBgPaint.setStrokeWidth(5);
		txtBgPaint.setColor(getResources().getColor(R.color.progress_bar));
		sideWidth = dpToPx(getContext(), 40);
		paddingBottom = dpToPx(getContext(),  20);
		paddingTxt = dpToPx(getContext(),  10);
		rect = new Rect();
		rectF = new RectF();
		path = new Path();
		// The bar is a quarter of the bottom margin thick. For example, 20dp at density 3 is 60px,
		// which gives 15px.
		barHeight = paddingBottom / 4;
	}

	// dp 转 px
	public static int dpToPx(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 15dp at density
		// 1.5 is 22.5 + 0.5 = 23, and 40dp gives 60.5, which is cast to 60.
		return (int) (dp * scale + 0.5f);
	}

	// px 转 dp
	public static int PxToDp(Context context, int px) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}

	/**
	 * 设置进度
	 * @param txt 文字
	 * @param progress 当前进度 比例【0~1】
	 */
	public void setProgress(String txt, float progress) {
		this.txt = txt;
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The width ignores the measure specs and always takes the full screen width. For example,
		// 1080px at density 3 gives sideWidth 120 and progressAll = 1080 - 2*120 = 840.
		width = getContext().getResources().getDisplayMetrics().widthPixels;
		height = dpToPx(getContext(), 70);
		progressAll = width - sideWidth * 2;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 进度条背景
		rectF.bottom = height - paddingBottom + barHeight;
		// The bar is barHeight tall, with its top paddingBottom above the view bottom. With height
		// 210, paddingBottom 60 and barHeight 15, it spans y 150 to 165.
		rectF.top = height - paddingBottom;
		rectF.left = sideWidth;
		rectF.right = width - sideWidth;
		canvas.drawRoundRect(rectF, barHeight / 2, barHeight / 2, progressBgPaint);
		// 进度条内容部分
		rectF.bottom = height - paddingBottom + barHeight;
		rectF.top = height - paddingBottom;
		rectF.left = sideWidth;
		// The right edge of the fill scales with progress. For example, 0.5 gives 120 + 840*0.5 =
		// 540, and progress 0 gives a rect of zero width.
		rectF.right = sideWidth + progressAll * progress;
		canvas.drawRoundRect(rectF, barHeight / 2, barHeight / 2, progressPaint);
			
		// 文字
		if(txt.length() != 0) {
			txtPaint.getTextBounds(txt, 0, txt.length(), rect);
			// The label is centred on the end of the fill, then clamped so the bubble (the text
			// plus half of paddingTxt on each side) stays between the side margins.
			txtStart = sideWidth + progressAll * progress - rect.width()/2;
			if(txtStart - paddingTxt/2 < sideWidth){
				txtStart = sideWidth + paddingTxt/2;
			}
			if(txtStart + rect.width() + paddingTxt/2 > width - sideWidth){
				txtStart = width - sideWidth - paddingTxt/2 - rect.width();
			}
			// The bubble's bottom sits paddingTxt above the bar, and the bubble is paddingTxt
			// taller than the text bounds.
			rectF.bottom = height - paddingBottom - paddingTxt;
			rectF.top = height - paddingBottom - paddingTxt - paddingTxt - rect.height();
			rectF.left = txtStart - paddingTxt/2;
			rectF.right = txtStart + paddingTxt/2 + rect.width();
			
			canvas.drawRoundRect(rectF, 5, 5, txtBgPaint);
			
			path.reset();
			// The triangle's tip starts 4px above the bar at the end of the fill. Its base lies
			// paddingTxt up and is 2*(paddingTxt/3) wide. Near the right end, the right base
			// corner moves to the bubble's right edge so the pointer stays joined to the bubble.
			path.moveTo(sideWidth + progressAll * progress,height - paddingBottom - 4);
			path.lineTo(sideWidth + progressAll * progress - paddingTxt/3,height - paddingBottom - paddingTxt);
			if(sideWidth + progressAll * progress + paddingTxt/3 < width - sideWidth){
				path.lineTo(sideWidth + progressAll * progress +paddingTxt/3,height - paddingBottom - paddingTxt);
			}else{
				path.lineTo(txtStart + rect.width() + paddingTxt/2,height - paddingBottom - paddingTxt);
			}
			path.close();
			canvas.drawPath(path, txtBgPaint);
			
			// The text baseline sits half of paddingTxt above the bubble's bottom edge.
			canvas.drawText(txt, txtStart, height - paddingBottom - paddingTxt - paddingTxt/2, txtPaint);
			super.onDraw(canvas);
		}
	}
}
