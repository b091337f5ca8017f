package org.dalribex.mobileotp.account;

import java.util.concurrent.Callable;

/**
 * Runs on whatever thread the caller supplies; the Unit result only signals completion to the
 * downstream subscriber.
 */
final class StartupCallable<V> implements Callable {
    final SetupViewModel viewModel;

    StartupCallable(SetupViewModel setupViewModel) {
        this.viewModel = setupViewModel;
    }

    public final void runStartup() {
        // Deletes the user held by the view model from its repository.
        SetupViewModel.getRepository(this.viewModel).removeUser(SetupViewModel.getUser(this.viewModel));
    }

    @Override
    public Object call() {
        runStartup();
        return kotlin.Unit.INSTANCE;
    }
}
