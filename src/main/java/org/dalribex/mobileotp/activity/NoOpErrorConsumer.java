/*
 * Stateless Rx consumer that ignores every Throwable. Its single shared instance is created once,
 * when the class initializes.
 */
package org.dalribex.mobileotp.activity;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer<Throwable> {
    public static final NoOpErrorConsumer instance;

    NoOpErrorConsumer() {
    }

    @Override
    public final void accept(Throwable t) {
    }

    static {
        instance = new NoOpErrorConsumer();
    }
}
