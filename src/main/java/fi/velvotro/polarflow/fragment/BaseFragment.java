/*
 * Base fragment that ties RxJava subscriptions to lifecycle events and registers each fragment on
 * the app event bus. Subclasses call addDisposable with an event, and the fragment observes its
 * own lifecycle. When that event next fires, onAny clears the matching CompositeDisposable, which
 * stays usable for later additions. onCreate registers with the bus and keeps the returned
 * Handler, which onDestroy passes back to unregister. handleMessage only logs the messages it
 * receives.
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

import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.core.utils.BaseEvents;
import fi.velvotro.polarflow.util.DisposableHost;

import app.messaging.BackgroundExecutor;
import app.messaging.EventBus;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class BaseFragment extends AppBaseFragment implements Handler.Callback, DisposableHost, LifecycleObserver {
    /**
     * Holds one composite per lifecycle event, created the first time a disposable is added for
     * that event.
     */
    private final Map<Lifecycle.Event, CompositeDisposable> composites = new HashMap();
    private Handler eventHandler;
    protected final EventBus eb = EventBus.getInstance();
    protected View layout;
    protected final BackgroundExecutor ws = BackgroundExecutor.getInstance();

    private void cleanComposite(Lifecycle.Event event) {
        CompositeDisposable composite = this.composites.get(event);
        // clear() is used rather than dispose(), so the composite stays open and later adds for
        // the same event still work.
        if (composite != null && !composite.isDisposed()) {
            composite.clear();
        }
    }

    @Override
    public void addDisposable(Lifecycle.Event event, Disposable disposable) {
        if (!this.composites.containsKey(event)) {
            CompositeDisposable composite = new CompositeDisposable();
            composite.add(disposable);
            this.composites.put(event, composite);
            return;
        }
        CompositeDisposable existingComposite = this.composites.get(event);
        Objects.requireNonNull(existingComposite);
        existingComposite.add(disposable);
    }

    @Override
    public boolean handleMessage(Message message) {
        // message.what is used as an index into BaseEvents.values(), so a value outside that range
        // throws.
        AppLogger.log(getClass().getCanonicalName(), BaseEvents.values()[message.what] + ": arg1: " + message.arg1 + ", arg2:" + message.arg2 + "obj: " + message.obj);
        // Returning false reports the message as not handled.
        return false;
    }

    // Disposes the subscriptions that were bound to the lifecycle event that just occurred.
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(LifecycleOwner owner, Lifecycle.Event event) {
        cleanComposite(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this observer, onAny never runs and the composites are never cleared.
        getLifecycle().addObserver(this);
        this.eventHandler = this.eb.register(this);
    }

    @Override
    public void onDestroy() {
        this.eb.unregister(this.eventHandler);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Drops the view reference so a detached fragment no longer holds its layout.
        this.layout = null;
        super.onDetach();
    }
}
