package app.zaltano;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Shares the upstream {@link Observable} and, when subscribed to, immediately emits the latest value
 * seen in it. If a {@code defaultValue} has been provided, that value is emitted until a value is
 * available and again after the upstream terminates.
 */
public final class DefaultValueTransformer<T> implements ObservableTransformer<T, T> {

  public static <T> DefaultValueTransformer<T> withDefault(T defaultValue) {
    // Null is kept as the "no default" marker used by EMPTY, so it cannot be passed here.
    if (defaultValue == null) {
      throw new NullPointerException("defaultValue == null");
    }

    return new DefaultValueTransformer<>(defaultValue);
  }

  @SuppressWarnings("unchecked")
  public static <T> DefaultValueTransformer<T> empty() {
    // Safe to cast thanks to type erasure
    return (DefaultValueTransformer<T>) EMPTY;
  }


  public final T defaultValue;

  /**
   * Shared by every empty() call; its null default means observers only get values actually
   * received.
   */
  public static final DefaultValueTransformer<Object> EMPTY =
          new DefaultValueTransformer<Object>(null);

  public DefaultValueTransformer(T defaultValue) {
    this.defaultValue = defaultValue;
  }

  @Override public Observable<T> apply(Observable<T> upstream) {
    // Each apply call builds its own state, so two composed streams never share a latest value.
    DefaultValueState<T> state = new DefaultValueState<>(defaultValue);
    return new DefaultValueObservable<>(
        upstream
            .doOnEach(state)
            .share(),
        state);
  }

  /**
   * Stores the latest value the upstream {@link Observer} emitted, or the defaultValue once the
   * upstream completes or fails.
   */
  public static final class DefaultValueState<T> implements Observer<T>, Subscriber<T> {

    // Latest value
    public volatile T latestValue;

    public final T defaultValue;

    public DefaultValueState(T defaultValue) {
      this.defaultValue = defaultValue;
      this.latestValue = defaultValue; // Starts out as the default value
    }

    @Override
    public void onComplete() {
      latestValue = defaultValue; // When the source observable completes, elements reset to defaultValue
    }

    @Override
    public void onError(Throwable e) {
      latestValue = defaultValue; // When the source observable has an error, elements reset to defaultValue
    }

    /**
     * Both onSubscribe overloads ignore the handle: the state only records values and never
     * disposes the upstream.
     */
    @Override public void onSubscribe(Disposable d) {
      // Do nothing
    }

    @Override public void onSubscribe(Subscription s) {
      // Do nothing
    }

    @Override public void onNext(T value) {
      latestValue = value; // Save all the latest values
    }
  }

  /**
   * Subscribes to the shared source and lets each new observer start with the latest stored value.
   */
  public static final class DefaultValueObservable<T> extends Observable<T> {

    public final Observable<T> source;

    public final DefaultValueState<T> state;

    public DefaultValueObservable(Observable<T> source, DefaultValueState<T> state) {
      this.source = source;
      this.state = state;
    }

    @Override public void subscribeActual(Observer<? super T> observer) {
      source.subscribe(new DefaultValueObserver<>(observer, state));
    }
  }

  public static final class DefaultValueObserver<T> implements Observer<T> {

    public final Observer<? super T> downstream;

    public final DefaultValueState<T> state;

    public DefaultValueObserver(Observer<? super T> downstream, DefaultValueState<T> state) {
      this.downstream = downstream;
      this.state = state;
    }

    @Override public void onSubscribe(Disposable d) {

      // Downstream must get the Disposable before any onNext, and it may dispose inside that call,
      // which the check below then catches.
      downstream.onSubscribe(d); // First do this

      // Null means no default was given and nothing has arrived yet, or the upstream ended under
      // the EMPTY transformer; nothing is replayed then.
      T value = state.latestValue;

      // Emit the stored value unless the subscription is already disposed
      if (value != null && !d.isDisposed()) {
        downstream.onNext(value);
      }
    }

    @Override public void onComplete() {
      downstream.onComplete();
    }

    @Override public void onError(Throwable e) {
      downstream.onError(e);
    }

    @Override public void onNext(T t) {
      downstream.onNext(t);
    }
  }
}
