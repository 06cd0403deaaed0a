package fi.velvotro.polarflow.notifications.inappnotification

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Basic implementation based on activity lifecycle callbacks.
 */
class InAppNotificationTracker(application: Application) : InAppNotificationController, Application.ActivityLifecycleCallbacks {

    private val shownState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Emits true while visible, the argument given to setVisible; visible until it is first called.
     */
    override val messageState: StateFlow<Boolean> get() = shownState.asStateFlow()
    override fun setVisible(visible: Boolean) {
        shownState.value = visible
    }

    private val progress: MutableStateFlow<Float> = MutableStateFlow(0.0f)
    override val visibleState: StateFlow<Float> get() = progress.asStateFlow()
    override fun setProgress(value: Float) {
        progress.value = value
    }

    private val pauseCountFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    override val events: Flow<Int> get() = pauseCountFlow.asStateFlow()
    private var pauseCount = 0
    override fun dismiss() {
        // Pre-increment stores the new count, so every call emits a value that differs from
        // the previous one, starting with 1.
        pauseCountFlow.value = ++pauseCount
    }

    init {
        // From here on, a pause of any activity in the application counts as a dismiss.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // do nothing
    }

    /**
     * Switching between activities also pauses one, so it dismisses the notification too.
     */
    override fun onActivityPaused(activity: Activity) {
        dismiss()
    }

    override fun onActivityStopped(activity: Activity) {
        // do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // do nothing
    }
}
