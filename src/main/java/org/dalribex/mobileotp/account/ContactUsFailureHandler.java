/*
 * Rx error consumer for the contact form that drops the Throwable, sets loading to
 * COMPLETED_STATUS and then the response status to FAILED, in that order.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class ContactUsFailureHandler implements Consumer<Throwable> {
  final ContactUsViewModel owner;

  ContactUsFailureHandler(ContactUsViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Throwable throwable) {
    this.owner.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
    this.owner.getResponseStatus().setValue(ResponseStatus.FAILED);
  }
}
