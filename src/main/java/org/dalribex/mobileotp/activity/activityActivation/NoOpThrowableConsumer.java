/*
 * Rx error consumer with an empty body, so errors passed to it are dropped. One shared instance is
 * built when the class loads.
 */
package org.dalribex.mobileotp.activity.activityActivation;

import io.reactivex.functions.Consumer;

final class NoOpThrowableConsumer implements Consumer<Throwable> {
    public static final NoOpThrowableConsumer instance;

    NoOpThrowableConsumer() {
    }

    @Override
    public final void accept(Throwable t) {
    }

    static {
        instance = new NoOpThrowableConsumer();
    }
}
