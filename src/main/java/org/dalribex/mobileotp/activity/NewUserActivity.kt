/*
 * Runs the new-user flow in its own nav host and lets the toolbar's info icon open a rule popup
 * over the screen. The private infoShown flag stops more than one popup from being added. Only
 * showInfoPopup sets it, and only the companion's setInfoShown can clear it. The companion also
 * gives the click listeners access to these private members.
 */
package org.dalribex.mobileotp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.navigateUp
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds

class NewUserActivity : BaseActivity() {
    private lateinit var navController: NavController
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp(null as DrawerLayout?)
    /**
     * Set to true in showInfoPopup; NewUserInfoClickListener checks it so that repeated taps do
     * not stack popups.
     */
    private var infoShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_user)
        setupToolbarAndInfo()
    }

    private fun showInfoPopup(rule: String) {
        infoShown = true
        // Inflated with the container as parent but not attached, so the container's layout params
        // apply. The view is then added explicitly below.
        val infoPopup: View = LayoutInflater.from(OTPApplication.context).inflate(R.layout.info_popup, findViewById<ConstraintLayout>(ViewIds.container), false)

        val tvInfo = infoPopup.findViewById<TextView>(ViewIds.message)
        tvInfo.text = rule

        // The exit button gets the activity and this popup view, so it knows which view to remove.
        infoPopup.findViewById<AppCompatImageView>(ViewIds.exit).setOnClickListener(RemoveViewOnClickListener(this, infoPopup))

        findViewById<ConstraintLayout>(ViewIds.container).addView(infoPopup)
    }

    /**
     * Sets up the toolbar, the nav controller and the info icon.
     */
    private fun setupToolbarAndInfo() {
        // The toolbar must be set first, or the `!!` on the next line throws.
        setSupportActionBar(findViewById<Toolbar>(ViewIds.newUserToolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        navController = Navigation.findNavController(this, R.id.newUserFragment)

        // The info view is found twice by the same id, once as ImageView and once as
        // AppCompatImageView.
        val info = findViewById<ImageView>(ViewIds.info)
        info.visibility = View.VISIBLE
        findViewById<AppCompatImageView>(ViewIds.info).setOnClickListener(NewUserInfoClickListener(this))
    }

    companion object {
        fun isInfoShown(activity: NewUserActivity) = activity.infoShown

        fun showInfo(activity: NewUserActivity, rule: String) = activity.showInfoPopup(rule)
        @JvmStatic
        fun setInfoShown(activity: NewUserActivity, shown: Boolean) {
            activity.infoShown = shown
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, NewUserActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
