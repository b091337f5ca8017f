/*
 * Dagger factory that builds a RegistrationViewModel on request. Each get call asks the injected
 * provider for a UserRepository at that moment and passes it to the constructor.
 */
package org.dalribex.mobileotp.account;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class RegistrationViewModelFactory implements dagger.internal.Factory<RegistrationViewModel> {
    private final Provider<UserRepository> provider;

    public RegistrationViewModelFactory(Provider<UserRepository> provider) {
        this.provider = provider;
    }

    public static RegistrationViewModelFactory create(Provider<UserRepository> provider) {
        return new RegistrationViewModelFactory(provider);
    }

    @Override
    public RegistrationViewModel get() {
        // Nothing is cached, so every call makes a fresh view model. Whether the repository is
        // shared depends on the provider's scope.
        return new RegistrationViewModel(this.provider.get());
    }
}
