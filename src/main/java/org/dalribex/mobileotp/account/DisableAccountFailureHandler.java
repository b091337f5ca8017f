/*
 * Rx error consumer that prints the Throwable's stack trace, then sets loading to COMPLETED_STATUS
 * before setting the response status to FAILED, so loading ends before the failure is shown.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class DisableAccountFailureHandler implements Consumer<Throwable> {
  final DisableAccountViewModel owner;

  DisableAccountFailureHandler(DisableAccountViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Throwable throwable) {
    throwable.printStackTrace();
    this.owner.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
    this.owner.getResponseStatus().setValue(ResponseStatus.FAILED);
  }
}
