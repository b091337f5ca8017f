/*
 * Dagger factory that builds a new SetupViewModel on each get call. It pulls a UserRepository from
 * the injected provider at call time and passes it to the constructor.
 */
package org.dalribex.mobileotp.account;

import javax.inject.Provider;

import org.dalribex.mobileotp.repository.UserRepository;

public final class SetupViewModelFactory implements dagger.internal.Factory<SetupViewModel> {
    private final Provider<UserRepository> provider;

    public SetupViewModelFactory(Provider<UserRepository> provider) {
        this.provider = provider;
    }

    public static SetupViewModelFactory create(Provider<UserRepository> provider) {
        return new SetupViewModelFactory(provider);
    }

    @Override
    public SetupViewModel get() {
        return new SetupViewModel(this.provider.get());
    }
}
