/*
 * Opens a device info dialog for the view model's device model, using the given view's context,
 * then logs an analytics event.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.view.View
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.view.dialog.DeviceInfoDialog2

internal suspend fun initializeMenuDeviceInfo(view: View, fragment: TrainingRecordingExeWaitFragment) {
    DeviceInfoDialog2(view.context, fragment.viewModel.deviceModel).show()
    fragment.analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_EXE_WAIT_INFO)
}
