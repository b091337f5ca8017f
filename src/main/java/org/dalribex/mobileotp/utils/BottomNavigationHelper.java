package org.dalribex.mobileotp.utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Bottom bar set-up: every item keeps its label and no item shifts when selected.
 */
public final class BottomNavigationHelper {

	private BottomNavigationHelper() {

		// Static helpers only.
	}


	public static void setup(BottomNavigationView view) {

		view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
		// Stops the selected item and its neighbours from shifting sideways on selection.
		view.setItemHorizontalTranslationEnabled(false);
	}
}
