// Stand-in for com.goodiebag.pinview.Pinview (GoodieBag Pinview library): a row of one-digit boxes for a PIN.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A horizontal row of EditText children, one digit each. Typing moves on to the next box, delete
 * in an empty box goes back; the listener hears when every box is filled.
 */
public class Pinview extends LinearLayout {

	private static final int PIN_LENGTH = 4;

	private static final int BOX_SIZE_DP = 48;

	private static final int BOX_MARGIN_DP = 6;

	private PinViewEventListener listener;

	/**
	 * True while setValue fills the boxes, so that filling is reported as not from the user.
	 */
	private boolean settingValue = false;


	public Pinview(Context context, AttributeSet attrs) {

		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		int size = dp(BOX_SIZE_DP);
		int margin = dp(BOX_MARGIN_DP);
		// The row always has PIN_LENGTH boxes, and XML attributes in attrs such as pinLength are
		// ignored in this stub, unlike the library's Pinview, which reads them to set its boxes.
		for (int i = 0; i < PIN_LENGTH; i++) {
			EditText box = new EditText(context);
			box.setInputType(InputType.TYPE_CLASS_NUMBER);
			box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
			box.setGravity(Gravity.CENTER);
			box.setSingleLine(true);
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(margin, 0, margin, 0);
			addView(box, params);
			box.addTextChangedListener(new BoxWatcher(i));
			box.setOnKeyListener(new BackKeyListener(i));
		}
	}


	private int dp(int value) {

		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}


	private EditText box(int index) {

		return (EditText) getChildAt(index);
	}


	public void setPinViewEventListener(PinViewEventListener listener) {

		this.listener = listener;
	}


	/**
	 * The digits of all boxes, in order.
	 */
	public String getValue() {

		StringBuilder value = new StringBuilder();
		for (int i = 0; i < getChildCount(); i++) {
			value.append(box(i).getText());
		}
		return value.toString();
	}


	/**
	 * Puts one character of the value in each box (clearing the rest); a filled row is reported
	 * to the listener as not from the user.
	 */
	public void setValue(String value) {

		settingValue = true;
		for (int i = 0; i < getChildCount(); i++) {
			box(i).setText(i < value.length() ? String.valueOf(value.charAt(i)) : "");
		}
		settingValue = false;
		if (isFilled() && listener != null) {
			listener.onDataEntered(this, false);
		}
	}


	private boolean isFilled() {

		for (int i = 0; i < getChildCount(); i++) {
			if (box(i).getText().length() == 0) {
				return false;
			}
		}
		return true;
	}


	public interface PinViewEventListener {

		void onDataEntered(Pinview pinview, boolean fromUser);
	}


	private final class BoxWatcher implements TextWatcher {

		private final int index;

		BoxWatcher(int index) {

			this.index = index;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			// Only the text after the change matters.
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Handled once the change is applied.
		}

		@Override
		public void afterTextChanged(Editable s) {

			if (settingValue || s.length() == 0) {
				return;
			}
			if (index < getChildCount() - 1) {
				box(index + 1).requestFocus();
			}
			if (isFilled() && listener != null) {
				listener.onDataEntered(Pinview.this, true);
			}
		}
	}


	private final class BackKeyListener implements OnKeyListener {

		private final int index;

		BackKeyListener(int index) {

			this.index = index;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {

			if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
					|| box(index).getText().length() > 0 || index == 0) {
				return false;
			}
			EditText previous = box(index - 1);
			previous.setText("");
			previous.requestFocus();
			return true;
		}
	}
}
