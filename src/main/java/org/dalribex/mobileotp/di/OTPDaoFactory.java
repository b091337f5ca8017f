/*
 * Dagger factory for UserDao that takes an OTPDB from its provider and asks AppModule to derive
 * the DAO from it, refusing a null result.
 */
package org.dalribex.mobileotp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.dalribex.mobileotp.db.OTPDB;
import org.dalribex.mobileotp.db.UserDao;

public final class OTPDaoFactory  implements Factory<UserDao> {
    private final AppModule module;
    /**
     * Consulted on every get, so each DAO is built from whatever database this provider yields at
     * that moment.
     */
    private final Provider<OTPDB> otpdbProvider;


    public OTPDaoFactory(AppModule module, Provider<OTPDB> otpdbProvider) {
        this.module = module;
        this.otpdbProvider = otpdbProvider;
    }

    public static OTPDaoFactory create(AppModule module, Provider<OTPDB> otpdbProvider) {
        return new OTPDaoFactory(module, otpdbProvider);
    }

    /**
     * If provideUserDao returns null, checkNotNull throws a NullPointerException carrying the
     * quoted message.
     */
    public static UserDao provideDao(AppModule module, OTPDB otpdb) {
        UserDao dao = module.provideUserDao(otpdb);
        Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }


    @Override
    public UserDao get() {
        // The database is fetched first and then handed to the static helper, so the database
        // lookup always comes before the DAO is built.
        return provideDao(this.module, this.otpdbProvider.get());
    }
}
