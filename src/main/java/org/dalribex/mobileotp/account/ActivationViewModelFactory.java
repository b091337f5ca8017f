/*
 * Dagger factory producing a fresh ActivationViewModel per get() call; the UserRepository is
 * fetched from the provider on each call, so the provider decides whether instances are shared.
 */
package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class ActivationViewModelFactory implements Factory<ActivationViewModel> {
  private final Provider<UserRepository> provider;

  public ActivationViewModelFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public ActivationViewModel get() {
    return new ActivationViewModel(provider.get());
  }

  public static ActivationViewModelFactory create(Provider<UserRepository> provider) {
    return new ActivationViewModelFactory(provider);
  }
}
