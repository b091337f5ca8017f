package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class ConfirmPresenterFactory implements Factory<DisableAccountViewModel> {
  private final Provider<UserRepository> provider;

  public ConfirmPresenterFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public DisableAccountViewModel get() {
    return new DisableAccountViewModel(provider.get());
  }

  public static ConfirmPresenterFactory create(Provider<UserRepository> provider) {
    return new ConfirmPresenterFactory(provider);
  }
}
