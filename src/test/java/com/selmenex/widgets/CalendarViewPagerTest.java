/*
 * Checks, under Robolectric, that the calendar pager opens on the current month as a six-week grid
 * starting on a Sunday. It also checks that marks put under a month's title show and clear on a
 * day's cell, and that tapping a cell reports its date and recolours its text. Finally it checks
 * that moving one page on reports and shows the next month. cellOf finds a day's real cell on the
 * visible page, so the marks, clicks and colours are checked on the views the pager actually
 * shows. The second test checks that a lone cell view's getters return its own child views.
 */
package com.selmenex.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenex.universityloan.R;
import com.selmenex.utils.kit.DateTimeUtil;
import com.selmenex.widgets.calendar.CalendarCellView;
import com.selmenex.widgets.calendar.CalendarViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewPagerTest {

    /** The cell of a day on the page in view. */
    private static ViewGroup cellOf(CalendarViewPager pager, Date day) {
        // Runs what the main looper has queued, so layout and cell updates are done before page
        // positions and cell contents are read; without it the left edges compared below could
        // still be stale.
        shadowOf(Looper.getMainLooper()).idle();
        // Counts whole days from the page's first (Sunday) cell to the day; rounding absorbs the
        // 23- or 25-hour span of a daylight-saving change. For example, a day 9 days after the
        // begin day gives index 9, which is row 1, column 2.
        int index = (int) Math.round((day.getTime() - pager.getCurrentPageBeginDay().getTime()) / 86400000.0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            // The child taken as the page in view is the one whose left edge equals the pager's
            // horizontal scroll; the other children are neighbouring pages laid out beside it.
            if (page.getLeft() == pager.getScrollX()) {
                // Each page child is taken as a list of week rows of seven cells: index / 7 picks
                // the row and index % 7 the weekday, so index 9 is the third cell of the second
                // row.
                return (ViewGroup) ((ViewGroup) page.getChildAt(index / 7)).getChildAt(index % 7);
            }
        }
        // Null when no child lines up with the scroll, for example while a page move is still
        // settling; the test asserts a cell was found.
        return null;
    }

    @Test
    public void showsTheMonthMovesMarksAndReportsDayClicks() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CalendarViewPager pager = new CalendarViewPager(activity);
        activity.setContentView(pager);
        Calendar today = Calendar.getInstance();
        Calendar begin = Calendar.getInstance();
        begin.setTime(pager.getCurrentPageBeginDay());
        assertEquals(Calendar.SUNDAY, begin.get(Calendar.DAY_OF_WEEK));
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTime(pager.getCurrentPageFristDay());
        assertEquals(1, firstDay.get(Calendar.DAY_OF_MONTH));
        assertEquals(today.get(Calendar.MONTH), firstDay.get(Calendar.MONTH));
        // The last cell is 41 days after the first, so a page always holds 42 cells, six weeks of
        // seven, whatever the month's length.
        assertEquals(41, Math.round((pager.getCurrentPageLastDay().getTime() - begin.getTimeInMillis()) / 86400000.0));

        // Marks are keyed by the title formatCalendarTitle builds for a year and month, and they
        // hold days as DateTimeUtil.simpleFormatDate text; clearing needs the same title.
        String title = CalendarViewPager.formatCalendarTitle(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        pager.putShouldMarks(title, Collections.singleton(DateTimeUtil.simpleFormatDate(firstDay.getTime())));
        ViewGroup markedCell = cellOf(pager, firstDay.getTime());
        assertNotNull(markedCell);
        assertEquals(View.VISIBLE, markedCell.findViewById(R.id.iv_cell_flag).getVisibility());
        // The same markedCell object is checked again after clearing, so the test relies on the
        // pager updating its cells in place rather than building new ones.
        pager.clearShouldMarks(title);
        assertEquals(View.INVISIBLE, markedCell.findViewById(R.id.iv_cell_flag).getVisibility());

        List<Date> clicked = new ArrayList<>();
        pager.setOnCalendarDayClick(clicked::add);
        markedCell.performClick();
        assertEquals(1, clicked.size());
        assertTrue(DateTimeUtil.isTheSameDate(firstDay.getTime(), clicked.get(0)));
        // After a click the tapped cell's date text takes the bg_common colour.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.bg_common),
                ((TextView) markedCell.findViewById(R.id.tv_cell_date)).getCurrentTextColor());

        List<Integer> months = new ArrayList<>();
        // The listener receives the year and the month; only the month is kept, as a zero-based
        // Calendar value.
        pager.setOnCalendarMonthsChange((year, month) -> months.add(month));
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        // Setting the 1st before adding a month keeps the step on the month alone; for example, 31
        // January gives 1 February, and December rolls over to January (month 0) of the next year.
        Calendar next = (Calendar) today.clone();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // One page move must give exactly one month-change call, carrying the following month.
        assertEquals(Collections.singletonList(next.get(Calendar.MONTH)), months);
        Calendar shown = Calendar.getInstance();
        shown.setTime(pager.getCurrentPageFristDay());
        assertEquals(next.get(Calendar.MONTH), shown.get(Calendar.MONTH));
    }

    @Test
    public void cellViewHoldsItsDateAndFlag() {
        CalendarCellView cell = new CalendarCellView(RuntimeEnvironment.getApplication());
        assertNotNull(cell.getTvCellDate());
        // The getter must return the very view found by id inside the cell, not a copy.
        assertSame(cell.findViewById(R.id.tv_calender_date_cell), cell.getTvCellDate());
        assertNotNull(cell.getImgReceiveFlag());
        assertSame(cell.findViewById(R.id.img_receive_flag), cell.getImgReceiveFlag());
    }
}
