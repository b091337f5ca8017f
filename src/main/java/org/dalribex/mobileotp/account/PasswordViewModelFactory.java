/*
 * Dagger factory producing a fresh PasswordViewModel per get() call; the UserRepository is fetched
 * from the provider on each call, so the provider decides whether instances are shared.
 */
package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class PasswordViewModelFactory implements Factory<PasswordViewModel> {
  private final Provider<UserRepository> provider;

  public PasswordViewModelFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public PasswordViewModel get() {
    return new PasswordViewModel(provider.get());
  }

  public static PasswordViewModelFactory create(Provider<UserRepository> provider) {
    return new PasswordViewModelFactory(provider);
  }
}
