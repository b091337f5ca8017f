/*
 * RxJava error consumer for a SynchronizeOtpViewModel request. On error it marks loading as
 * completed and then publishes a FAILED response status; the throwable is not logged.
 */
package org.dalribex.mobileotp.account;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class SynchronizeOtpFailureHandler implements io.reactivex.functions.Consumer<Throwable> {
    final SynchronizeOtpViewModel syncViewModel;

    SynchronizeOtpFailureHandler(SynchronizeOtpViewModel synchronizeOtpViewModel) {
        this.syncViewModel = synchronizeOtpViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        this.syncViewModel.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
        this.syncViewModel.getResponseStatus().setValue(ResponseStatus.FAILED);
    }
}
