package fi.velvotro.polarflow.notifications.inappnotification

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * API surface for the in-app notification system.
 */
interface InAppNotificationController {
    val visibleState: StateFlow<Float>
    val messageState: StateFlow<Boolean>

    fun dismiss()

    fun setVisible(visible: Boolean)

    /**
     * Takes a float progress value; the accepted range is not enforced here.
     */
    fun setProgress(progress: Float)

    val events: Flow<Int>
}
