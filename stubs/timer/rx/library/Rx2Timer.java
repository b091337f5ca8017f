// Stand-in for timer.rx.library.Rx2Timer (an RxJava 2 countdown timer library), written from the app's calls.
package timer.rx.library;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Counts take periods of the given unit after an initial delay. onEmit hears the elapsed count
 * 0, 1, ... take (the first one after the initial delay, then one per period), onComplete runs
 * after the last, take periods later; callbacks run on the main thread.
 */
public final class Rx2Timer {

	private final int initialDelay;

	private final int period;

	private final int take;

	private final TimeUnit unit;

	private final Consumer<Long> onEmit;

	private final Consumer<Throwable> onError;

	private final Action onComplete;

	private Disposable disposable;


	private Rx2Timer(Builder builder) {

		initialDelay = builder.initialDelay;
		period = builder.period;
		take = builder.take;
		unit = builder.unit;
		onEmit = builder.onEmit;
		onError = builder.onError;
		onComplete = builder.onComplete;
	}


	public static Builder builder() {

		return new Builder();
	}


	/**
	 * Starts counting; does nothing while a count is already running.
	 */
	public void start() {

		if (disposable != null && !disposable.isDisposed()) {
			return;
		}
		disposable = Observable.intervalRange(0, take + 1L, initialDelay, period, unit)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(onEmit, onError, onComplete);
	}


	/**
	 * Cancels the running count; onComplete does not run.
	 */
	public void stop() {

		if (disposable != null) {
			disposable.dispose();
			disposable = null;
		}
	}


	/**
	 * Cancels the running count and counts again from the start.
	 */
	public void restart() {

		stop();
		start();
	}


	public static final class Builder {

		private int initialDelay = 0;

		private int period = 1;

		private int take = 0;

		private TimeUnit unit = TimeUnit.SECONDS;

		// What a callback left unset does: nothing, or for an error what RxJava does with one
		// that has no handler.
		private Consumer<Long> onEmit = count -> { };

		private Consumer<Throwable> onError = RxJavaPlugins::onError;

		private Action onComplete = () -> { };


		public Builder initialDelay(int initialDelay) {

			this.initialDelay = initialDelay;
			return this;
		}


		public Builder period(int period) {

			this.period = period;
			return this;
		}


		public Builder take(int take) {

			this.take = take;
			return this;
		}


		public Builder unit(TimeUnit unit) {

			this.unit = unit;
			return this;
		}


		public Builder onEmit(Consumer<Long> onEmit) {

			this.onEmit = onEmit;
			return this;
		}


		public Builder onError(Consumer<Throwable> onError) {

			this.onError = onError;
			return this;
		}


		public Builder onComplete(Action onComplete) {

			this.onComplete = onComplete;
			return this;
		}


		public Rx2Timer build() {

			return new Rx2Timer(this);
		}
	}
}
