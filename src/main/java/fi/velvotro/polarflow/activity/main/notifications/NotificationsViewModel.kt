/*
 * Gives the notifications screen a filtered list as LiveData and passes read-marking and analytics
 * calls on to the repository. At creation it starts two coroutines on the injected dispatcher in
 * viewModelScope, so both stop when the ViewModel is cleared. One joins the notifications flow
 * with the set of disabled types, attaches images to campaign notifications, removes disabled
 * types and publishes the result. The other marks every stored notification as old.
 */
package fi.velvotro.polarflow.activity.main.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.PicassoImageLoader
import fi.velvotro.polarflow.data.notifications.NotificationsRepository
import fi.velvotro.polarflow.models.notifications.NotificationListData
import fi.velvotro.polarflow.models.notifications.NotificationType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class NotificationsViewModel(
    private val notificationsRepository: NotificationsRepository,
    private val analytics: Analytics,
    private val dispatcher: CoroutineDispatcher,
    private val picassoImageLoader: PicassoImageLoader
) : ViewModel() {

    private val mutableNotifications = MutableLiveData<List<NotificationListData>>()
    val notifications: LiveData<List<NotificationListData>> = mutableNotifications

    init {
        collectNotificationsAndDisabledTypes()
        setAllNotificationsOld()
    }

    private fun collectNotificationsAndDisabledTypes() {
        viewModelScope.launch(dispatcher) {
            // combine emits nothing until both flows have emitted once. After that, it reruns the
            // block with the latest value of each flow whenever either one emits.
            combine(
                notificationsRepository.notificationsFlow,
                notificationsRepository.disabledNotificationsFlow
            ) { notifications, disabledTypes ->
                val notificationsWithImages =
                    notifications.map { notification ->
                        notification.copy(
                            firebaseImage = notification.campaignId?.let { picassoImageLoader.loadImage(it) }
                        )
                    }

                // If disabledTypes contains ATP_WEEK_AWARD, for example, every notification of
                // that type is dropped before it reaches the list.
                notificationsWithImages.filterNot { disabledTypes.contains(it.notificationType) }
            }.collect {
                mutableNotifications.value = it
            }
        }
    }

    private fun setAllNotificationsOld() {
        viewModelScope.launch(dispatcher) {
            notificationsRepository.setAllNotificationsOld()
        }
    }

    fun logEvent(analyticsEvent: Analytics.AnalyticsEvents) {
        analytics.logSimpleEvent(analyticsEvent)
    }

    /**
     * A notification is identified here by its dateTime together with its type.
     */
    fun setNotificationRead(dateTime: DateTime, notificationType: NotificationType) {
        viewModelScope.launch(dispatcher) {
            notificationsRepository.setNotificationRead(dateTime, notificationType)
        }
    }
}
