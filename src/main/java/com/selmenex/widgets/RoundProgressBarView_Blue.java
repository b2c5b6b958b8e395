/*
 * Animates a circular progress ring from 0 up to a target percentage, with the number and two
 * caption lines drawn inside it. setMaxAngel resets the count and asks for a redraw. While flag is
 * set, each onDraw posts runnable, which sends message 0 to handler to add one to arcAngle and
 * asks for another redraw. The ring therefore grows one step per frame until handler clamps
 * arcAngle to maxAngel and clears flag. Text sizes are scaled by the screen width relative to a
 * 480px base, and the radius is a sixth of the screen width.
 */
package com.selmenex.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.selmenex.universityloan.R;

import java.math.BigDecimal;

public class RoundProgressBarView_Blue extends View {

	private final int TOPY = 0;
	private int screenW = 480;// 手机屏幕的宽
	private Bitmap bitmapBg; // 底部背景
	/**
	 * Only the height of the background bitmap is used. bgH, which is 30px less, places the centre
	 * of the ring at bgH/2 and sets the text positions.
	 */
	private int bgH;// 底部图片高
	private int radius = 80;// 圆圈半径
	private boolean flag = true;// 状态标识

	private int pointAgele = 90;// 坐标点角度
	private int arcAngle = 0;// 圆弧的角度
	/**
	 * This is the target for arcAngle. arcAngle is shown with a % sign and sweeps 3.6 degrees per
	 * unit, so 100 closes the ring.
	 */
	private int maxAngel;
	private double scale = 1;// 比例
	// 字体大小
	private float tvSize35 = 40;
	private float tvSize25 = 20;
	private Context context;

	public RoundProgressBarView_Blue(Context context) {
		this(context, null);
	}

	public RoundProgressBarView_Blue(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBarView_Blue(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.context = context;
		setWillNotDraw(false);
		bitmapBg = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.bg_borrowinfo);
		bgH = bitmapBg.getHeight() - 30;

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenW = wm.getDefaultDisplay().getWidth();

		// 计算比例
		BigDecimal big_w = new BigDecimal(screenW);
		// The scale is the screen width over 480, truncated to two decimals. For example, 1080
		// gives 2.25 and 720 gives 1.5, so tvSize35 becomes 40*2.25 = 90 on a 1080px screen.
		BigDecimal big_result = big_w.divide(new BigDecimal("480"), 2, BigDecimal.ROUND_DOWN);
		scale = Double.parseDouble(big_result.toString());
		// 字体大小计算
		tvSize35 = (float) (tvSize35 * scale);
		tvSize25 = (float) (tvSize25 * scale);
		// For example, a 1080px screen gives a radius of 180px, so the ring spans a third of the
		// width.
		radius = screenW / 6;
	}

	public int getMaxAngel() {
		return maxAngel;
	}

	public synchronized void setMaxAngel(int maxAngel) {
		this.maxAngel = maxAngel;
		// A new target restarts the animation from 0 only when it differs from the current count.
		// Setting the value the count already has changes nothing else.
		if (arcAngle != this.maxAngel) {
			flag = true;
			arcAngle = 0;
			postInvalidate();
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 画圆圈底色
		Paint paint_bg = new Paint();
		paint_bg.setColor(getResources().getColor(R.color.tv_color_66));
		paint_bg.setStyle(Paint.Style.STROKE);
		paint_bg.setStrokeWidth(10);
		paint_bg.setAntiAlias(true);
		canvas.drawCircle(screenW / 2, bgH / 2, radius, paint_bg);

		// 画圆弧、进度、字体
		myDraw(canvas);

		// While flag is set, each frame schedules the next step. postAtTime with an uptime of 1 ms
		// is already in the past, so runnable runs as soon as the handler's looper reaches it.
		if (flag) {
			handler.postAtTime(runnable, 1);
		} else {
			handler.removeCallbacks(runnable);
		}
	}

	private void myDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.STROKE);
		/**
		 * 绘制圆弧
		 */
		// 定义的圆弧的形状和大小的界限
		RectF oval = new RectF(screenW / 2 - radius, bgH / 2 - radius, screenW / 2 + radius, bgH / 2 + radius);//以此为基准。绘制圆弧
		paint.setStrokeWidth(10);
		paint.setColor(getResources().getColor(R.color.blue));
		// 圆弧的进度
		canvas.drawArc(oval, 0, 3.6f * arcAngle, false, paint);

		Paint paintTv = new Paint();
		paintTv.setAntiAlias(true);
		paintTv.setTextSize(tvSize35);
		paintTv.setColor(getResources().getColor(R.color.blue));
		paintTv.setTextAlign(Paint.Align.CENTER);
		paintTv.setStyle(Paint.Style.STROKE);
		/**
		 * 进度
		 */
		String drawText = arcAngle / 1 + "";
		// 文字高度
		float textHeight = -paintTv.ascent() + paintTv.descent();
		// 画在圆中间
		canvas.drawText(drawText + "%", screenW / 2, TOPY + bgH / 4 + textHeight, paintTv);

		paintTv.setTextSize(tvSize25);
		String info = "借款信息";
		paintTv.measureText(info);
		float textHeight_info = -paintTv.ascent() + paintTv.descent();
		canvas.drawText(info, screenW / 2, TOPY + bgH / 2 + textHeight_info, paintTv);

		String finish = "完成度";
		canvas.drawText(finish, screenW / 2, TOPY + bgH / 2 + 2 * textHeight_info, paintTv);

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// pointAgele wraps from 359 back to 0, while arcAngle climbs by one per step.
					pointAgele++;
					arcAngle++;
					if (pointAgele >= 360) {
						pointAgele = 0;
					}
					// Clamping and clearing flag ends the loop, because the next onDraw removes
					// runnable instead of posting it. With a target of 0, the first step goes to 1
					// and is clamped back to 0.
					if (arcAngle >= maxAngel) {
						arcAngle = maxAngel;
						flag = false;
					}
					break;
			}
		}

	};

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// The count changes through handler, and the redraw is requested separately.
			// postInvalidate may be called from any thread.
			handler.sendEmptyMessage(0);
			postInvalidate();
		}
	};
}
