package org.dalribex.mobileotp.utils.persianCalender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.dalribex.mobileotp.utils.CustomNumberPicker;

import java.util.Calendar;

/**
 * Persian (Jalali) date picker: year, month and day wheels, starting at today. The day wheel is
 * limited to the length of the chosen month.
 */
public class PersianDatePickerWithDayLimited extends LinearLayout {

	/**
	 * How many years back from the current year the year wheel reaches.
	 */
	private static final int YEAR_RANGE = 100;

	private final NumberPicker yearPicker;

	private final NumberPicker monthPicker;

	private final NumberPicker dayPicker;


	public PersianDatePickerWithDayLimited(Context context, AttributeSet attrs) {

		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);

		Calendar now = Calendar.getInstance();
		PersianDate today = PersianDate.fromGregorian(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));

		// Covers YEAR_RANGE + 1 years inclusive; for example, 1403 gives 1303 to 1403.
		yearPicker = addWheel(context, today.getYear() - YEAR_RANGE, today.getYear(), today.getYear());
		monthPicker = addWheel(context, 1, 12, today.getMonth());
		// The day wheel starts limited to today's month. Later limits come only from the listener
		// below.
		dayPicker = addWheel(context, 1, PersianDate.monthLength(today.getYear(), today.getMonth()), today.getDay());

		// Set up after the initial setValue calls, so building the wheels triggers no re-limit.
		NumberPicker.OnValueChangeListener limitDays = new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldValue, int newValue) {

				// NumberPicker.setMaxValue pulls a day above the new maximum down to it, for
				// example 31 to 30 when moving to month 7.
				dayPicker.setMaxValue(PersianDate.monthLength(yearPicker.getValue(), monthPicker.getValue()));
			}
		};
		yearPicker.setOnValueChangedListener(limitDays);
		monthPicker.setOnValueChangedListener(limitDays);
	}


	private NumberPicker addWheel(Context context, int min, int max, int value) {

		NumberPicker wheel = new CustomNumberPicker(context, null);
		// The range is set before setValue, which clamps the value into the current range.
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(value);
		// Width 0 with weight 1 splits the row equally among the three wheels.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		addView(wheel, params);
		return wheel;
	}


	/**
	 * The date the wheels show now.
	 */
	public PersianDate getDisplayPersianDate() {

		// Returns a new object on each call, read from the wheels at that moment.
		return new PersianDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
	}
}
