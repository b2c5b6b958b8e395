/*
 * Checks that IDCardUtil.getCard turns an ID number into a map with sex as 0 or 1 and dateBirth as
 * yyyy-MM-dd, and returns an empty map for input it can't read.
 */
package com.selmenex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class IDCardUtilTest {

	@Test
	public void eighteenDigitsGiveSexAndBirthDate() {
		// The seventeenth character, 4, is even, so sex is 1, and characters 7 to 14, 19900307,
		// give the date.
		Map<String, Object> even = IDCardUtil.getCard("11010519900307124X");
		assertEquals("1", even.get("sex"));
		assertEquals("1990-03-07", even.get("dateBirth"));
		// Here the seventeenth character is 1, which is odd, so sex is 0.
		assertEquals("0", IDCardUtil.getCard("110105199003071213").get("sex"));
	}

	@Test
	public void fifteenDigitsTakeTheLastDigitAndTheCentury() {
		// The last digit, 3, is odd, giving sex 0, and the six digits 900307 gain a 19 prefix to
		// become 1990-03-07.
		Map<String, Object> map = IDCardUtil.getCard("110105900307123");
		assertEquals("0", map.get("sex"));
		assertEquals("1990-03-07", map.get("dateBirth"));
	}

	@Test
	public void badNumberGivesNothing() {
		// A ten-digit number and null both give an empty map rather than an exception.
		assertTrue(IDCardUtil.getCard("1101051990").isEmpty());
		assertTrue(IDCardUtil.getCard(null).isEmpty());
	}
}
