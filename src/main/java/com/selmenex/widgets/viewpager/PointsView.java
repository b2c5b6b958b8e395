/*
 * Draws a centred row of count dots, where the dot at index is full size and opaque white and the
 * others are smaller and half-transparent.
 */
package com.selmenex.widgets.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的圆点指示器
 */
public class PointsView extends View {

	private int count;
	private int index;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PointsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public void setIndex(int index) {
		this.index = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 2f;
		float step = radius * 3;
		// With height 20, width 200 and three dots, the radius is 10, the step 30 and the start
		// 70, giving centres at 70, 100 and 130.
		float start = (getWidth() - step * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			// An index outside 0 to count - 1 highlights no dot.
			paint.setColor(i == index ? Color.WHITE : 0x80FFFFFF);
			canvas.drawCircle(start + i * step, radius, i == index ? radius : radius * 0.7f, paint);
		}
	}
}
