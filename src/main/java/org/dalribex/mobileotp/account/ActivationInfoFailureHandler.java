/*
 * RxJava error consumer for a SetupViewModel request. On any error it first marks loading as
 * completed, then publishes a FAILED response status.
 */
package org.dalribex.mobileotp.account;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class ActivationInfoFailureHandler implements io.reactivex.functions.Consumer<Throwable> {
    final SetupViewModel viewModel;

    ActivationInfoFailureHandler(SetupViewModel setupViewModel) {
        this.viewModel = setupViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        this.viewModel.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
        // The throwable is neither logged nor kept, so anything watching the view model sees only
        // the FAILED status.
        this.viewModel.getResponseStatus().setValue(ResponseStatus.FAILED);
    }
}
