package fi.velvotro.polarflow.notifications.inappnotification

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Application-wide state of the in-app notification space.
 *
 * visibleState is the shown fraction of the space (1 = fully shown); it follows the progress of
 * whatever covers it, e.g. the navigation drawer sliding open. messageState tells whether messages
 * may be shown: an activity of the app is resumed and the space has not been hidden. dismiss()
 * sends a space event that closes the active notifications.
 */
class InAppNotificationControllerImpl(application: Application) : InAppNotificationController {

    private val visibleStateFlow = MutableStateFlow(1f)
    override val visibleState: StateFlow<Float> = visibleStateFlow.asStateFlow()

    private val messageStateFlow = MutableStateFlow(false)
    override val messageState: StateFlow<Boolean> = messageStateFlow.asStateFlow()

    private val eventsFlow = MutableSharedFlow<Int>(extraBufferCapacity = 8)
    override val events: Flow<Int> = eventsFlow.asSharedFlow()

    private var resumedActivities = 0
    private var visible = true

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumedActivities++
                updateMessageState()
            }

            override fun onActivityPaused(activity: Activity) {
                resumedActivities = (resumedActivities - 1).coerceAtLeast(0)
                updateMessageState()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    override fun dismiss() {
        eventsFlow.tryEmit(EVENT_DISMISS)
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
        visibleStateFlow.value = if (visible) 1f else 0f
        updateMessageState()
    }

    /**
     * progress is how far the covering view has come in (0 = not at all, 1 = fully); the space
     * shows the rest. Values outside 0..1 are clamped.
     */
    override fun setProgress(progress: Float) {
        visibleStateFlow.value = 1f - progress.coerceIn(0f, 1f)
    }

    private fun updateMessageState() {
        messageStateFlow.value = visible && resumedActivities > 0
    }

    companion object {
        const val EVENT_DISMISS = 0
    }
}
