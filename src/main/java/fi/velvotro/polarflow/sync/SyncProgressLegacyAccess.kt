/*
 * Turns the provider's Double progress flow into an RxJava Observable of whole percentages that
 * moves smoothly. The first stage steps toward each reported value one unit at a time. The second
 * stage keeps creeping forward while no new value arrives. Both stages share one counter, which is
 * created fresh for each subscription.
 */
package fi.velvotro.polarflow.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncStateSource
import fi.velvotro.polarflow.core.utils.Logger
import io.reactivex.rxjava3.core.Observable
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx3.asObservable

object SyncProgressLegacyAccess {

    @JvmStatic
    fun getSyncProgress(provider: SyncStateSource): Observable<Int> {
        return flow {
            // This counter is shared by both stages below, so the slow creep and the stepping
            // continue from the same position instead of jumping back.
            var currentProgress = 0.0
            val progressFlow = provider.getSyncProgress()
                .conflate()
                .transform<Double, Int> { targetProgress ->
                    // Step the shown progress one unit at a time towards the reported value
                    do {
                        // The remaining distance is taken before the increment, so the loop always
                        // emits at least once. Tracing current 0 and target 2.0: it emits 0, then
                        // 1, then 2, and ends with current at 3.
                        val remaining = targetProgress - currentProgress
                        // Steps take 100 ms each until the target reaches 100, then 10 ms each, so
                        // the final stretch finishes quickly.
                        delay(if (targetProgress < 100.0) 100L else 10L)
                        emit(currentProgress.roundToInt())
                        currentProgress += 1.0
                    } while (remaining > 0.0)
                }
                .transformLatest<Int, Int> { progress ->
                    emit(progress)
                    // Keep creeping forward slowly while no new value arrives
                    while (currentProgress < 95.0) {
                        // A newer upstream value cancels this loop, and the creep stops at 95 so
                        // it does not imply completion.
                        delay(1500L)
                        emit((currentProgress++).toInt())
                    }
                }
            emitAll(progressFlow)
        }.onCompletion { error ->
            Logger.debug("SyncProgressLegacyAccess", "Completed!")
            // Errors from the provider flow, such as a failed sync, arrive here before reaching
            // the Observable subscriber.
            if (error != null) {
                Logger.error("SyncProgressLegacyAccess", "Completed with and error", error)
            }
        }.onStart {
            Logger.debug("SyncProgressLegacyAccess", "Started!")
        }.asObservable()
    }

    interface ProviderListener {
        fun onProviderAvailable(provider: SyncStateSource)
    }
}
