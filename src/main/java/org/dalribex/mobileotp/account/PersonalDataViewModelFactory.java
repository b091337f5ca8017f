/*
 * Dagger factory producing a fresh PersonalDataViewModel per get() call; the UserRepository is
 * fetched from the provider on each call, so the provider decides whether instances are shared
 * between view models.
 */
package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class PersonalDataViewModelFactory implements Factory<PersonalDataViewModel> {
  private final Provider<UserRepository> provider;

  public PersonalDataViewModelFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public PersonalDataViewModel get() {
    return new PersonalDataViewModel(provider.get());
  }

  public static PersonalDataViewModelFactory create(Provider<UserRepository> provider) {
    return new PersonalDataViewModelFactory(provider);
  }
}
