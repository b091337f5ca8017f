package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import org.dalribex.mobileotp.network.LoadingStatus;
import org.dalribex.mobileotp.network.ResponseStatus;

final class PersonalDataErrorHandler<T> implements Consumer<Throwable> {
  final PersonalDataViewModel owner;

  PersonalDataErrorHandler(PersonalDataViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Throwable throwable) {
    this.owner.getLoadingStatus().setValue(LoadingStatus.COMPLETED_STATUS);
    this.owner.getResponseStatus().setValue(ResponseStatus.FAILED);
  }
}
