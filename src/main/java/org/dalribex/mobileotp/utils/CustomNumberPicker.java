/*
 * Number picker that restyles its text-input child as it is added: whenever an EditText child
 * arrives, its font, size and color are overwritten. The two addView overloads that take layout
 * params load the font from assets into the shared typeface field on each call. The one-argument
 * overload reuses whatever that field already holds.
 */
package org.dalribex.mobileotp.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import org.dalribex.mobileotp.R;

public class CustomNumberPicker extends NumberPicker {

	Typeface typeface;


	public CustomNumberPicker(Context context, AttributeSet attrs) {

		super(context, attrs);
	}


	@SuppressWarnings("ResourceType")
	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {

		super.addView(child, params);
		// The font is loaded even for non-EditText children, so the field is refreshed on every
		// call through this overload.
		typeface = Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile_Medium_F.ttf");

		// Size 14 is in scaled pixels, the default unit of setTextSize.
		if (child instanceof EditText) {
			((EditText) child).setTypeface(typeface);
			((EditText) child).setTextSize(14);
			((EditText) child).setTextColor(getResources().getColor(R.color.color_app_gray));
		}

	}


	@SuppressWarnings("ResourceType")
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {

		super.addView(child, index, params);
		typeface = Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile_Medium_F.ttf");

		if (child instanceof EditText) {
			((EditText) child).setTypeface(typeface);
			((EditText) child).setTextSize(14);
			((EditText) child).setTextColor(getResources().getColor(R.color.color_app_gray));
		}

	}


	@SuppressWarnings("ResourceType")
	@Override
	public void addView(View child) {

		super.addView(child);

		if (child instanceof EditText) {
			((EditText) child).setTypeface(typeface);
			((EditText) child).setTextSize(14);
			((EditText) child).setTextColor(getResources().getColor(R.color.color_app_gray));
		}

	}

}
