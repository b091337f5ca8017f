/*
 * Reacts to keyboard show and hide events from KeyboardVisibilityWatcher by collapsing or
 * restoring MainActivity's bottom navigation. The view is looked up by id on every call, so it
 * must exist in the activity's current layout.
 */
package org.dalribex.mobileotp.activity

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.KeyboardVisibilityWatcher

/**
 * Hides the bottom navigation while the keyboard is open and restores it afterwards.
 */
class KeyboardVisibilityListener(private val activity: MainActivity) : KeyboardVisibilityWatcher.Callback {
    /**
     * The view is not removed. Its layout params are changed in place and assigned back, because
     * assigning them is what makes the view lay itself out again.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            val params = activity.findViewById<BottomNavigationView>(ViewIds.mainBottomNavigation).layoutParams
            // Shrinks it to 1 by 1 pixel and also hides it, so it takes almost no space above the
            // keyboard.
            params.height = 1
            params.width = 1
            activity.findViewById<BottomNavigationView>(ViewIds.mainBottomNavigation).layoutParams = params
            activity.findViewById<BottomNavigationView>(ViewIds.mainBottomNavigation).visibility = View.INVISIBLE
        } else {
            val params = activity.findViewById<BottomNavigationView>(ViewIds.mainBottomNavigation).layoutParams
            // Restores fixed sizes, full width and its own height, rather than any sizes the
            // layout file may have set.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            activity.findViewById<BottomNavigationView>(ViewIds.mainBottomNavigation).layoutParams = params
            activity.findViewById<BottomNavigationView>(ViewIds.mainBottomNavigation).visibility = View.VISIBLE
        }
    }
}
