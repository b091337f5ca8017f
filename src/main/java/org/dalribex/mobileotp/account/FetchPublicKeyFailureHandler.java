/*
 * RxJava error consumer for a RegistrationViewModel. On error it sets loading to completed and the
 * response status to FAILED, then writes the throwable's message to the debug log under the tag
 * OTPTH.
 */
package org.dalribex.mobileotp.account;

import android.util.Log;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class FetchPublicKeyFailureHandler implements io.reactivex.functions.Consumer<Throwable> {
    final RegistrationViewModel keyViewModel;

    FetchPublicKeyFailureHandler(RegistrationViewModel registrationViewModel) {
        this.keyViewModel = registrationViewModel;
    }

    @Override
    public final void accept(Throwable th) {
        this.keyViewModel.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
        this.keyViewModel.getResponseStatus().setValue(ResponseStatus.FAILED);
        StringBuilder sb = new StringBuilder();
        // If getMessage returns null, StringBuilder.append writes the text "null" rather than
        // throwing, so logging cannot fail here.
        sb.append(th.getMessage());
        Log.d("OTPTH", sb.toString());
    }
}
