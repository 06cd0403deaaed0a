/*
 * Drives remote sync of sleep features for the day or week the user is viewing, and exposes flows
 * for alertness visibility, week start day and device sleep stage support. dayChanged is the entry
 * point: it cancels any sync still running and starts a new one on the IO dispatcher, so only the
 * latest date's sync keeps going. The exposed values are getters, so each read builds a new flow
 * from its provider.
 */
package fi.velvotro.polarflow.activity.main.sleep

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import sync.SyncRequestFactory

class SleepAndAlertnessViewModel(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val featureStatusProvider: FeatureStatusProvider,
    private val remoteSyncManager: RemoteSyncManager,
    private val deviceRepository: DeviceRepository
) : ViewModel() {

    /**
     * Set only by dayChanged and cleared by cancelRemoteSyncJob; holds the sync started most
     * recently.
     */
    private var remoteSyncJob: Job? = null

    private fun cancelRemoteSyncJob() {
        remoteSyncJob?.takeIf { it.isActive }?.let {
            it.cancel()
            Logger.verbose(TAG, "RemoteSyncJob cancelled!")
        }
        // Cleared even when the job had already finished, so a finished job is never kept.
        remoteSyncJob = null
    }

    fun dayChanged(mode: SleepAlertnessMode, date: LocalDate) {
        cancelRemoteSyncJob()
        remoteSyncJob = viewModelScope.launch(Dispatchers.IO) {
            startRemoteSync(mode, date)
        }
    }

    private suspend fun startRemoteSync(mode: SleepAlertnessMode, viewDate: LocalDate) {
        Logger.verbose(TAG, "startRemoteSync mode: $mode date: $viewDate")
        // For view date D, SLEEP_WEEK syncs D minus 7 days through D plus 6 days; every other mode
        // syncs D minus 1 day through D.
        val dateFrom = if (mode == SleepAlertnessMode.SLEEP_WEEK) {
            viewDate.minusWeeks(1)
        } else {
            viewDate.minusDays(1)
        }
        val dateTo = if (mode == SleepAlertnessMode.SLEEP_WEEK) {
            viewDate.plusDays(6)
        } else {
            viewDate
        }
        remoteSyncManager.sync(
            SyncRequestFactory.getSleepFeatures(),
            dateFrom,
            dateTo,
            false
        )
    }

    val alertnessFlow
        get() = featureStatusProvider.canBeShownToUserFlow(PolarFeatureType.ALERTNESS)

    val startDayOfWeekFlow
        get() = userPreferencesRepository.getStartDayOfWeekFlow()

    val sleepPlusStagesSupport
        get() = deviceRepository.getAvailableDeviceFeaturesFlow().map { it.sleepPlusStages }

    companion object {
        private const val TAG = "SleepAndAlertnessViewModel"
    }
}
