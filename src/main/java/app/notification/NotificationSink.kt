package app.notification

import fi.velvotro.polarflow.notifications.DeviceSyncNotificationService
import fi.velvotro.polarflow.notifications.ExerciseOngoingNotificationService
import fi.velvotro.polarflow.notifications.RemoteSyncNotificationService
import notifications.NotificationServiceManager

/**
 * The foreground services NotificationServiceManager starts and stops: the exercise-ongoing
 * notification while the device reports an exercise, the remote sync notification around a
 * service sync sequence, and the device sync notification while a device syncs over Bluetooth.
 */
class NotificationSink : NotificationServiceManager.ServiceClassProvider {

    override fun getExerciseServiceClass(): Class<*> = ExerciseOngoingNotificationService::class.java

    override fun getNotificationServiceClass(): Class<*> = RemoteSyncNotificationService::class.java

    override fun getBluetoothServiceClass(): Class<*> = DeviceSyncNotificationService::class.java
}
