// Stand-in for com.tooltip.Tooltip (ViHtarb Tooltip library): a text bubble shown below an anchor view.
package com.tooltip;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip built by {@link Builder}; show() puts it below its anchor in a PopupWindow that takes
 * no focus, so the field being edited keeps it.
 */
public final class Tooltip {

	private final View anchor;

	private final PopupWindow popup;


	private Tooltip(Builder builder) {

		anchor = builder.anchor;
		TextView textView = new TextView(anchor.getContext());
		textView.setText(builder.text);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(builder.typeface);
		int padding = dp(8);
		textView.setPadding(padding, padding, padding, padding);
		GradientDrawable background = new GradientDrawable();
		background.setColor(builder.backgroundColor);
		background.setCornerRadius(dp(6));
		textView.setBackground(background);
		popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
	}


	private int dp(int value) {

		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, anchor.getResources().getDisplayMetrics());
	}


	/**
	 * Does nothing while the tooltip shows (PopupWindow ignores a second show).
	 */
	public void show() {

		popup.showAsDropDown(anchor);
	}


	public void dismiss() {

		popup.dismiss();
	}


	public static final class Builder {

		private final View anchor;

		private CharSequence text = "";

		private int backgroundColor = Color.DKGRAY;

		private Typeface typeface;


		public Builder(View anchor) {

			this.anchor = anchor;
		}


		public Builder setText(CharSequence text) {

			this.text = text;
			return this;
		}


		public Builder setBackgroundColor(int color) {

			this.backgroundColor = color;
			return this;
		}


		public Builder setTypeface(Typeface typeface) {

			this.typeface = typeface;
			return this;
		}


		public Tooltip build() {

			return new Tooltip(this);
		}
	}
}
