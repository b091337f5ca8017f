/*
 * Rx consumer that ignores the Unit it receives and sets the owner's updateComplete LiveData to
 * true.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

final class ChangeUserNameSuccessNotifier implements Consumer<Unit> {
  final PasswordViewModel owner;

  ChangeUserNameSuccessNotifier(PasswordViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Unit unit) {
    owner.getUpdateComplete().setValue(true);
  }
}
