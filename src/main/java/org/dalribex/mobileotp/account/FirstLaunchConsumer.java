/*
 * Consumer run on completion of a SetupViewModel task. It sets the view model's finished value to
 * true, then stores true under the preference key "first_lunch" using the application context.
 */
package org.dalribex.mobileotp.account;

import org.dalribex.mobileotp.OTPApplication;

final class FirstLaunchConsumer implements io.reactivex.functions.Consumer<kotlin.Unit> {
    final SetupViewModel viewModel;

    FirstLaunchConsumer(SetupViewModel setupViewModel) {
        this.viewModel = setupViewModel;
    }

    @Override
    public final void accept(kotlin.Unit unit) {
        this.viewModel.getFinished().setValue(true);
        // Any code that reads this flag must use the exact key string "first_lunch".
        org.dalribex.mobileotp.utils.PreferenceHelper.PreferenceStore.putBoolean(OTPApplication.Companion.getContext(), "first_lunch", true);
    }
}
