/*
 * Dagger factory producing a fresh DisableAccountViewModel per get() call; the UserRepository is
 * fetched from the provider on each call, so the provider decides whether instances are shared.
 */
package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class DisableAccountViewModelFactory implements Factory<DisableAccountViewModel> {
  private final Provider<UserRepository> provider;

  public DisableAccountViewModelFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public DisableAccountViewModel get() {
    return new DisableAccountViewModel(provider.get());
  }

  public static DisableAccountViewModelFactory create(Provider<UserRepository> provider) {
    return new DisableAccountViewModelFactory(provider);
  }
}
