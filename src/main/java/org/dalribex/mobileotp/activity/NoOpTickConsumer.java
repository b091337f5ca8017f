/*
 * Stateless Rx consumer for Long ticks that ignores each value. One shared static instance is
 * created when the class loads.
 */
package org.dalribex.mobileotp.activity;

import io.reactivex.functions.Consumer;

final class NoOpTickConsumer implements Consumer<Long> {
    public static final NoOpTickConsumer instance;

    @Override
    public final void accept(Long t) {
    }

    NoOpTickConsumer() {
    }

    static {
        instance = new NoOpTickConsumer();
    }
}
