package org.dalribex.mobileotp.di;

import android.app.Application;

/**
 * Supplies the Application that the module holds.
 */
public final class ApplicationFactory implements c.a.d_2<Application> {
    private final AppModule module;


    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationFactory create(AppModule module) {
        return new ApplicationFactory(module);
    }

    /**
     * A null application from the module is rejected here with the given message.
     */
    public static Application provideApplication(AppModule module) {
        Application application = module.provideApplication();
        c.a.h.a(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }


    @Override
    public Application get() {
        return provideApplication(this.module);
    }
}
