package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

final class ProfileSuccessNotifier<T> implements Consumer<Unit> {
  final PasswordViewModel owner;

  ProfileSuccessNotifier(PasswordViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Unit unit) {
    owner.getUserSaved().setValue(Boolean.valueOf(true));
  }
}
