/*
 * Keeps the list of in-app notification items for the UI in step with three inputs: the observer's
 * notification list, the controller's message state and its event stream. Each observer emission
 * first drops items whose type is gone, then merges every non-EMPTY notification in. A false
 * message state remembers the active item's type and deactivates items, and a true one brings that
 * type back. Clicks either toggle an item's active flag or, for closeable data, record a
 * dismissal. Every change writes a whole new list into the persistence helper's notifications
 * state.
 */
package fi.velvotro.polarflow.notifications.inappnotification

import androidx.compose.animation.core.MutableTransitionState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationObserver
import fi.velvotro.polarflow.models.notifications.inappnotification.AutomaticallyCloseableNotificationData
import fi.velvotro.polarflow.models.notifications.inappnotification.CloseableNotificationData
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationData
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class InAppNotificationViewModel(
    private val observer: InAppNotificationObserver,
    private val spaceProvider: InAppNotificationController,
    private val persistenceHelper: InAppNotificationPersistenceHelper
) : ViewModel() {
    /**
     * Always updated by assigning a new list, never by changing one in place. Steps that write
     * several times reread value between writes, so each write builds on the last one.
     */
    private val notificationsState = persistenceHelper.notifications
    /**
     * Type to reactivate when the message state turns true again. It is set on a false state or
     * when a closeable notification arrives in background, and EMPTY means there is nothing to
     * restore.
     */
    private var currentType = InAppNotificationType.EMPTY
    /**
     * Mirrors the last message state and starts true. New auto-closeable items are added, and
     * click toggles happen, only while it is true.
     */
    private var foreground = AtomicBoolean(true)

    init {
        // The three child coroutines collect on their own in viewModelScope, so all of them stop
        // when the ViewModel is cleared.
        viewModelScope.launch {
            launch {
                spaceProvider.messageState
                    .onEach { hasFocus ->
                        foreground.set(hasFocus)
                        if (!hasFocus) {
                            // This is read before the deactivation below, which clears most active
                            // flags. Example: with A active and B inactive, A's type is kept. With
                            // nothing active it is EMPTY, so a later true state restores nothing.
                            currentType = notificationsState.value.find { it.active }?.type
                                ?: InAppNotificationType.EMPTY
                            // Passing true also turns off closeable items, which the event path
                            // leaves active.
                            deactivateNotifications(clearFeedback = true)
                        } else {
                            deactivateCurrentTypeItem()
                        }
                    }
                    .collect()
            }

            launch {
                observer.getNotificationsFlow()
                    .onEach { notifications ->
                        val types = notifications.map { it.type }
                        // Pruning runs before merging. Example: state [A, B] with incoming [B, C]
                        // becomes [B], then B gets new data and C is appended.
                        retainNotificationsOfTypes(types.filter { it != InAppNotificationType.EMPTY })
                        // Items are merged one at a time, so each one sees the state written for
                        // the ones before it.
                        notifications
                            .filter { it.type != InAppNotificationType.EMPTY }
                            .forEach { onNotificationReceivedData(it) }
                    }
                    .collect()
            }

            launch {
                spaceProvider.events
                    .onEach {
                        // Closeable items stay active here, other items are turned off, and
                        // auto-closeable ones only get their close callback.
                        deactivateNotifications(clearFeedback = false)
                        persistenceHelper.collapseUnlessVoiceIntro()
                    }
                    .collect()
            }
        }
    }

    /**
     * This is the observer's raw list, not the item state this class manages.
     */
    internal fun getNotificationsFlow(): StateFlow<List<InAppNotificationData>> {
        return observer.getNotificationsFlow()
    }

    internal fun getDismissedFlow(): StateFlow<List<InAppNotificationType>> {
        return persistenceHelper.dismissed()
    }

    internal fun getNotificationsStateFlow(): StateFlow<List<InAppNotificationItem>> {
        return notificationsState.asStateFlow()
    }

    /**
     * The same flow that fadeOutProgress exposes.
     */
    internal fun getSpaceFlow(): StateFlow<Float> {
        return spaceProvider.visibleState
    }

    /** Every held notification for the minimized row; the maximized one is marked hidden there. */
    val minimizedNotifications: StateFlow<List<InAppNotificationItem>>
        get() = notificationsState.asStateFlow()

    /** The notification last maximized; it stays set while its maximized view animates out. */
    val maximizedNotification: StateFlow<InAppNotificationItem?>
        get() = persistenceHelper.currentState

    val maximizedVisibleState: StateFlow<MutableTransitionState<Boolean>>
        get() = persistenceHelper.maximizedState

    /** How far the notification space has faded out: 0 fully shown, 1 gone. */
    val fadeOutProgress: StateFlow<Float>
        get() = spaceProvider.visibleState

    /** A click toggles the notification between minimized and maximized, as closing does. */
    fun onNotificationClicked(notificationType: InAppNotificationType) = onNotificationTypeClosed(notificationType)

    /**
     * Nothing happens if no item of this type is held. Closeable data takes the dismiss path. Any
     * other data toggles only in foreground and while no voice feedback introduction item is held.
     */
    internal fun onNotificationTypeClosed(notificationType: InAppNotificationType) {
        val notifications = notificationsState.value
        val feedbackItem =
            notifications.find { it.type == InAppNotificationType.VOICE_FEEDBACK_INTRODUCTION }
        val clickedItem = notifications.find { it.type == notificationType }
        if (clickedItem != null) {
            val clickedData = clickedItem.data
            // The clicked item's own active flag is not changed on this path, unless it is the
            // feedback item itself.
            if (clickedData is CloseableNotificationData) {
                if (feedbackItem != null) {
                    var updated = notificationsState.value
                    updated = updated.replaceMatching(feedbackItem.copy(active = false)) {
                        it.type == InAppNotificationType.VOICE_FEEDBACK_INTRODUCTION
                    }
                    notificationsState.value = updated
                }
                persistenceHelper.markDismissed(notificationType)
                clickedData.onUserClosedNotification()
            } else if (foreground.get() && feedbackItem == null) {
                // Every auto-closeable item gets its close callback, active or not, and its list
                // entry stays.
                notificationsState.value
                    .filter { it.data is AutomaticallyCloseableNotificationData }
                    .forEach { (it.data as AutomaticallyCloseableNotificationData).onNotificationAutomaticallyClosed() }
                // Only active items pass the filter, so the toggle always sets active to false.
                // Each write rereads value, so earlier writes in the loop are kept.
                notificationsState.value
                    .filter { it.data !is AutomaticallyCloseableNotificationData && it.type != notificationType && it.active }
                    .forEach { activeItem ->
                        notificationsState.value =
                            notificationsState.value.replaceMatching(activeItem.copy(active = !activeItem.active)) {
                                it.type == activeItem.type
                            }
                    }
                // Example: with [A active, B inactive], clicking B turns A off and B on, and
                // sorting gives [B, A]. Clicking B again turns it off.
                notificationsState.value =
                    notificationsState.value.replaceMatching(clickedItem.copy(active = !clickedItem.active)) {
                        it.type == notificationType
                    }.sortedWith(ActiveFirstComparator())
            }
        }
    }

    private fun deactivateNotifications(clearFeedback: Boolean) {
        notificationsState.value
            .filter { it.active }
            .forEach { activeItem ->
                val data = activeItem.data
                when {
                    // Auto-closeable items only get the callback, and their flag stays as it is.
                    // This branch is checked first, so data of both kinds counts as
                    // auto-closeable.
                    data is AutomaticallyCloseableNotificationData ->
                        data.onNotificationAutomaticallyClosed()

                    // Closeable items are turned off only when clearFeedback is true.
                    data is CloseableNotificationData ->
                        if (clearFeedback) {
                            notificationsState.value =
                                notificationsState.value.replaceMatching(activeItem.copy(active = false)) {
                                    it.type == activeItem.type
                                }
                        }

                    else ->
                        notificationsState.value =
                            notificationsState.value.replaceMatching(activeItem.copy(active = false)) {
                                it.type == activeItem.type
                            }
                }
            }
    }

    /**
     * Example: [A, B, C] with types [B, C, D] leaves [B, C]. An empty type list clears every item.
     */
    private fun retainNotificationsOfTypes(types: List<InAppNotificationType>) {
        notificationsState.value = notificationsState.value.filter { it.type in types }
    }

    // Re-activates the item of the remembered type and then forgets that type.
    private fun deactivateCurrentTypeItem() {
        if (currentType != InAppNotificationType.EMPTY) {
            val item = notificationsState.value.find { it.type == currentType }
            if (item != null) {
                notificationsState.value =
                    notificationsState.value.replaceMatching(item.copy(active = true)) {
                        it.type == currentType
                    }
            }
            // Cleared even when no item of that type is left, so a later focus gain does not try
            // again.
            currentType = InAppNotificationType.EMPTY
        }
    }

    /**
     * A known type keeps its active flag and only swaps its data. A new type is appended, with its
     * flag set by its data kind and the focus state.
     */
    private fun onNotificationReceivedData(incomingData: InAppNotificationData) {
        val current = notificationsState.value
        val existing = current.find { it.type == incomingData.type }
        if (existing != null) {
            notificationsState.value =
                current.replaceMatching(existing.copy(data = incomingData)) {
                    it.type == incomingData.type
                }
            // Returning here keeps an update from adding a second entry or deactivating other
            // items.
            return
        }

        when {
            incomingData is AutomaticallyCloseableNotificationData -> {
                deactivateNotifications(clearFeedback = false)
                // In background, a new auto-closeable notification is not added to the list.
                if (foreground.get()) {
                    notificationsState.value = notificationsState.value +
                        InAppNotificationItem(
                            active = true,
                            type = incomingData.type,
                            data = incomingData
                        )
                }
            }

            incomingData is CloseableNotificationData -> {
                deactivateNotifications(clearFeedback = false)
                // It is appended before the search below, so that search can also find an item
                // that has just arrived.
                notificationsState.value = notificationsState.value +
                    InAppNotificationItem(
                        active = false,
                        type = incomingData.type,
                        data = incomingData
                    )
                // In foreground the voice feedback introduction item is activated. In background
                // its type is remembered, so the next true message state activates it.
                if (foreground.get()) {
                    val feedbackItem =
                        notificationsState.value.first {
                            it.type == InAppNotificationType.VOICE_FEEDBACK_INTRODUCTION
                        }
                    notificationsState.value =
                        notificationsState.value.replaceMatching(feedbackItem.copy(active = true)) {
                            it.type == InAppNotificationType.VOICE_FEEDBACK_INTRODUCTION
                        }
                } else {
                    currentType = InAppNotificationType.VOICE_FEEDBACK_INTRODUCTION
                }
            }

            else -> {
                // Other data is appended inactive, and the items already held keep their flags.
                notificationsState.value = notificationsState.value +
                    InAppNotificationItem(
                        active = false,
                        type = incomingData.type,
                        data = incomingData
                    )
            }
        }
    }

    /**
     * compareValues puts false before true, so negating active sorts active items first.
     * sortedWith is stable, so order inside each group is kept.
     */
    private class ActiveFirstComparator : Comparator<InAppNotificationItem> {
        override fun compare(o1: InAppNotificationItem, o2: InAppNotificationItem): Int =
            compareValues(!o1.active, !o2.active)
    }
}
