/*
 * Dagger factory that obtains the OTPService from AppModule and rejects a null service.
 */
package org.dalribex.mobileotp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.dalribex.mobileotp.network.OTPService;

public final class OTPServiceFactory implements Factory<OTPService> {
    private final AppModule module;


    public OTPServiceFactory(AppModule module) {
        this.module = module;
    }

    public static OTPServiceFactory create(AppModule module) {
        return new OTPServiceFactory(module);
    }

    /**
     * Also callable without an instance. If provideApiService returns null, checkNotNull throws a
     * NullPointerException with the quoted message.
     */
    public static OTPService provideOTPService(AppModule module) {
        OTPService service = module.provideApiService();
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }


    /**
     * Asks the module again on each call, since this class holds no cached service.
     */
    @Override
    public OTPService get() {
        return provideOTPService(this.module);
    }
}
