/*
 * Decides, for each inactivity-alert payload from a device, whether to show a local inactivity
 * notification. Each call returns at once and launches a coroutine on the injected dispatcher.
 * That coroutine checks device support, parses the protobuf bytes, reads the stored enabled flag,
 * and shows a notification only when the alert is enabled and its countdown has reached zero. Any
 * exception inside the coroutine is logged as a warning and swallowed, so callers never see parse
 * or repository errors.
 */
package fi.velvotro.polarflow.core.inactivityalert

import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.inactivityalert.InactivityAlertSettingsRepository
import fi.velvotro.polarflow.data.notifications.FlowNotificationManager
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import protocol.PftpNotification

class InactivityAlertManager(
    private val inactivityAlertRepository: InactivityAlertSettingsRepository,
    private val flowNotificationManager: Provider<FlowNotificationManager>,
    dispatcherProvider: DispatcherSet
) {
    private val scope = CoroutineScope(dispatcherProvider.dispatcher())

    /**
     * The scheduled time is the current UTC instant, so the notification is stamped with the
     * moment the alert fires.
     */
    private fun createNotificationData() = NotificationData(
        notificationType = NotificationType.INACTIVITY,
        scheduledDateTime = DateTime.now(DateTimeZone.UTC),
        intentParameter = ""
    )

    private suspend fun isInactivityAlertEnabled(deviceUuid: DeviceUuid): Boolean {
        // Only the first emitted value is taken, so the check uses the setting as stored right now
        // and the coroutine does not keep collecting.
        return inactivityAlertRepository.getInactivityAlertEnabled(deviceUuid).first()
    }

    fun handleInactivityAlertNotification(deviceUuid: DeviceUuid, byteArray: ByteArray) {
        scope.launch {
            try {
                if (!inactivityAlertRepository.isSupportedDevice(deviceUuid)) {
                    Logger.info("InactivityAlertManager", "Inactivity alert is not supported for this device: $deviceUuid")
                    return@launch
                }

                val parsedData = PftpNotification.PbPFtpInactivityAlert.parseFrom(byteArray)
                val countdown = parsedData.countdown
                val isEnabled = isInactivityAlertEnabled(deviceUuid)

                // Only a zero countdown on an enabled device shows anything; for example,
                // countdown 5 with the alert enabled is logged and dropped.
                if (!isEnabled || countdown != 0) {
                    Logger.debug("InactivityAlertManager", "Inactivity alert is disabled: ${!isEnabled}, or countdown to trigger is: $countdown minutes")
                    return@launch
                }

                Logger.debug("InactivityAlertManager", "Inactivity alert triggered")
                // The notification manager is resolved from the provider only here, when an alert
                // actually fires.
                flowNotificationManager.get().showNotification(createNotificationData())
            } catch (e: Exception) {
                Logger.warn("InactivityAlertManager", "Error handling inactivity alert notification", e)
            }
        }
    }
}
