/*
 * Restarts the training recording foreground service after device boot or an app update when saved
 * preferences say a recording was in progress, then restores scheduled notifications. The injected
 * fields are read only after super.onReceive has run.
 */
package fi.velvotro.polarflow

import android.content.Context
import android.content.Intent

import fi.velvotro.polarflow.core.utils.ForegroundServiceStarter.startForegroundServiceSafely
import fi.velvotro.polarflow.data.notifications.NotificationScheduler
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingRecordingService
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences

import javax.inject.Inject

import receivers.InjectedBroadcastReceiver

class BootCompletedReceiver : InjectedBroadcastReceiver() {

    @Inject
    lateinit var trainingRecordingPreferences: TrainingRecordingPreferences

    @Inject
    lateinit var notificationScheduler: NotificationScheduler

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED ||
            intent.action == Intent.ACTION_MY_PACKAGE_REPLACED
        ) {
            // A recording flagged in preferences is the only sign left after a restart that the
            // session must resume; the service is started through the helper, with the application
            // injector, rather than directly.
            if (trainingRecordingPreferences.isRecordingOngoing()) {
                startForegroundServiceSafely(
                    context,
                    BaseApplication.getInjector(),
                    Intent(
                        context.applicationContext,
                        TrainingRecordingService::class.java
                    )
                )
            }

            // Runs for both handled actions whether or not a recording was restored.
            notificationScheduler.restoreScheduledNotifications()
        }
    }
}
