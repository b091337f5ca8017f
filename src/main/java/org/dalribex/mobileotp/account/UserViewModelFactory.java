/*
 * Dagger factory producing a fresh UserViewModel per get() call; the UserRepository is fetched
 * from the provider on each call, so the provider decides whether instances are shared.
 */
package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class UserViewModelFactory implements Factory<UserViewModel> {
  private final Provider<UserRepository> provider;

  public UserViewModelFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public UserViewModel get() {
    return new UserViewModel(provider.get());
  }

  public static UserViewModelFactory create(Provider<UserRepository> provider) {
    return new UserViewModelFactory(provider);
  }
}
