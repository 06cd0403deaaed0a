package fi.velvotro.polarflow.util

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.disposables.a_2

/**
 * Registers this disposable with the provider so it is handled at the given lifecycle event.
 */
fun a_2.addDisposableToLifecycle(event: Lifecycle.Event, lifeCycleProvider: LifeCycleProvider) {
    lifeCycleProvider.addDisposable(event, this)
}
