/*
 * Holds notification settings for the settings screen: it exposes the disabled notification types
 * and whether the fitness program section is visible, both as LiveData filled by coroutines
 * started in init on the injected dispatcher. Writes go through setNotificationEnabled, which
 * stores the type in the repository, sends an analytics event, and for a parent type applies the
 * same state to each of its child types. The activity sees the stored change through the
 * repository's disabled-types flow, not through a direct update.
 */
package fi.velvotro.polarflow.activity.main.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.data.notifications.NotificationsRepository
import fi.velvotro.polarflow.data.notifications.utils.NotificationModelUtils
import fi.velvotro.polarflow.models.notifications.NotificationType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(
    private val notificationsRepository: NotificationsRepository,
    private val analytics: Analytics,
    private val dispatcher: CoroutineDispatcher,
    private val featureStatusProvider: FeatureStatusProvider
) : ViewModel() {

    private val _disabledTypes = MutableLiveData<List<NotificationType>>()
    val disabledTypes: LiveData<List<NotificationType>> = _disabledTypes

    private val _fitnessProgramVisibility = MutableLiveData<Boolean>()
    val fitnessProgramVisibility: LiveData<Boolean> = _fitnessProgramVisibility

    init {
        collectDisabledNotificationTypes()
        loadFitnessProgramVisibility()
    }

    fun setNotificationEnabled(notificationType: NotificationType, isEnabled: Boolean) {
        // Runs on the injected dispatcher, so several toggles may write concurrently, and callers
        // get no result or completion signal.
        viewModelScope.launch(dispatcher) {
            notificationsRepository.setNotificationEnabledState(notificationType, isEnabled)
            trackNotificationSetting(notificationType, isEnabled)
            if (!NotificationModelUtils.isDataTypeParentType(notificationType)) return@launch

            // A parent type also switches all of its child types
            val childItems = NotificationModelUtils.getChildItemListForParentDataType(notificationType)
            // Children get the parent's state in the order the util returns them, each followed by
            // its own tracking call.
            for (item in childItems) {
                notificationsRepository.setNotificationEnabledState(item, isEnabled)
                trackNotificationSetting(item, isEnabled)
            }
        }
    }

    private fun collectDisabledNotificationTypes() {
        viewModelScope.launch(dispatcher) {
            // The collection runs for as long as the ViewModel lives, and each emission replaces
            // the whole list.
            notificationsRepository.disabledNotificationsFlow.collect { disabledTypes ->
                _disabledTypes.value = disabledTypes
            }
        }
    }

    private fun loadFitnessProgramVisibility() {
        viewModelScope.launch(dispatcher) {
            // Asked once per ViewModel instance, from init, and the answer is not refreshed later.
            val isVisible = featureStatusProvider.canBeShownToUserOnce(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)
            _fitnessProgramVisibility.value = isVisible
        }
    }

    private fun trackNotificationSetting(
        type: NotificationType,
        enabled: Boolean
    ) {
        // Only ATP_PARENT_TYPE has an event name; every other type, including any children of a
        // parent type, returns here without tracking.
        val eventName =
            when (type) {
                NotificationType.ATP_PARENT_TYPE -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_NOTIFICATION_SETTING_ATP
                else -> null
            } ?: return

        analytics.trackList(
            eventName,
            listOf(Analytics.AnalyticsEventParams.EVENT_PARAM_NOTIFICATION_SETTING_STATE.eventParam to if (enabled) "on" else "off")
        )
    }
}
