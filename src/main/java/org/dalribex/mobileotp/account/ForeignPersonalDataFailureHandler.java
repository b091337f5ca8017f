/*
 * Rx error consumer for the foreign personal data request; it drops the Throwable, sets loading to
 * COMPLETED_STATUS and then sets the response status to FAILED, in that order.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class ForeignPersonalDataFailureHandler implements Consumer<Throwable> {
  final PersonalDataViewModel owner;

  ForeignPersonalDataFailureHandler(PersonalDataViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Throwable throwable) {
    this.owner.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
    this.owner.getResponseStatus().setValue(ResponseStatus.FAILED);
  }
}
