package org.dalribex.mobileotp.activity

import android.view.View
import dagger.android.support.DaggerAppCompatActivity
import java.util.Locale

/**
 * Common base of the app's activities. DaggerAppCompatActivity injects the activity (and gives its
 * fragments their injectors) before onCreate, so subclasses may read their injected fields right
 * after super.onCreate.
 */
abstract class BaseActivity : DaggerAppCompatActivity() {

    companion object {
        /**
         * The bank server's RSA public key, kept for the process once the activation flow has
         * fetched it.
         */
        private var publicKey: String? = null

        /**
         * JvmStatic exposes the setter to Java callers as a static method on BaseActivity.
         */
        @JvmStatic
        fun setPublicKey(key: String) {
            publicKey = key
        }
    }

    /**
     * Switches this activity's resources to the given language, for example "en" so numbers are
     * shown with Latin digits.
     */
    fun setLocale(lang: String) {
        val locale = Locale(lang)
        // setDefault changes the process-wide default locale, which affects formatting everywhere,
        // not only this activity.
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // updateConfiguration is deprecated but still updates this activity's existing Resources
        // in place.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Looks up a view of this activity's layout by its id.
     */
    fun findCachedView(id: Int): View? = findViewById(id)
}
