/*
 * RxJava error consumer for the RegistrationViewModel save-key request. On error it sets loading
 * to completed and the response status to FAILED, then logs the throwable's message under the tag
 * OTPTH.
 */
package org.dalribex.mobileotp.account;

import android.util.Log;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class SaveKeyFailureHandler implements io.reactivex.functions.Consumer<Throwable> {
    final RegistrationViewModel keyViewModel;

    SaveKeyFailureHandler(RegistrationViewModel registrationViewModel) {
        this.keyViewModel = registrationViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        this.keyViewModel.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
        this.keyViewModel.getResponseStatus().setValue(ResponseStatus.FAILED);
        StringBuilder sb = new StringBuilder();
        sb.append(th.getMessage());
        Log.d("OTPTH", sb.toString());
    }
}
