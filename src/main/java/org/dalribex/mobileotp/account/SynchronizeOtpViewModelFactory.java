/*
 * Dagger factory producing a fresh SynchronizeOtpViewModel per get() call; the UserRepository is
 * fetched from the provider on each call, so the provider decides whether instances are shared
 * between view models.
 */
package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class SynchronizeOtpViewModelFactory implements Factory<SynchronizeOtpViewModel> {
  private final Provider<UserRepository> provider;

  public SynchronizeOtpViewModelFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public SynchronizeOtpViewModel get() {
    return new SynchronizeOtpViewModel(provider.get());
  }

  public static SynchronizeOtpViewModelFactory create(Provider<UserRepository> provider) {
    return new SynchronizeOtpViewModelFactory(provider);
  }
}
