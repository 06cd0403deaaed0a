/*
 * Turns NotificationData into Android notifications: the provider maps each data item to a
 * FlowNotification, whose channel is created before a builder is made from it and posted.
 * showNotification filters data by the disabled types and by per-type rules, and afterwards either
 * marks the scheduled entry as shown or deletes it. The init coroutine fills startDayOfWeek and
 * disabledNotificationTypes. Every provider lookup reads startDayOfWeek, so calls made before
 * loading finishes see the defaults.
 */
package fi.velvotro.polarflow.data.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class FlowNotificationManager(
    private val context: Context,
    private val notificationsRepository: NotificationsRepository,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val flowNotificationProvider: FlowNotificationProvider,
    private val featureStatusProvider: FeatureStatusProvider,
    private val userPreferencesRepository: UserPreferencesRepository,
    dispatcherProvider: CoroutineDispatcher,
) {

    /**
     * SupervisorJob keeps one failed showNotification coroutine from cancelling the scope, which
     * would also stop the disabled-types collector started in init.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider)

    /**
     * Resolved on first use, so building the manager does not touch the system service.
     */
    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Replaced as a whole on each emission of the repository flow. It stays empty until the first
     * emission, so until then no type is filtered out here.
     */
    @VisibleForTesting
    var disabledNotificationTypes: List<NotificationType> = emptyList()
    /**
     * Stays MONDAY until the user preference is read in init.
     */
    var startDayOfWeek = StartDayOfWeek.MONDAY

    init {
        // One long-lived coroutine: the preference is read once, then collect suspends for the
        // lifetime of the scope.
        scope.launch {
            // Loaded before the collect below, as the disabled-notifications flow may never complete.
            startDayOfWeek = userPreferencesRepository.getStartDayOfWeek()
            notificationsRepository.disabledNotificationsFlow.collect {
                disabledNotificationTypes = it
            }
        }
    }

    /**
     * Called before every build or post, because the builder refers to the channel by id. Creating
     * a channel whose id already exists does not fail on Android.
     */
    private fun createNotificationChannel(notification: FlowNotification) {
        val channel = NotificationChannel(
            notification.getChannel(),
            notification.getChannelName(),
            notification.getImportance()
        )
        channel.description = notification.getChannelDescription()

        notificationManager.createNotificationChannel(channel)
    }

    private fun getNotificationBuilder(notification: FlowNotification): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, notification.getChannel())
            .setSmallIcon(notification.getIcon())
            .setLargeIcon(notification.getLargeIcon())
            .setContentTitle(notification.getTitle())
            .setContentText(notification.getContent())
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.getContent()))
            .setContentIntent(notification.getContentIntent())
            .setShowWhen(notification.getShowWhen())
            .setAutoCancel(notification.getAutoCancel())
            .setColor(context.getColor(R.color.polar_red))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        notification.getLargeIcon()?.let { builder.setLargeIcon(it) }
        // An action is attached only when the notification supplies one.
        notification.getAction()?.let { builder.addAction(it) }
        return builder
    }

    @Suppress("ComplexCondition")
    private suspend fun notificationCanBeShownToUser(data: NotificationData): Boolean {
        // The disabled list is checked first, so it overrides every branch below, including the
        // types that are otherwise always allowed.
        if (disabledNotificationTypes.contains(data.notificationType)) return false
        return when (data.notificationType) {
            NotificationType.ATP_PERIOD_AWARD, NotificationType.ATP_WEEK_AWARD -> {
                // When the feature check fails, false is returned without asking the repository
                // about validity.
                if (!featureStatusProvider.canBeShownToUserOnce(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)) {
                    false
                } else {
                    notificationsRepository.isNotificationValid(
                        data.scheduledDateTime,
                        data.notificationType,
                    )
                }
            }
            // Always allowed unless disabled.
            NotificationType.FIRMWARE_UPDATE,
            NotificationType.NEW_TRAINING_SESSION,
            NotificationType.REMOTE_EXERCISE,
            NotificationType.INACTIVITY, -> true
            // Never shown through this path, so showNotification deletes their scheduled entries
            // instead.
            NotificationType.ATP_DISCOVERY_POP_UP,
            NotificationType.ATP_PARENT_TYPE,
            NotificationType.MARKETING,
            NotificationType.GENERAL, -> false
        }
    }

    private fun postNotification(id: Int, notification: Notification) {
        // On Android 13+ posting needs the runtime POST_NOTIFICATIONS grant. Without it the
        // notification is skipped silently and no error is raised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                notificationManager.notify(id, notification)
            }
        } else {
            notificationManager.notify(id, notification)
        }
    }

    /**
     * Builds throwaway data (current time, empty message, silent) only to learn this type's
     * channel id, then cancels the posted notification with that id. Nothing is cancelled when the
     * provider returns null.
     */
    fun deleteNotification(notificationType: NotificationType) {
        val now = DateTime.now()
        flowNotificationProvider.getNotification(
            NotificationData(notificationType, now, "", silent = true),
            currentDeviceProvider,
            context,
            startDayOfWeek,
        )?.let { notificationManager.cancel(it.getChannelId()) }
    }

    /**
     * Same lookup as deleteNotification, and 0 when the provider has no notification for the type.
     */
    fun getNotificationId(notificationType: NotificationType): Int {
        val now = DateTime.now()
        return flowNotificationProvider.getNotification(
            NotificationData(notificationType, now, "", silent = true),
            currentDeviceProvider,
            context,
            startDayOfWeek,
        )?.getChannelId() ?: 0
    }

    /**
     * Creates the channel and returns a builder without running the visibility checks or posting,
     * leaving posting to the caller. Returns null when the provider yields nothing.
     */
    fun initNotificationBuilder(notificationData: NotificationData): NotificationCompat.Builder? {
        return flowNotificationProvider.getNotification(
            notificationData,
            currentDeviceProvider,
            context,
            startDayOfWeek,
        )?.let {
            createNotificationChannel(it)
            getNotificationBuilder(it)
        }
    }

    fun showNotification(
        notificationData: NotificationData,
    ) {
        // Returns at once; filtering, posting and repository updates happen later on the scope's
        // dispatcher.
        scope.launch {
            if (notificationCanBeShownToUser(notificationData).not()) {
                // The rejected entry is removed so it is not offered again.
                notificationsRepository.deleteScheduledNotification(notificationData.notificationType, notificationData.scheduledDateTime)
                return@launch
            }
            // Create FlowNotification
            val notification =
                flowNotificationProvider.getNotification(
                    notificationData,
                    currentDeviceProvider,
                    context,
                    startDayOfWeek,
                ) ?: return@launch

            // The channel is created and the notification posted on Main. If the provider returned
            // null above, the scheduled entry is left untouched.
            withContext(Dispatchers.Main) {
                createNotificationChannel(notification)
                postNotification(
                    notification.getChannelId(),
                    getNotificationBuilder(notification).build()
                )
            }

            if (notification.supportsSaving()) {
                // Set notification as shown if it has been displayed to user
                notificationsRepository.setNotificationShown(notificationData.scheduledDateTime, notificationData.notificationType)
            } else {
                // Notification should not be displayed ever again -> delete the scheduled notification
                notificationsRepository.deleteScheduledNotification(notificationData.notificationType, notificationData.scheduledDateTime)
            }
        }
    }
}
