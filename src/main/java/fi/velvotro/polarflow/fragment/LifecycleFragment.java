/*
 * Base fragment that ties RxJava disposables and event-bus messages to the fragment's lifecycle.
 * Subclasses register disposables under a lifecycle event with addDisposable; when the lifecycle
 * emits that event, onAny clears the matching composite, which can then take new registrations.
 * onCreate registers the fragment as a lifecycle observer and an event-bus handler, and onDestroy
 * unregisters the handler that registration returned.
 */
package fi.velvotro.polarflow.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.messaging.BackgroundExecutor;
import app.messaging.EventBus;

import fi.velvotro.polarflow.core.utils.BaseEvents;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.DisposableHost;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class LifecycleFragment extends ComponentFragment implements Handler.Callback, DisposableHost, LifecycleObserver {

    protected View layout;

    protected final BackgroundExecutor ws = BackgroundExecutor.getInstance();

    protected final EventBus eb = EventBus.getInstance();

    private android.os.Handler eventHandler;

    private final Map<Lifecycle.Event, CompositeDisposable> composites = new HashMap<Lifecycle.Event, CompositeDisposable>();


    @Override
    public void addDisposable(Lifecycle.Event event, Disposable disposable) {
        // The first disposable for an event creates its composite; later ones are added to the
        // same composite.
        if (!composites.containsKey(event)) {
            CompositeDisposable composite = new CompositeDisposable();
            composite.add(disposable);
            composites.put(event, composite);
        } else {
            CompositeDisposable composite = composites.get(event);
            Objects.requireNonNull(composite);
            composite.add(disposable);
        }
    }


    private void disposeForEvent(Lifecycle.Event event) {
        CompositeDisposable composite = composites.get(event);
        if (composite != null && !composite.isDisposed()) {
            // clear disposes the current entries but leaves the composite open, unlike dispose, so
            // registrations made after the event still work.
            composite.clear();
        }
    }


    @Override
    public boolean handleMessage(Message message) {
        // message.what indexes BaseEvents.values(), so it must be a valid ordinal or the lookup
        // throws ArrayIndexOutOfBoundsException.
        Logger.verbose(getClass().getCanonicalName(),
                BaseEvents.values()[message.what] + ": " + "arg1: " + message.arg1 + ", " + "arg2:" + message.arg2 + "obj: "
                        + message.obj);

        // Returning false marks the message unhandled, so the Handler's own handleMessage still
        // runs.
        return false;
    }


    // Clears the disposables registered for each lifecycle event as it happens.
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(LifecycleOwner owner, Lifecycle.Event event) {
        disposeForEvent(event);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(this);
        eventHandler = eb.register(this);
    }


    @Override
    public void onDestroy() {
        eb.unregister(eventHandler);
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        // Drops the root view reference so it is not kept once the fragment leaves its host.
        layout = null;
        super.onDetach();
    }
}
