package fi.velvotro.polarflow.service.trainingrecording

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import reporting.AppEventReporter

/** A receiver for [Intent.ACTION_BOOT_COMPLETED] intent. */
class BootCompletedReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val eventAction = intent.action

    // Both the boot action and the reporter's restart flag must hold, so other broadcasts are
    // ignored.
    if (Intent.ACTION_BOOT_COMPLETED == eventAction && AppEventReporter.shouldRestartRecording()) {

      // Start the training recording service again after the device has booted.

      val invokeTrainingRecordingService = Intent(context.applicationContext, TrainingRecordingService::class.java)
      // The application context is passed so that the service start does not depend on the
      // receiver's short-lived context; startForegroundService is required for starting a service
      // from the background on newer platform levels.
      ContextCompat.startForegroundService(context.applicationContext, invokeTrainingRecordingService)
    }
  }
}
