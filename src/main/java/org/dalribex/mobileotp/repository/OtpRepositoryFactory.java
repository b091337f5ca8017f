/*
 * Dagger factory for UserRepository that holds one provider for OTPService and one for UserDao. On
 * each get() it asks both for an instance and builds a new repository from them, service first.
 * The static create method only forwards to the constructor.
 */
package org.dalribex.mobileotp.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.db.UserDao;
import org.dalribex.mobileotp.network.OTPService;

public final class OtpRepositoryFactory implements Factory<UserRepository> {
  private final Provider<OTPService> otpServiceProvider;

  private final Provider<UserDao> dbProvider;

  public OtpRepositoryFactory(Provider<OTPService> otpServiceProvider,
      Provider<UserDao> dbProvider) {
    this.otpServiceProvider = otpServiceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserRepository get() {
    return new UserRepository(otpServiceProvider.get(), dbProvider.get());
  }

  public static OtpRepositoryFactory create(Provider<OTPService> otpServiceProvider,
      Provider<UserDao> dbProvider) {
    return new OtpRepositoryFactory(otpServiceProvider, dbProvider);
  }
}
