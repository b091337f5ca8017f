/*
 * Rx consumer that ignores the Unit it receives and sets the owner's syncedLiveData to true.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

final class SyncSuccessHandler implements Consumer<Unit> {
  final SynchronizeOtpViewModel owner;

  SyncSuccessHandler(SynchronizeOtpViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Unit unit) {
    this.owner.getSyncedLiveData().setValue(true);
  }
}
