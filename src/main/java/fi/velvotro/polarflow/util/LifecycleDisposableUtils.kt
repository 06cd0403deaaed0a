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
