package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class UserPresenterFactory implements Factory<SynchronizeOtpViewModel> {
  private final Provider<UserRepository> provider;

  public UserPresenterFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public SynchronizeOtpViewModel get() {
    return new SynchronizeOtpViewModel(provider.get());
  }

  public static UserPresenterFactory create(Provider<UserRepository> provider) {
    return new UserPresenterFactory(provider);
  }
}
