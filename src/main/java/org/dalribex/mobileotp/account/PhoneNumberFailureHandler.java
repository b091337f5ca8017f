/*
 * RxJava error consumer for the RegistrationViewModel phone-number request. On error it sets
 * loading to completed and the response status to FAILED, then logs the throwable's message at
 * debug level.
 */
package org.dalribex.mobileotp.account;

import android.util.Log;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class PhoneNumberFailureHandler implements io.reactivex.functions.Consumer<Throwable> {
    final RegistrationViewModel keyViewModel;

    PhoneNumberFailureHandler(RegistrationViewModel registrationViewModel) {
        this.keyViewModel = registrationViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        this.keyViewModel.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
        this.keyViewModel.getResponseStatus().setValue(ResponseStatus.FAILED);
        StringBuilder sb = new StringBuilder();
        sb.append(th.getMessage());
        // Uses the same OTPTH tag as the public-key and save-key failure handlers, so all three
        // failures appear together in the log.
        Log.d("OTPTH", sb.toString());
    }
}
