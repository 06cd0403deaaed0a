/*
 * Holds in-app notification state as flows: the notification list, the current entry, whether it
 * is maximized, and which types were dismissed. A coroutine started at construction watches the
 * list and derives the current and maximized state from it. Callers therefore write the list and
 * observe the rest.
 */
package fi.velvotro.polarflow.notifications.inappnotification

import androidx.compose.animation.core.MutableTransitionState
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class InAppNotificationPersistenceHelper(dispatcherProvider: DispatcherSet) {

    private val scope: CoroutineScope = CoroutineScope(dispatcherProvider.dispatcher())

    private val currentStateFlow: MutableStateFlow<InAppNotificationState?> = MutableStateFlow(null)
    val currentState: StateFlow<InAppNotificationState?> get() = currentStateFlow.asStateFlow()

    private val maximizedStateFlow: MutableStateFlow<MutableTransitionState<Boolean>> = MutableStateFlow(MutableTransitionState(false))
    val maximizedState: StateFlow<MutableTransitionState<Boolean>> get() = maximizedStateFlow.asStateFlow()

    var notifications: MutableStateFlow<List<InAppNotificationState>> = MutableStateFlow(emptyList())
        private set

    init {
        scope.launch {
            notifications.onEach {
                // The first active item wins. If the list is empty or none is active, only the
                // maximized target turns false, and currentState keeps its last value.
                val currentMaximized = it.find { item -> item.active }
                if (currentMaximized != null) {
                    // apply mutates the same MutableTransitionState, so the StateFlow sees an
                    // equal value and does not emit; Compose readers see the change through
                    // targetState.
                    maximizedStateFlow.value = maximizedStateFlow.value.apply { targetState = true }
                    currentStateFlow.value = currentMaximized
                } else {
                    maximizedStateFlow.value = maximizedStateFlow.value.apply { targetState = false }
                }
            }.collect()
        }
    }

    private val dismissedFlow: MutableStateFlow<List<InAppNotificationType>> = MutableStateFlow(emptyList())

    /** Types of the notifications the user has closed, in the order they were first closed. */
    fun dismissed(): StateFlow<List<InAppNotificationType>> = dismissedFlow.asStateFlow()

    fun markDismissed(type: InAppNotificationType) {
        if (type !in dismissedFlow.value) {
            dismissedFlow.value = dismissedFlow.value + type
        }
    }

    fun collapseUnlessVoiceIntro() {
        if (currentStateFlow.value?.type != InAppNotificationType.VOICE_FEEDBACK_INTRODUCTION) {
            // A new instance makes the StateFlow emit. A null current state also collapses,
            // because null differs from the voice type.
            maximizedStateFlow.value = MutableTransitionState(false)
        }
    }
}
