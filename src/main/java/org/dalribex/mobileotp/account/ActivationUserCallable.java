/*
 * Callable that, when run, inserts the held User through the PasswordViewModel's repository and
 * returns Kotlin's Unit singleton, since a Callable must yield some value.
 */
package org.dalribex.mobileotp.account;

import java.util.concurrent.Callable;

import kotlin.Unit;

import org.dalribex.mobileotp.model.User;

final class ActivationUserCallable implements Callable {
  final PasswordViewModel owner;
  final User user;

  ActivationUserCallable(PasswordViewModel owner, User user) {
    this.owner = owner;
    this.user = user;
  }

  @Override
  public Object call() {
    runInsert();
    return Unit.INSTANCE;
  }

  public final void runInsert() {
    PasswordViewModel.getRepository(owner).insertUser(user);
  }
}
