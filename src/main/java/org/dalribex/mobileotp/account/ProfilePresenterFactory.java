package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class ProfilePresenterFactory implements Factory<UserViewModel> {
  private final Provider<UserRepository> provider;

  public ProfilePresenterFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public UserViewModel get() {
    return new UserViewModel(provider.get());
  }

  public static ProfilePresenterFactory create(Provider<UserRepository> provider) {
    return new ProfilePresenterFactory(provider);
  }
}
