package fi.velvotro.polarflow.core.utils;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Basically a MutableLiveData extension which triggers the observer only once. Should be used with
 * the data events, which should be used only once.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    // Flag for pending event.
    private final AtomicBoolean pending = new AtomicBoolean(false);

    /** Emits the event on if there is pending events at moment of calling this private method. */
    private void notifyIfPending(Observer<? super T> observer, T t) {
        // The atomic swap lets only one delivery consume a pending value; repeated emissions such
        // as re-subscription after rotation see false and skip.
        if (this.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }

    /** Adds observer. Note, only one observer should be added. */
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {

        // All wrappers share the single pending flag, so the first observer to run consumes the
        // event and the others get nothing.
        if (this.hasObservers()) {
            Logger.warn("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, t -> {
            notifyIfPending(observer, t);
        });
    }

    /** Sets event value. Note, upon the next LiveData.observe(), triggers event with given data. */
    @Override
    public void setValue(T t) {
        // The flag must be set before super.setValue, because that call can notify observers at
        // once and they check the flag.
        pending.set(true);
        super.setValue(t);
    }

    /** Whether a value waits for delivery to an observer. */
    public boolean isPending() {
        return pending.get();
    }

    /** Fires the event without a value, for events where only the occurrence matters. */
    public void call() {
        setValue(null);
    }

    /** Sets a null value as a pending event. */
    public void clear() {
        // Observers therefore receive null as a real event and must handle it.
        setValue(null);
    }
}
