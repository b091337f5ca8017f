package org.dalribex.mobileotp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public final class KeyboardUtils {

	private KeyboardUtils() {

		// Static helpers only.
	}


	/**
	 * Hides the soft keyboard of the activity's window, whichever view has the focus.
	 */
	public static void hideKeyboard(Activity activity) {

		View view = activity.getCurrentFocus();
		if (view == null) {
			// With no focused view, the decor view's token still names the window, so hiding still
			// works.
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 hide the keyboard even when it was opened explicitly.
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
