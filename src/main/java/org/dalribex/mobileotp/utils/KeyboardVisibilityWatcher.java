package org.dalribex.mobileotp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard of an activity and reports when it opens or closes.
 */
public final class KeyboardVisibilityWatcher {

	/**
	 * The keyboard counts as open when it covers more than this share of the window height.
	 */
	private static final float KEYBOARD_MIN_HEIGHT_RATIO = 0.15f;


	private KeyboardVisibilityWatcher() {

		// Static helpers only.
	}


	/**
	 * Calls the callback on every change of the keyboard's visibility, starting from hidden.
	 */
	public static void register(Activity activity, final Callback callback) {

		final View root = activity.findViewById(android.R.id.content);
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			private final Rect visibleFrame = new Rect();

			private boolean wasOpen = false;

			@Override
			public void onGlobalLayout() {

				root.getWindowVisibleDisplayFrame(visibleFrame);
				int screenHeight = root.getRootView().getHeight();
				int hiddenHeight = screenHeight - visibleFrame.height();
				// For example, a 2000 px root with 1200 px visible hides 800 px, more than 300 px,
				// so it counts as open.
				boolean isOpen = hiddenHeight > screenHeight * KEYBOARD_MIN_HEIGHT_RATIO;
				// Only changes are reported, so a first layout with the keyboard hidden reports
				// nothing.
				if (isOpen != wasOpen) {
					wasOpen = isOpen;
					callback.onVisibilityChanged(isOpen);
				}
			}
		});
	}


	public interface Callback {

		void onVisibilityChanged(boolean visible);
	}
}
