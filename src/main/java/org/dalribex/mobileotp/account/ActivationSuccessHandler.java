package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

final class ActivationSuccessHandler<T> implements Consumer<Unit> {
  final PasswordViewModel owner;

  ActivationSuccessHandler(PasswordViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Unit it) {
    owner.getPasswordChanged().setValue(Boolean.valueOf(true));
    PasswordViewModel.removePasswordHash(owner);
  }
}
