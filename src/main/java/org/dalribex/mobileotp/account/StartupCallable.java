/*
 * Wraps the SetupViewModel's user insert as a Callable. call reads the view model's repository and
 * user through static accessors, inserts that user and returns Unit.INSTANCE, so the insert runs
 * wherever a Callable is accepted.
 */
package org.dalribex.mobileotp.account;

import java.util.concurrent.Callable;

final class StartupCallable implements Callable<kotlin.Unit> {
    final SetupViewModel viewModel;

    StartupCallable(SetupViewModel setupViewModel) {
        this.viewModel = setupViewModel;
    }

    public final void runStartup() {
        // Inserts the user held by the view model into its repository.
        SetupViewModel.getRepository(this.viewModel).insertUser(SetupViewModel.getUser(this.viewModel));
    }

    @Override
    public kotlin.Unit call() {
        runStartup();
        return kotlin.Unit.INSTANCE;
    }
}
