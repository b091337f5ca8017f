/*
 * Dagger factory that builds the OTPDB through AppModule, using an Application taken from an
 * injected provider, and rejects a null database.
 */
package org.dalribex.mobileotp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

import javax.inject.Provider;

import org.dalribex.mobileotp.db.OTPDB;

public final class OTPDBFactory implements Factory<OTPDB> {
    private final AppModule module;
    /**
     * The Application is requested from this provider only when get runs, not at construction
     * time.
     */
    private final Provider<Application> applicationProvider;


    public OTPDBFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static OTPDBFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new OTPDBFactory(module, applicationProvider);
    }

    /**
     * Passes the given application to the module. If provideDatabase returns null, checkNotNull
     * throws a NullPointerException with the quoted message.
     */
    public static OTPDB provideOTPDB(AppModule module, Application application) {
        OTPDB database = module.provideDatabase(application);
        Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }


    /**
     * Each call first pulls the application, then asks the module for a database. This class keeps
     * no instance between calls.
     */
    @Override
    public OTPDB get() {
        return provideOTPDB(this.module, this.applicationProvider.get());
    }
}
