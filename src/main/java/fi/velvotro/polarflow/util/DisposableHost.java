package fi.velvotro.polarflow.util;

import androidx.lifecycle.Lifecycle;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A screen that keeps subscriptions and disposes each when its lifecycle reaches the given event.
 */
public interface DisposableHost {
    void addDisposable(Lifecycle.Event event, Disposable d);
}
