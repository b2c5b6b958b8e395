/*
 * A custom cell view that inflates calendar_cell directly into itself, so the inflated children
 * become its own children. It keeps references to the date label and the receive-flag image so
 * callers can fill them in. Every constructor calls initView, which inflates only while mainView
 * is still null.
 */
package com.selmenex.widgets.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenex.universityloan.R;

public class CalendarCellView extends RelativeLayout {
	private View mainView;
	private TextView tvCellDate;
	private ImageView imgReceiveFlag;

	public CalendarCellView(Context context) {
		super(context);
		initView();
	}

	public CalendarCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CalendarCellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		if (mainView == null) {
			synchronized (CalendarCellView.class) {
				if (mainView == null) {
					// With attachToRoot set to true, inflate returns the root it attached to, so
					// mainView ends up pointing at this view itself.
					mainView = LayoutInflater.from(getContext()).inflate(
							R.layout.calendar_cell, this, true);
					tvCellDate = (TextView) mainView
							.findViewById(R.id.tv_calender_date_cell);
					imgReceiveFlag = (ImageView) mainView
							.findViewById(R.id.img_receive_flag);
				}
			}
		}
	}

	public TextView getTvCellDate() {
		return tvCellDate;
	}

	/**
	 * The setters replace only the held references; the inflated layout and the child shown on
	 * screen stay unchanged.
	 */
	public void setTvCellDate(TextView tvCellDate) {
		this.tvCellDate = tvCellDate;
	}

	public ImageView getImgReceiveFlag() {
		return imgReceiveFlag;
	}

	public void setImgReceiveFlag(ImageView imgReceiveFlag) {
		this.imgReceiveFlag = imgReceiveFlag;
	}
}
