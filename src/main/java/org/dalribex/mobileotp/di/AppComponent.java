/*
 * Root component of the app, singleton-scoped: a chained builder takes the module and the
 * OTPApplication, and inject fills the application's injected members.
 */
package org.dalribex.mobileotp.di;

import javax.inject.Singleton;

import org.dalribex.mobileotp.OTPApplication;

@Singleton
public interface AppComponent {
    interface Builder {
        AppComponent build();

        Builder setModule(AppModule module);
        Builder setApplication(OTPApplication application);
    }

    void inject(OTPApplication application);
}
