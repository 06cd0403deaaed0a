/*
 * Exposes as a flow whether the stored last sync time lies more than seven days in the past.
 * resetSyncOutdated resets the stored sync time and clears that flag.
 */
package fi.velvotro.polarflow.core.device

import fi.velvotro.polarflow.core.utils.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime
import preferences.SyncPreferences

/**
 * Manages the state of whether device sync is considered outdated.
 */
class SyncStalenessMonitor(
    private val syncPreferences: SyncPreferences,
) {
    /**
     * Evaluated once, at construction. Nothing re-checks the clock later, so the value only
     * changes when resetSyncOutdated sets it to false.
     */
    private val outdatedState = MutableStateFlow(isSyncOutdated())
    val outdatedStateFlow: Flow<Boolean>
        get() = outdatedState.asStateFlow()

    private fun isSyncOutdated(): Boolean {
        // The cutoff is exactly seven days before now. A sync strictly earlier than that moment
        // counts as outdated.
        val sevenDaysAgo = DateTime(Clock.now).minusDays(7)
        return syncPreferences.lastSyncTime.isBefore(sevenDaysAgo)
    }

    /**
     * Resets the sync outdated state.
     */
    fun resetSyncOutdated() {
        syncPreferences.resetSyncTime()
        outdatedState.value = false
    }
}
