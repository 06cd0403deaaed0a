/*
 * Handles battery notification broadcasts by reading a JSON payload from the intent and parsing it
 * with Gson. It then gets the battery status repository through a Hilt entry point. For the
 * dismissal action, it records the dismissal on a coroutine and opens the device settings screen.
 * runAsync keeps the broadcast alive through goAsync until that coroutine ends.
 */
package fi.velvotro.polarflow.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.main.settings.DeviceSettingsViewPagerActivity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.devicebattery.DeviceBatteryStatusRepository
import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryNotificationData
import dagger.hilt.android.EntryPointAccessors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeviceBatteryNotificationReceiver : BroadcastReceiver() {
    /**
     * Hilt entry point used in onReceive, since a plain BroadcastReceiver here gets no field
     * injection.
     */
    interface RepositoryProvider {
        fun getDeviceBatteryStatusRepository(): DeviceBatteryStatusRepository
    }

    private fun parseNotificationData(intent: Intent): DeviceBatteryNotificationData? {
        val notificationJson = intent.getSerializableExtra("fi.velvotro.polarflow.EXTRA_NOTIFICATION_DATA") as String?
        return notificationJson?.let {
            DeviceBatteryNotificationData.fromJson(it, Gson())
        }
    }

    private fun BroadcastReceiver.runAsync(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // goAsync keeps the broadcast pending after onReceive returns, and finish() in the finally
        // block releases it even if block throws.
        val pendingResult = goAsync()
        // Each call gets a new scope with its own Job and no parent, so nothing cancels it except
        // block completing.
        CoroutineScope(Job()).launch(context) {
            try {
                block()
            } finally {
                pendingResult.finish()
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.verbose("DeviceBatteryNotificationReceiver", "onReceive: $intent")

        intent ?: return

        // Handling stops when the intent has no payload extra or when fromJson returns null.
        val notificationData = parseNotificationData(intent) ?: return

        val repositoryProvider: RepositoryProvider = EntryPointAccessors.fromApplication(
            BaseApplication.context,
            RepositoryProvider::class.java
        )
        val deviceBatteryStatusRepository = repositoryProvider.getDeviceBatteryStatusRepository()

        // Dismissal is the only handled action, and any other action does nothing beyond the
        // repository lookup.
        when (intent.action) {
            "fi.velvotro.polarflow.ACTION_DEVICE_BATTERY_NOTIFICATION_DISMISSED" -> {
                runAsync {
                    deviceBatteryStatusRepository.setUserDismissedNotification(notificationData)
                }

                // start app (settings-view)
                context?.startActivity(
                    Intent(context, DeviceSettingsViewPagerActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            }
        }
    }
}
