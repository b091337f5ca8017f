/*
 * Rx consumer that ignores the Unit it receives and sets the owner's userSaved LiveData to true.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

final class UpdatePasswordSuccessNotifier implements Consumer<Unit> {
  final PasswordViewModel owner;

  UpdatePasswordSuccessNotifier(PasswordViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Unit unit) {
    owner.getUserSaved().setValue(true);
  }
}
