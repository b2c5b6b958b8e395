/*
 * Date helpers that test whether two dates fall on the same day and format a date as
 * year-month-day.
 */
package com.selmenex.utils.kit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

	/** 是否同一天 */
	public static boolean isTheSameDate(Date date1, Date date2) {
		// Calendar.getInstance uses the default time zone, so two instants can count as the same
		// day here but as different days in another zone.
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	/** yyyy-MM-dd */
	public static String simpleFormatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}
}
