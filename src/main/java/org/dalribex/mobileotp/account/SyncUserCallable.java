/*
 * Typed Callable that, when run, updates the held User through the SynchronizeOtpViewModel's
 * repository and returns Kotlin's Unit singleton as its result.
 */
package org.dalribex.mobileotp.account;

import java.util.concurrent.Callable;

import kotlin.Unit;

import org.dalribex.mobileotp.model.User;

final class SyncUserCallable implements Callable<Unit> {
  final SynchronizeOtpViewModel owner;
  final User user;

  SyncUserCallable(SynchronizeOtpViewModel owner, User user) {
    this.owner = owner;
    this.user = user;
  }

  @Override
  public Unit call() {
    runUpdate();
    return Unit.INSTANCE;
  }

  public final void runUpdate() {
    SynchronizeOtpViewModel.getRepository(owner).updateUser(user);
  }
}
