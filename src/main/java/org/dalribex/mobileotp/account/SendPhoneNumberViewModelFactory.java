/*
 * Dagger factory producing a fresh SendPhoneNumberViewModel per get() call; the UserRepository is
 * fetched from the provider on each call, so the provider decides whether instances are shared
 * between view models.
 */
package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class SendPhoneNumberViewModelFactory implements Factory<SendPhoneNumberViewModel> {
  private final Provider<UserRepository> provider;

  public SendPhoneNumberViewModelFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public SendPhoneNumberViewModel get() {
    return new SendPhoneNumberViewModel(provider.get());
  }

  public static SendPhoneNumberViewModelFactory create(Provider<UserRepository> provider) {
    return new SendPhoneNumberViewModelFactory(provider);
  }
}
