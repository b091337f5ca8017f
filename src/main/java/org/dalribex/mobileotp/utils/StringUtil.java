package org.dalribex.mobileotp.utils;

import android.util.Patterns;

import org.dalribex.mobileotp.utils.persianCalender.PersianDate;
import org.joda.time.DateTime;

import java.util.Locale;

/**
 * Text helpers for user input and request values.
 */
public final class StringUtil {

	private StringUtil() {

		// Static helpers only.
	}


	/**
	 * Turns Persian and Arabic-Indic digits into ASCII digits and trims the text. Other characters,
	 * such as the Base64 signs + / =, are kept as they are. Null stays null.
	 */
	public static String normalize(String text) {

		if (text == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Persian digits U+06F0 to U+06F9 map to '0' to '9' by their offset.
			if (c >= '\u06F0' && c <= '\u06F9') {
				c = (char) ('0' + (c - '\u06F0'));
			} else if (c >= '\u0660' && c <= '\u0669') {
				c = (char) ('0' + (c - '\u0660'));
			}
			builder.append(c);
		}
		return builder.toString().trim();
	}


	/**
	 * Parses the text as a Long, or returns null when it is null or not a number (for example the
	 * text "null").
	 */
	public static Long toLongValue(String text) {

		if (text == null) {
			return null;
		}
		try {
			// Surrounding spaces also give null, so callers should pass text through normalize
			// first.
			return Long.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}


	/**
	 * Brings a mobile number to the 12-digit international form without a plus, for example
	 * "09121234567", "+989121234567" and "00989121234567" all become "989121234567". Spaces and
	 * dashes are dropped; input that fits none of the known forms is returned normalized only.
	 */
	public static String normalizePhoneNumber(String phoneNumber) {

		// A null number throws NullPointerException here, because normalize returns null
		// unchanged.
		String number = normalize(phoneNumber).replaceAll("[\\s-]", "");
		if (number.startsWith("+")) {
			number = number.substring(1);
		}
		if (number.startsWith("0098")) {
			// Drops only the two leading zeros: "00989121234567" becomes "989121234567".
			number = number.substring(2);
		} else if (number.startsWith("0") && number.length() == 11) {
			// "09121234567" has 11 digits and becomes "98" + "9121234567".
			number = "98" + number.substring(1);
		} else if (number.startsWith("9") && number.length() == 10) {
			number = "98" + number;
		}
		return number;
	}


	public static boolean isValidEmail(String email) {

		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}


	/**
	 * Formats an ISO-8601 date-time text (as DateTime.toString() writes it) as a Jalali date
	 * "yyyy/MM/dd".
	 */
	public static String formatDate(String isoDateTime) {

		// Text that is not ISO-8601 throws IllegalArgumentException; the day is taken in the
		// text's own offset.
		DateTime dateTime = DateTime.parse(isoDateTime);
		PersianDate date = PersianDate.fromGregorian(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
		// Locale.US keeps the output digits ASCII whatever the device locale is.
		return String.format(Locale.US, "%04d/%02d/%02d", date.getYear(), date.getMonth(), date.getDay());
	}
}
