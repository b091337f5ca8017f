/*
 * On moving to any of five destinations, turns the toolbar's back image into an exit icon and
 * attaches MainActivityClickListener to it. Other destinations leave whatever icon and listener
 * were set before.
 */
package org.dalribex.mobileotp.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds

class NavigationDestinationListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            // There is no else branch, so after visiting one of these screens the exit icon stays
            // on screens not listed.
            R.id.helpFragment, R.id.contactUsFragment, R.id.passGeneratorFragment, R.id.passGeneratorSettingFragment, R.id.userSettingFragment -> {
                activity.findViewById<AppCompatImageView>(ViewIds.back).setImageResource(R.drawable.ic_exit)
                // The listener receives this destination listener, not the activity.
                activity.findViewById<AppCompatImageView>(ViewIds.back).setOnClickListener(MainActivityClickListener(this))
            }
        }
    }
}
