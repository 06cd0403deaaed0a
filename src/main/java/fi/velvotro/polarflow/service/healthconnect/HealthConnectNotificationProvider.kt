/*
 * Offers an in-app notification that prompts the user to set up Health Connect, through a
 * `StateFlow` that starts empty. On construction, a coroutine checks whether Health Connect is
 * available and not yet enabled, then reads a persisted dismissed flag. Only if all three checks
 * pass does it publish the notification. Both of the notification's actions lead to
 * `closeNotification`, which stores the dismissed flag and clears the flow, so the prompt stays
 * hidden afterwards.
 */
package fi.velvotro.polarflow.service.healthconnect

import app.repository.DeviceSettingsStore
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.UserSharedPreferencesProvider
import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationSource
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.healthconnect.HealthConnectRepository
import fi.velvotro.polarflow.data.healthconnect.model.HealthConnectAvailability
import fi.velvotro.polarflow.models.notifications.inappnotification.EmptyNotification
import fi.velvotro.polarflow.models.notifications.inappnotification.HealthConnectNotification
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationData
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HealthConnectNotificationProvider(
    dispatcher: CoroutineDispatcher,
    private val healthConnectRepository: HealthConnectRepository,
    private val preferences: UserSharedPreferencesProvider,
    private val userData: DeviceSettingsStore,
    private val getStartedRunnable: Runnable
) : InAppNotificationSource {

    /**
     * Holds `EmptyNotification` until the init coroutine posts a notification, so collectors first
     * see the empty value.
     */
    private val notificationState = MutableStateFlow<InAppNotificationData>(EmptyNotification)

    private val scope = CoroutineScope(dispatcher)

    override fun getNotificationFlow(): Flow<InAppNotificationData> = notificationState

    override fun getNotificationType(): InAppNotificationType = InAppNotificationType.HEALTH_CONNECT

    init {
        Logger.verbose(TAG, "Launching HealthConnectNotificationProvider")
        scope.launch {
            // Only `UNAVAILABLE` stops the check here; any other availability value continues to
            // the enabled check.
            if (healthConnectRepository.getHealthConnectAvailability() == HealthConnectAvailability.UNAVAILABLE) {
                Logger.verbose(TAG, "HealthConnect not available, not showing notification")
                return@launch
            }
            if (healthConnectRepository.isHealthConnectEnabled()) {
                Logger.verbose(TAG, "HealthConnect already enabled, not showing notification")
                return@launch
            }

            val isNotificationDismissed =
                preferences.get().getBoolean("health_connect_notification_dismissed", false)
            Logger.verbose(
                TAG,
                "HealthConnectNotificationProvider dismissed: $isNotificationDismissed"
            )

            if (!isNotificationDismissed) {
                Logger.verbose(TAG, "Not dismissed, posting notification")
                val isMigrated = userData.isMigrated()
                notificationState.value = HealthConnectNotification(
                    isMigrated,
                    {
                        closeNotification()
                    },
                    {
                        // Second action: runs the injected get-started action first, then
                        // dismisses the notification.
                        getStartedRunnable.run()
                        closeNotification()
                    }
                )
            }
        }
    }

    private fun closeNotification() {
        Logger.verbose(TAG, "closeNotification()")
        // Runs on the provider's scope, so the preference write and the state reset happen off the
        // caller's thread.
        scope.launch {
            Logger.verbose(TAG, "closeNotification: saving dismissed state")
            // `apply()` writes the preference asynchronously; the flag makes later checks in
            // `init` skip posting the notification.
            preferences.get().edit().putBoolean(
                "health_connect_notification_dismissed", true
            ).apply()
            Logger.verbose(TAG, "Done")
            // Resetting to `EmptyNotification` hides the notification for current collectors.
            notificationState.value = EmptyNotification
        }
    }

    companion object {
        private const val TAG = "HealthConnectNotificationProvider"
    }
}
