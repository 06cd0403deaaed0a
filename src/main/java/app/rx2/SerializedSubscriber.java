/*
 * Wraps a Subscriber so that onNext, onError and onComplete, even when called from several threads
 * at once, reach downstream one at a time. The done flag marks that a thread is emitting; calls
 * that arrive meanwhile are queued as NotificationLite entries, and the emitting thread replays
 * them in drain. The volatile terminated flag lets calls skip the lock after a terminal event.
 * Requests and cancellation pass straight through to upstream.
 */
package app.rx2;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SerializedSubscriber implements Subscriber, Subscription {
    final Subscriber downstream;
    final boolean delayError;

    Subscription upstream;

    boolean done;
    /**
     * Created lazily only while another thread is emitting; null means nothing is pending.
     */
    AppendOnlyLinkedArrayList queue;
    volatile boolean terminated;

    public SerializedSubscriber(Subscriber downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(Subscriber downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onNext(Object t) {
        if (terminated) {
            return;
        }
        if (t == null) {
            // A null item cancels upstream and becomes an error, because Reactive Streams forbids
            // null items.
            upstream.cancel();
            onError(ExceptionHelper.createNullPointerException("onNext called with a null value."));
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (done) {
                // Another thread is emitting, so the item is queued for that thread's drain
                // instead of racing it.
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            done = true;
        }
        downstream.onNext(t);
        drain();
    }

    // Emits queued notifications until the queue is empty or a terminal event was emitted
    void drain() {
        for (;;) {
            AppendOnlyLinkedArrayList q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    // Clearing done under the lock once the queue is empty releases the emitter
                    // role to the next caller.
                    done = false;
                    return;
                }
                queue = null;
            }
            // accept replays the batch outside the lock and returns true after delivering a
            // terminal event, which ends draining.
            if (q.accept(downstream)) {
                break;
            }
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // SubscriptionHelper.validate rejects a second subscription, so upstream is set only once.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (done) {
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                // Completion is queued behind pending items, so the emitting thread delivers it
                // after them.
                q.add(NotificationLite.complete());
                return;
            }
            terminated = true;
            done = true;
        }
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal error goes to RxJavaPlugins.onError, not downstream.
        if (terminated) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                reportError = true;
            } else {
                reportError = false;
                if (done) {
                    terminated = true;
                    AppendOnlyLinkedArrayList q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    Object error = NotificationLite.error(t);
                    // With delayError the error waits behind queued items; otherwise setFirst puts
                    // it in the first slot, so it is delivered before they are.
                    if (delayError) {
                        q.add(error);
                    } else {
                        q.setFirst(error);
                    }
                    return;
                }
                terminated = true;
                done = true;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }
        downstream.onError(t);
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }
}
