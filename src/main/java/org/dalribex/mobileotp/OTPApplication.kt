package org.dalribex.mobileotp

import android.app.Activity
import android.app.Application
import android.content.Context

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector

import javax.inject.Inject

import org.dalribex.mobileotp.di.AppModule
import org.dalribex.mobileotp.di.DaggerAppComponent

/**
 * The application: builds the DaggerAppComponent once at start and hands out the activity
 * injector it receives from it. The companion keeps the running instance for code that has no
 * Context of its own.
 */
class OTPApplication : Application(), HasActivityInjector {

    /**
     * Set by DaggerAppComponent through OTPApplicationMembersInjector while onCreate runs.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    override fun onCreate() {
        super.onCreate()
        // The instance is set before the component is built, so every provider may reach it.
        instance = this
        // inject(this) fills dispatchingAndroidInjector; activityInjector() throws on the lateinit
        // until it has run.
        DaggerAppComponent.builder()
                .setApplication(this)
                .setModule(AppModule(this))
                .build()
                .inject(this)
    }

    override fun activityInjector(): AndroidInjector<Activity> {
        return dispatchingAndroidInjector
    }

    companion object {
        /**
         * lateinit, so reading instance, or any accessor below, before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: OTPApplication

        val appContext: Context
            @JvmName("appContextProperty") get() = instance

        val context: Context
            @JvmName("contextProperty") get() = instance

        fun appContext(): Context {
            return instance
        }

        fun getAppContext(): Context {
            return instance
        }

        fun getContext(): Context {
            return instance
        }

        fun applicationContext(): Context {
            return instance
        }
    }
}
