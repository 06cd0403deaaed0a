/*
 * Lets blocking callers mark a notification read: runBlocking holds the calling thread until the
 * repository's suspend call has finished.
 */
package fi.velvotro.polarflow.data.notifications

import fi.velvotro.polarflow.models.notifications.NotificationType
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

class NotificationsCoroutineJavaAdapter(private val repository: NotificationsRepository) {

    fun getRepository(): NotificationsRepository {
        return repository
    }

    fun setNotificationRead(dateTime: DateTime, notificationType: NotificationType) {
        runBlocking {
            repository.setNotificationRead(dateTime, notificationType)
        }
    }
}
