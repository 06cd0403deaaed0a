package fi.velvotro.polarflow.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

/**
 * Lets an entity hold disposables bound to one of its lifecycle events.
 */
public interface DisposableOwner {
    /**
     * The disposable is tied to the given lifecycle event of the owner.
     */
    void addDisposable(@NonNull final Lifecycle.Event event, @NonNull final io.reactivex.rxjava3.disposables.Disposable disposable);
}
