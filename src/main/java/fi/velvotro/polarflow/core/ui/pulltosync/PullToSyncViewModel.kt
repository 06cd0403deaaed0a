/*
 * Runs remote syncs for chosen features and exposes a read-only flag that is true while a sync
 * runs. Each call launches a coroutine on the IO dispatcher, which sets the flag, calls
 * RemoteSyncManager and clears the flag when that call returns.
 */
package fi.velvotro.polarflow.core.ui.pulltosync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

@HiltViewModel
class PullToSyncViewModel @Inject constructor(private val remoteSyncManager: RemoteSyncManager) : ViewModel() {
    private val syncState = MutableStateFlow(false)

    fun getSyncState() = syncState.asStateFlow()

    fun sync(
        start: LocalDate?,
        end: LocalDate?,
        features: List<PolarFeatureType>
    ) {
        // With no features nothing is launched, so the flag stays false and no spinner appears.
        if (features.isEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {
            syncState.value = true

            // A date range is used only when both ends are given; if either is null, only today is
            // synced.
            if (start != null && end != null) {
                remoteSyncManager.sync(features, start, end, true)
            } else {
                remoteSyncManager.syncForToday(features, true)
            }

            syncState.value = false
        }
    }
}
