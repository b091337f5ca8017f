package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class SyncPresenterFactory implements Factory<SendPhoneNumberViewModel> {
  private final Provider<UserRepository> provider;

  public SyncPresenterFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public SendPhoneNumberViewModel get() {
    return new SendPhoneNumberViewModel(provider.get());
  }

  public static SyncPresenterFactory create(Provider<UserRepository> provider) {
    return new SyncPresenterFactory(provider);
  }
}
