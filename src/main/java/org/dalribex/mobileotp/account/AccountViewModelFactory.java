/*
 * Dagger factory that builds a new AccountViewModel on every get() call, asking the injected
 * provider for a UserRepository at that moment rather than once at construction.
 */
package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class AccountViewModelFactory implements Factory<AccountViewModel> {
  private final Provider<UserRepository> provider;

  public AccountViewModelFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public AccountViewModel get() {
    return new AccountViewModel(provider.get());
  }

  public static AccountViewModelFactory create(Provider<UserRepository> provider) {
    return new AccountViewModelFactory(provider);
  }
}
