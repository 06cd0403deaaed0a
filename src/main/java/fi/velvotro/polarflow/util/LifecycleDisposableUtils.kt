@file:JvmName("LifecycleDisposableUtils")

package fi.velvotro.polarflow.util

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Registers this disposable with the provider so it is handled at the given lifecycle event.
 */
fun Disposable.addDisposableToLifecycle(event: Lifecycle.Event, lifeCycleProvider: DisposableHost) {
    lifeCycleProvider.addDisposable(event, this)
}

/**
 * The same registration for owners that hand out their disposables through DisposableOwner.
 */
fun Disposable.addDisposableToLifecycle(event: Lifecycle.Event, lifeCycleOwner: DisposableOwner) {
    lifeCycleOwner.addDisposable(event, this)
}
