/*
 * On success, sets passwordChanged to true before calling the static removePasswordHash on the
 * owner; the Unit value is ignored.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

final class DeleteAccountSuccessHandler implements Consumer<Unit> {
  final PasswordViewModel owner;

  DeleteAccountSuccessHandler(PasswordViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Unit it) {
    owner.getPasswordChanged().setValue(true);
    PasswordViewModel.removePasswordHash(owner);
  }
}
