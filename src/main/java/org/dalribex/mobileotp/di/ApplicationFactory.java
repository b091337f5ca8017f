/*
 * Dagger factory that obtains the Application from AppModule and rejects a null result.
 */
package org.dalribex.mobileotp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

public final class ApplicationFactory implements Factory<Application> {
    private final AppModule module;


    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationFactory create(AppModule module) {
        return new ApplicationFactory(module);
    }

    /**
     * Used both by get and by direct callers. If provideApplication returns null, checkNotNull
     * throws a NullPointerException carrying the given message.
     */
    public static Application provideApplication(AppModule module) {
        Application application = module.provideApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }


    /**
     * Asks the module again on every call, because this class keeps no cached instance.
     */
    @Override
    public Application get() {
        return provideApplication(this.module);
    }
}
