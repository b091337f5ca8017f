package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class ForeignDataPresenterFactory implements Factory<AccountViewModel> {
  private final Provider<UserRepository> provider;

  public ForeignDataPresenterFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public AccountViewModel get() {
    return new AccountViewModel(provider.get());
  }

  public static ForeignDataPresenterFactory create(Provider<UserRepository> provider) {
    return new ForeignDataPresenterFactory(provider);
  }
}
