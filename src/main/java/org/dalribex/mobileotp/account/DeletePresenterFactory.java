package org.dalribex.mobileotp.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class DeletePresenterFactory implements Factory<ContactUsViewModel> {
  private final Provider<UserRepository> provider;

  public DeletePresenterFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public ContactUsViewModel get() {
    return new ContactUsViewModel(provider.get());
  }

  public static DeletePresenterFactory create(Provider<UserRepository> provider) {
    return new DeletePresenterFactory(provider);
  }
}
