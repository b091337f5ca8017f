/*
 * Integer consumer for SetupViewModel that starts the view model's user subscription only on zero.
 */
package org.dalribex.mobileotp.account;

final class ZeroStatusConsumer implements io.reactivex.functions.Consumer<Integer> {
    final SetupViewModel viewModel;

    ZeroStatusConsumer(SetupViewModel setupViewModel) {
        this.viewModel = setupViewModel;
    }

    @Override
    public final void accept(Integer num) {
        // For example, 0 calls callSubscribeUser, while 1, -1 or null do nothing; the null check
        // comes first so unboxing never throws.
        if (num != null && num.intValue() == 0) {
            SetupViewModel.callSubscribeUser(this.viewModel);
        }
    }
}
