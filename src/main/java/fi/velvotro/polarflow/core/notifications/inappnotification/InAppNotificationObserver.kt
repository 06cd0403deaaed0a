/*
 * Merges the latest value of each registered notification source into one list, published through
 * a StateFlow that starts as a single EmptyNotification. Sources are kept one per type, in
 * registration order, which is also the list's order. Each add or removal cancels the running
 * collection under the instance lock and launches a new one over the current sources.
 */
package fi.velvotro.polarflow.core.notifications.inappnotification

import fi.velvotro.polarflow.models.notifications.inappnotification.EmptyNotification
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationData
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach

/**
 * Observes and combines in-app notification sources and exposes a StateFlow of notifications.
 *
 * @property observingScope Coroutine scope used for observing sources.
 */
class InAppNotificationObserver(
    private val observingScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    /**
     * Job collecting the combined flow; it is cancelled and replaced on each restart, and is null
     * when stopped.
     */
    private var observeJob: Job? = null
    private val notifications = mutableListOf<InAppNotificationSource>()
    /**
     * Guards startObserving so a second call cannot launch another collector while one is running.
     */
    private val observing: AtomicBoolean = AtomicBoolean(false)

    private val notificationsState =
        MutableStateFlow<List<InAppNotificationData>>(listOf(EmptyNotification))

    /**
     * Adds a source. Starts or restarts observing. Deduplicates by type.
     */
    fun addProvider(provider: InAppNotificationSource) {
        synchronized(this) {
            // A provider whose type is already registered is ignored and causes no restart.
            if (notifications.none { it.getNotificationType() == provider.getNotificationType() }) {
                notifications.add(provider)
                // A restart is needed because combine is built from a fixed array of flows
                // captured at launch.
                stopObserving()
                startObserving()
            }
        }
    }

    fun getNotificationsFlow(): StateFlow<List<InAppNotificationData>> {
        return notificationsState.asStateFlow()
    }

    /**
     * Removes all sources of the given type. Replaces entries of that type with EmptyNotification.
     */
    fun removeProvidersOfType(type: InAppNotificationType) {
        synchronized(this) {
            // removeIf returns true only if something matched, so an unknown type leaves the
            // running collection untouched.
            val removed = notifications.removeIf { it.getNotificationType() == type }
            if (removed) {
                stopObserving()
                // Blanking the removed type hides its stale entries until the restarted combine
                // emits; if no sources remain, startObserving does nothing and the blanked list
                // stays.
                replaceOfType(type)
                startObserving()
            }
        }
    }

    private fun replaceOfType(type: InAppNotificationType) {
        while (true) {
            val current = notificationsState.value
            val next = current.toMutableList()
            next.replaceAll { notification ->
                if (notification.type == type) EmptyNotification else notification
            }
            // compareAndSet fails if another write changed the value since it was read; the loop
            // then recomputes from the newer list.
            if (notificationsState.compareAndSet(current, next)) break
        }
    }

    /**
     * Starts observation if not already active and sources are present.
     */
    fun startObserving() {
        // Only start if not already running.
        if (notifications.isNotEmpty() && !observing.get()) {
            observing.set(true)
            val flows = notifications.map { it.getNotificationFlow() as kotlinx.coroutines.flow.Flow<InAppNotificationData> }.toTypedArray()
            observeJob =
                observingScope.launch {
                    // combine emits nothing until every flow has emitted once, then emits a full
                    // list on each new value from any of them.
                    combine(*flows) { values: Array<InAppNotificationData> ->
                        values.toList()
                    }
                        .onEach { list ->
                            synchronized(this@InAppNotificationObserver) {
                                // This check runs under the same lock that add and remove hold
                                // while cancelling, so a cancelled collector cannot overwrite
                                // state published by its replacement.
                                if (isActive) notificationsState.value = list
                            }
                        }
                        .collect()
                }
        }
    }

    /**
     * Stops observation and cancels the observing coroutine.
     */
    fun stopObserving() {
        observeJob?.cancel()
        observeJob = null
        // The flag is cleared last so that startObserving may launch again right after this call.
        observing.set(false)
    }
}
