/*
 * Dagger factory producing a fresh ContactUsViewModel per get() call; the UserRepository is
 * fetched from the provider on each call, so the provider decides whether instances are shared.
 */
package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class ContactUsViewModelFactory implements Factory<ContactUsViewModel> {
  private final Provider<UserRepository> provider;

  public ContactUsViewModelFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public ContactUsViewModel get() {
    return new ContactUsViewModel(provider.get());
  }

  public static ContactUsViewModelFactory create(Provider<UserRepository> provider) {
    return new ContactUsViewModelFactory(provider);
  }
}
