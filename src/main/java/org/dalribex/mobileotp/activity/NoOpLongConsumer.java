/*
 * Stateless Rx consumer that discards each Long it receives. One shared static instance is built
 * when the class loads.
 */
package org.dalribex.mobileotp.activity;

import io.reactivex.functions.Consumer;

final class NoOpLongConsumer implements Consumer<Long> {
    public static final NoOpLongConsumer instance;

    NoOpLongConsumer() {
    }

    static {
        instance = new NoOpLongConsumer();
    }

    @Override
    public final void accept(Long t) {
    }
}
