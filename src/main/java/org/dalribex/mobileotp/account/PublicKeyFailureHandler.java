package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class PublicKeyFailureHandler<T> implements Consumer<Throwable> {
  final ActivationViewModel owner;

  PublicKeyFailureHandler(ActivationViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Throwable throwable) {
    owner.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
    owner.getResponseStatus().setValue(ResponseStatus.FAILED);
  }
}
