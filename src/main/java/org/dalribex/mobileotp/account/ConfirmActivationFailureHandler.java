/*
 * Rx error consumer that discards the Throwable, then sets loading to COMPLETED_STATUS before
 * setting the response to FAILED, so observers see loading end before the failure arrives.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class ConfirmActivationFailureHandler implements Consumer<Throwable> {
  final ActivationViewModel owner;

  ConfirmActivationFailureHandler(ActivationViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Throwable throwable) {
    owner.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
    owner.getResponseStatus().setValue(ResponseStatus.FAILED);
  }
}
