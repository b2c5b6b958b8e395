/*
 * Shows an endless month calendar in which each pager position maps to a month offset from the
 * current month, with START_PAGE_INDEX standing for today's month. Five inflated grid layouts are
 * reused by position modulo five. fillCalendarCellDate paints one grid: it steps back from the
 * month's first day to the preceding Sunday, then advances one day per cell, styles selected,
 * today and out-of-month cells, shows or hides mark icons from shouldMarksMap and attaches click
 * listeners. Page selection, cell clicks and mark changes all repaint through it, and the
 * listeners report month changes and clicked days to callers.
 */
package com.selmenex.widgets.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.selmenex.universityloan.R;
import com.selmenex.utils.kit.DateTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarViewPager extends ViewPager {
	private PagerAdapter vpAdapter;
	/**
	 * Pages are recycled by position % 5. ViewPager's default offscreen limit is one and it is not
	 * changed here, so at most three neighbouring pages are attached at once and two positions
	 * sharing a view are never attached together.
	 */
	private List<ViewGroup> pagerViewList = new ArrayList<ViewGroup>();
	private OnCalendarMonthsChange mOnCalendarMonthsChange;
	private OnCalendarDayClick mOnCalendarDayClick;
	/**
	 * Null until the first cell click. It is compared by calendar day, so it is also highlighted
	 * when it appears as a greyed neighbour-month cell on another page.
	 */
	private Date selecedDate;

	/**
	 * Keys must be built with formatCalendarTitle(year, month). Each set's entries must match
	 * DateTimeUtil.simpleFormatDate output for a day, or no flag is shown.
	 */
	private Map<String, Set<String>> shouldMarksMap = new HashMap<String, Set<String>>();

	public CalendarViewPager(Context context) {
		super(context);
		init();
	}

	public CalendarViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// 从文件中获取布局
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		// 添加到数组中
		pagerViewList = new ArrayList<ViewGroup>();
		pagerViewList.add((ViewGroup) mInflater.inflate(
				R.layout.el_month_calendar_view, null));
		pagerViewList.add((ViewGroup) mInflater.inflate(
				R.layout.el_month_calendar_view, null));
		pagerViewList.add((ViewGroup) mInflater.inflate(
				R.layout.el_month_calendar_view, null));
		pagerViewList.add((ViewGroup) mInflater.inflate(
				R.layout.el_month_calendar_view, null));
		pagerViewList.add((ViewGroup) mInflater.inflate(
				R.layout.el_month_calendar_view, null));

		setOnPageChangeListener(new CalendarPageChangeListener());
		vpAdapter = new CalendarViewPageAdpter();
		// The adapter is set before the current item, so position 2000 exists when it is selected.
		setAdapter(vpAdapter);
		// 默认从第2000页开始
		setCurrentItem(START_PAGE_INDEX);
	}

	private void fillCalendarCellDate(ViewGroup pageView, int position) {
		int pageYear = getCalendarPageYear(position);
		int pageMonths = getCalendarPageMonths(position);
		Set<String> shouldMarkSet = shouldMarksMap.get(formatCalendarTitle(
				pageYear, pageMonths));
		// 获取这个月第一天星期几
		int thisMonthFirstWeek = getFirstWeekForMonths(pageYear, pageMonths);
		// The number of leading days equals the weekday index of the 1st. For example, a month
		// starting on Wednesday gives 3, so the first cell is the Sunday three days earlier.
		int needDrawLastMonthDays = 0;
		if (thisMonthFirstWeek != 0) {
			needDrawLastMonthDays = thisMonthFirstWeek;
		}

		// 获取本月第一天日期和最后一天日期
		Date calendarFirstDay = getCalendarFirstDay(pageYear, pageMonths);
		Date calendarEndDay = getCalendarEndDay(pageYear, pageMonths);

		// 日历格子内的日期
		final Calendar cellDate = Calendar.getInstance();
		cellDate.clear();
		cellDate.setTime(calendarFirstDay);
		// cellDate is the running date for the grid. It is advanced once per cell in row-major
		// order and is never reset between rows.
		cellDate.add(Calendar.DAY_OF_MONTH, -needDrawLastMonthDays);

		// Only ViewGroup children count as rows. Other children are skipped and do not use up a
		// date.
		for (int r = 0; r < pageView.getChildCount(); r++) {
			View rowView = pageView.getChildAt(r);
			// 只处理作为行布局的子视图
			if (rowView instanceof ViewGroup) {
				ViewGroup rowViewGroup = (ViewGroup) rowView;
				for (int c = 0; c < rowViewGroup.getChildCount(); c++) {
					// Every child of a row is cast to a ViewGroup cell, which must contain
					// tv_cell_date and iv_cell_flag.
					ViewGroup cellViewGroup = (ViewGroup) rowViewGroup
							.getChildAt(c);
					// 如果这个格子的日期被选中
					TextView tvCellDate = (TextView) cellViewGroup
							.findViewById(R.id.tv_cell_date);
					// Styling priority is selected, then today, then normal, so a selected cell
					// that is also today gets the selected look.
					if (selecedDate != null && DateTimeUtil.isTheSameDate(cellDate.getTime(), selecedDate)) {
						tvCellDate.setTextColor(getResources().getColor(R.color.bg_common));
						cellViewGroup
								.setBackgroundResource(R.drawable.btn_calendar_seleced_cell_bg);
					} else if (DateTimeUtil.isTheSameDate(
							cellDate.getTime(), new Date())) {
						// 判断是否是当前日期
						tvCellDate.setTextColor(getResources().getColor(R.color.blue));
						cellViewGroup.setBackgroundResource(R.drawable.transparent);
					} else {
						// 普通日期，透明背景；不是本月内的日期字体变灰
						tvCellDate.setTextColor(getResources().getColor(R.color.tv_color_33));
						cellViewGroup
								.setBackgroundResource(R.drawable.transparent);
						// 如果是本月内的第一行需要判定下有没有需要显示成灰色的格子
						if (r == 0
								&& cellDate.getTime().before(calendarFirstDay)) {
							// Only the first row can hold days before the 1st, because at most six
							// leading days are drawn.
							tvCellDate.setTextColor(getResources().getColor(R.color.tv_color_99));
						}
						
						// 如果是本月内的最后一行需要判定下有没有需要显示成灰色的格子
						if (r >= pageView.getChildCount() - 3
								&& cellDate.getTime().after(calendarEndDay)) {
							// A month can end in one of the last three rows, so those rows grey
							// any day after the month's last day.
							tvCellDate.setTextColor(getResources().getColor(R.color.tv_color_99));
						}
					}
					
					// 填充日期
					tvCellDate.setText(String.valueOf(cellDate
							.get(Calendar.DAY_OF_MONTH)));
					// 设置应该出现标记的日期
					ImageView imgReceiveFlag = (ImageView) cellViewGroup.findViewById(R.id.iv_cell_flag);
					// Flags are set explicitly in every branch because a reused grid may still
					// show flags from the month it displayed before.
					if (shouldMarkSet != null) {
						if (shouldMarkSet.contains(DateTimeUtil.simpleFormatDate(cellDate.getTime()))) {
							imgReceiveFlag.setVisibility(View.VISIBLE);
						} else {
							imgReceiveFlag.setVisibility(View.INVISIBLE);
						}
					} else {
						imgReceiveFlag.setVisibility(View.INVISIBLE);
					}
					// cellDate.getTime() returns a new Date, so each listener keeps its own day
					// even though cellDate keeps advancing.
					cellViewGroup.setOnClickListener(new CalendarCellOnClick(cellDate.getTime()));
					// 日期＋1
					cellDate.add(Calendar.DAY_OF_MONTH, 1);
				}
			}
		}
	}

	/**
	 * Replaces any earlier set for that month and repaints the visible page at once.
	 */
	public void putShouldMarks(String calendarTitle, Set<String> shouldDateSet) {
		shouldMarksMap.put(calendarTitle, shouldDateSet);
		refershCalendar();
	}

	public void clearShouldMarks(String calendarTitle) {
		shouldMarksMap.remove(calendarTitle);
		refershCalendar();
	}

	public void setOnCalendarMonthsChange(
			OnCalendarMonthsChange mOnCalendarMonthsChange) {
		this.mOnCalendarMonthsChange = mOnCalendarMonthsChange;
	}

	public void setOnCalendarDayClick(OnCalendarDayClick mOnCalendarDayClick) {
		this.mOnCalendarDayClick = mOnCalendarDayClick;
	}

	/**
	 * Refills only the visible page. Neighbouring pages are refilled when they are selected.
	 */
	private void refershCalendar() {
		int position = getCurrentItem();
		// For example, position 2003 uses pagerViewList index 3, which is the same view as
		// position 2008.
		int relPosition = position % 5;
		final ViewGroup pageView = pagerViewList.get(relPosition);
		fillCalendarCellDate(pageView, position);
	}

	/**
	 * 获取当前页第一天
	 */
	public Date getCurrentPageFristDay() {
		int year = getCalendarPageYear(getCurrentItem());
		int months = getCalendarPageMonths(getCurrentItem());
		return getCalendarFirstDay(year, months);
	}

	/**
	 * The calendar is cleared, so the result is midnight on the 1st. pageMonths is 0-based, as in
	 * Calendar.MONTH.
	 */
	private Date getCalendarFirstDay(int pageYear, int pageMonths) {
		Calendar calendarDay = Calendar.getInstance();
		calendarDay.clear();
		calendarDay.set(Calendar.YEAR, pageYear);
		calendarDay.set(Calendar.MONTH, pageMonths);
		calendarDay.set(Calendar.DAY_OF_MONTH, 1);
		return calendarDay.getTime();
	}

	/**
	 * 获取当前页最后一天
	 */
	public Date getCurrentPageEndDay() {
		int year = getCalendarPageYear(getCurrentItem());
		int months = getCalendarPageMonths(getCurrentItem());
		return getCalendarEndDay(year, months);
	}

	private Date getCalendarEndDay(int pageYear, int pageMonths) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Calendar.YEAR, pageYear);
		cal.set(Calendar.MONTH, pageMonths);
		// getActualMaximum returns 28 to 31 for the given month. For example, month index 1 of a
		// leap year gives 29.
		int lastDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		Calendar calendarEndDay = Calendar.getInstance();
		calendarEndDay.set(pageYear, pageMonths, lastDays);
		return calendarEndDay.getTime();
	}

	/**
	 * 获取当前页第一格格子的日期
	 */
	public Date getCurrentPageBeginDay() {
		int pageYear = getCalendarPageYear(getCurrentItem());
		int pageMonths = getCalendarPageMonths(getCurrentItem());
		// 获取这个月第一天星期几
		int thisMonthFirstWeek = getFirstWeekForMonths(pageYear, pageMonths);
		int needDrawLastMonthDays = 0;
		if (thisMonthFirstWeek != 0) {
			needDrawLastMonthDays = thisMonthFirstWeek;
		}

		// 获取本月第一天日期
		Date calendarFirstDay = getCalendarFirstDay(pageYear, pageMonths);
		// 日历格子内的日期
		final Calendar cellDate = Calendar.getInstance();
		cellDate.clear();
		cellDate.setTime(calendarFirstDay);
		cellDate.add(Calendar.DAY_OF_MONTH, -needDrawLastMonthDays);
		return cellDate.getTime();
	}

	/**
	 * 获取当前页最后一格格子的日期
	 */
	public Date getCurrentPageLastDay() {
		Date beginDate = getCurrentPageBeginDay();
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.setTime(beginDate);
		// A grid of six rows by seven columns holds 42 cells, so the last cell is the begin date
		// plus 41 days.
		cal.add(Calendar.DAY_OF_MONTH, (7 * 6) - 1);
		return cal.getTime();
	}

	private int getCalendarPageYear(int position) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Calendar.add carries into the year. From month index 11 of a year, position 2001 yields
		// month index 0 of the next year.
		int changeMonths = position - START_PAGE_INDEX;
		calendar.add(Calendar.MONTH, changeMonths);
		return calendar.get(Calendar.YEAR);
	}

	private int getCalendarPageMonths(int position) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int changeMonths = position - START_PAGE_INDEX;
		calendar.add(Calendar.MONTH, changeMonths);
		return calendar.get(Calendar.MONTH);
	}

	/**
	 * 获取当月第一天星期几
	 */
	private int getFirstWeekForMonths(int year, int months) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, months);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK is 1 for Sunday, so the result runs from 0 for Sunday to 6 for Saturday,
		// matching columns that start on Sunday.
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}

	public static String formatCalendarTitle(int year, int month) {
		// The month argument is 0-based and is printed 1-based and zero-padded. For example, month
		// 0 gives the year followed by 年01月, and month 11 gives 年12月.
		int months = month + 1;
		StringBuffer resultBuf = new StringBuffer();
		resultBuf.append(year);
		resultBuf.append("年");
		if (months < 10) {
			resultBuf.append("0" + months);
		} else {
			resultBuf.append(months);
		}
		resultBuf.append("月");
		return resultBuf.toString();
	}

	public interface OnCalendarMonthsChange {
		void onCalendarMonthsChanged(int year, int months);
	}

	public interface OnCalendarDayClick {
		void OnDayClick(Date date);
	}

	public class CalendarPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// The body runs between trace enter and exit calls. The page is repainted here because
			// the view may have been filled before the selection or the marks last changed.
			NBSEventTraceEngine.onPageSelectedEnter(position, this);
			int year = getCalendarPageYear(position);
			int months = getCalendarPageMonths(position);
			// 重新填充选中的页，带上最新的选中日期和标记
			fillCalendarCellDate(pagerViewList.get(position % 5), position);
			if (mOnCalendarMonthsChange != null) {
				mOnCalendarMonthsChange.onCalendarMonthsChanged(year, months);
			}
			NBSEventTraceEngine.onPageSelectedExit();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	private class CalendarViewPageAdpter extends PagerAdapter {

		@Override
		public int getCount() {
			// Starting at 2000, this count allows about 2000 months back and about 98000 months
			// forward.
			return 99999;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ViewPager viewPager = (ViewPager) container;
			int relPosition = position % 5;
			final ViewGroup pageView = pagerViewList.get(relPosition);
			fillCalendarCellDate(pageView, position);
			// The same view is returned as the page key, which isViewFromObject matches by
			// identity.
			viewPager.addView(pageView, 0);
			return pageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			int relPosition = position % 5;
			// The view is found again by position % 5, the same index that instantiateItem used.
			container.removeView(pagerViewList.get(relPosition));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	private class CalendarCellOnClick implements View.OnClickListener {
		private Date cellDate;

		public CalendarCellOnClick(Date argCellDate) {
			this.cellDate = argCellDate;
		}

		@Override
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			// The selection is stored before repainting so that the visible page highlights the
			// clicked cell before the callback runs.
			selecedDate = cellDate;
			refershCalendar();
			if (mOnCalendarDayClick != null) {
				mOnCalendarDayClick.OnDayClick(cellDate);
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	}
	
	public Date getSelecedDate() {
		return selecedDate;
	}
	
	/**
	 * The page index that maps to the current month. Every position is converted to a month offset
	 * by subtracting this value.
	 */
	public static final int START_PAGE_INDEX = 2000;
}
