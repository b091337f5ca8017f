package org.dalribex.mobileotp.utils.persianCalender;

/**
 * A date of the Persian (Jalali, solar hijri) calendar. Months run 1 to 12: the first six have
 * 31 days, the next five 30, and Esfand 29, or 30 in a leap year.
 */
public final class PersianDate {

	private final int year;

	private final int month;

	private final int day;


	public PersianDate(int year, int month, int day) {

		this.year = year;
		this.month = month;
		this.day = day;
	}


	public int getYear() {

		return year;
	}


	public int getMonth() {

		return month;
	}


	public int getDay() {

		return day;
	}


	/**
	 * Converts a Gregorian date (month 1 to 12) with the arithmetic 33-year cycle, for example
	 * 2024-03-20 gives 1403/01/01.
	 */
	public static PersianDate fromGregorian(int gregorianYear, int gregorianMonth, int gregorianDay) {

		final int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
		int leapYear = gregorianMonth > 2 ? gregorianYear + 1 : gregorianYear;
		// For months after February the leap-year terms count the current year, so its 29 February
		// is included. A month outside 1 to 12 throws ArrayIndexOutOfBoundsException.
		long days = 355666L + 365L * gregorianYear + (leapYear + 3) / 4 - (leapYear + 99) / 100
				+ (leapYear + 399) / 400 + gregorianDay + daysBeforeMonth[gregorianMonth - 1];
		// 12053 days is 33 years of 365 days plus the 8 leap days that isLeapYear gives each
		// cycle.
		int year = -1595 + 33 * (int) (days / 12053);
		days %= 12053;
		// 1461 days is one 4-year block: 3 × 365 + 366.
		year += 4 * (int) (days / 1461);
		days %= 1461;
		// The first year of each block is the leap one, with 366 days (0 to 365). Past it, each
		// later year has 365, so days 366 moves on one year and leaves day 0.
		if (days > 365) {
			year += (int) ((days - 1) / 365);
			days = (days - 1) % 365;
		}
		int month;
		int day;
		// The first six months take 6 × 31 = 186 days. Day 185 is 6/31 and day 186 is 7/1.
		if (days < 186) {
			month = 1 + (int) (days / 31);
			day = 1 + (int) (days % 31);
		} else {
			// From month 7 every month is counted as 30 days, so day 365 of a leap year lands on
			// 12/30.
			month = 7 + (int) ((days - 186) / 30);
			day = 1 + (int) ((days - 186) % 30);
		}
		return new PersianDate(year, month, day);
	}


	/**
	 * Leap years of the same 33-year cycle: the first year of each of its eight 4-year blocks.
	 */
	private static boolean isLeapYear(int year) {

		// The double modulo keeps inCycle in 0 to 32 for years below -1595 as well.
		int inCycle = ((year + 1595) % 33 + 33) % 33;
		// Leap positions are 0, 4, … 28, which is eight per cycle. Position 32 starts no block and
		// is excluded.
		return inCycle % 4 == 0 && inCycle != 32;
	}


	/**
	 * Any month above 11, including out-of-range values, is treated as Esfand.
	 */
	public static int monthLength(int year, int month) {

		if (month <= 6) {
			return 31;
		}
		if (month <= 11) {
			return 30;
		}
		return isLeapYear(year) ? 30 : 29;
	}
}
