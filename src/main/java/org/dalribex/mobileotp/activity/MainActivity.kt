/*
 * Hosts the bottom-navigation screens after login, with two timers and a double-back-press rule. A
 * lazily built ten-tick, one-minute timer runs LoginFinishAction when it completes. It starts in
 * every onStart, and only onDestroy or the relaunch path stops it. The back callback shows a hint
 * on the first press, and a second press while the flag is still set opens LoginActivity. A
 * separate two-second timer, built fresh on each press, runs MainActivityCompleteAction, which
 * uses the companion's setBackPressed. Listener and action classes reach the private members
 * through the companion object.
 */
package org.dalribex.mobileotp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import timer.rx.library.Rx2Timer
import com.crashlytics.android.Crashlytics
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.utils.BottomNavigationHelper
import org.dalribex.mobileotp.utils.KeyboardVisibilityWatcher
import org.dalribex.mobileotp.utils.PreferenceHelper
import org.dalribex.mobileotp.utils.helpers.showSnackbar

class MainActivity : BaseActivity() {
    private lateinit var navController: NavController
    /**
     * Set by the first back press; MainActivityCompleteAction clears it when the two-second timer
     * ends, so only a second press within that time takes the relaunch path.
     */
    private var backPressed: Boolean = false

    /**
     * The timer is built on first use and the same instance is reused by startTimer and stopTimer.
     */
    private val timer by lazy {
        val builder = Rx2Timer.builder()
        builder.initialDelay(0)
        builder.period(1)
        builder.take(10)
        builder.unit(TimeUnit.MINUTES)
        builder.onComplete(LoginFinishAction(this))
        builder.build()
    }

    /**
     * Passing no drawer layout makes up navigation just pop the nav graph.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp(null as DrawerLayout?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupCrashlytics()
        setupNavigation()
        observeKeyboardVisibility()
        // Registering with the activity as lifecycle owner replaces the default back behaviour, so
        // back never finishes this screen directly.
        onBackPressedDispatcher.addCallback(this) { handleBack() }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    override fun onStart() {
        super.onStart()
        startTimer()
    }

    /**
     * Nothing stops the session timer here, so it keeps counting while the activity is stopped.
     */
    override fun onStop() {
        super.onStop()

    }

    private fun setupCrashlytics() {
        // The stored value is decoded by Cliper and used as the crash report user id.
        val userRaw = PreferenceHelper.getString(this, "hashed_user_raw")
        Crashlytics.setUserIdentifier(Cliper().decodeLocal(userRaw, this))
    }

    private fun setupNavigation() {
        // This must come before supportActionBar is read, or the `!!` on the next line throws.
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val bottomNavigationView = findViewById<BottomNavigationView>(ViewIds.mainBottomNavigation)
        BottomNavigationHelper.setup(bottomNavigationView)
        // This fills the lateinit navController that onSupportNavigateUp relies on.
        navController = Navigation.findNavController(this, R.id.fragment)
        bottomNavigationView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(NavigationDestinationListener(this))
    }

    private fun observeKeyboardVisibility() {
        KeyboardVisibilityWatcher.register(this, KeyboardVisibilityListener(this))
    }

    private fun startTimer() = timer.start()

    private fun stopTimer() = timer.stop()

    /**
     * Example: a press at 0 s shows the hint and sets the flag. A second press before the
     * completion action clears the flag stops the session timer and launches LoginActivity.
     */
    private fun handleBack(): Boolean {
        if (backPressed) {
            stopTimer()
            val intent = Intent(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        // The hint is shown only on the first press of a pair.
        if (!backPressed) showSnackbar(findViewById<ConstraintLayout>(ViewIds.container), resources.getString(R.string.back_twice))

        // The flag is set again and a new short timer is started even after a relaunch.
        backPressed = true
        buildTimer()
        return true
    }

    /**
     * The timer is not stored, so it cannot be stopped. Emissions and errors are ignored, and only
     * its completion matters.
     */
    private fun buildTimer() {
        val builder = Rx2Timer.builder()
        builder.initialDelay(0)
        builder.period(1)
        builder.take(2)
        builder.unit(TimeUnit.SECONDS)
        builder.onEmit(NoOpLongConsumer.instance)
        builder.onError(NoOpThrowableConsumer.instance)
        builder.onComplete(MainActivityCompleteAction(this))
        builder.build().start()

    }

    companion object {
        /**
         * Lets the listener and action classes of this package reach the private back handling.
         */
        @JvmStatic
        fun handleBack(activity: MainActivity) = activity.handleBack()

        @JvmStatic
        fun setBackPressed(activity: MainActivity, backPressed: Boolean) {
            activity.backPressed = backPressed
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
         */
        fun start(context: Context) {
            var intent = Intent(context, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
