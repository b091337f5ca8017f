/*
 * Rx error consumer for the phone number request; it drops the Throwable, sets loading to
 * COMPLETED_STATUS and then sets the response status to FAILED, so loading ends first.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class SendPhoneNumberFailureHandler implements Consumer<Throwable> {
  final SendPhoneNumberViewModel presenter;

  SendPhoneNumberFailureHandler(SendPhoneNumberViewModel presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Throwable throwable) {
    this.presenter.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
    this.presenter.getResponseStatus().setValue(ResponseStatus.FAILED);
  }
}
