/*
 * Reads and writes the current user's start-of-week and measurement-unit preferences, running each
 * entity access on the IO dispatcher. One-shot getters and setters all go through a private helper
 * that fetches the current user's preferences record. The two flows turn the entity manager's
 * updated-preferences LiveData into a Flow, filter it on one field, map that field to a model
 * value and start with a fresh read.
 */
package fi.velvotro.polarflow.data.userpreferences.sugar

import androidx.lifecycle.asFlow
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.UserPreferences
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesDao
import fi.velvotro.remote.representation.protobuf.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class UserPreferencesSugarDao : UserPreferencesDao {

    /**
     * Called on every read and write, so the current user's record is fetched again each time
     * rather than cached.
     */
    private suspend fun getUserPreferences(): UserPreferences = withContext(Dispatchers.IO) {
        EntityManager.getCurrentUser().userPreferences
    }

    /**
     * Returns the measurement system mapped from the stored imperial flag, not a Boolean.
     */
    private suspend fun isImperialUnits(): SystemOfMeasurement {
        return withContext(Dispatchers.IO) { SystemOfMeasurement.getValueForBoolean(getUserPreferences().isImperialUnits) }
    }

    override suspend fun getStartDayOfWeek(): StartDayOfWeek {
        return withContext(Dispatchers.IO) {
            StartDayOfWeek.fromProto(getUserPreferences().firstDayOfWeek)
        }
    }

    override fun getStartDayOfWeekFlow(): Flow<StartDayOfWeek> {
        // Only firstDayOfWeek changes pass the filter, and the onStart value sits after it, so the
        // first LiveData value can repeat it.
        return EntityManager.getUpdatedUserPreferencesEntityLiveData().asFlow()
            .distinctUntilChangedBy { it.firstDayOfWeek }
            .map { StartDayOfWeek.fromProto(it.firstDayOfWeek) }
            // Emit the current value first, before any update arrives
            .onStart { emit(getStartDayOfWeek()) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Same pattern as the start-day flow, keyed on isImperialUnits.
     */
    override fun getUsedUnitsFlow(): Flow<SystemOfMeasurement> {
        return EntityManager.getUpdatedUserPreferencesEntityLiveData().asFlow()
            .distinctUntilChangedBy { it.isImperialUnits }
            .map { SystemOfMeasurement.getValueForBoolean(it.isImperialUnits) }
            // Emit the current value first, before any update arrives
            .onStart { emit(isImperialUnits()) }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun setImperialUnits(isImperial: Boolean) {
        withContext(Dispatchers.IO) { getUserPreferences().setImperialUnits(isImperial) }
    }

    override suspend fun setStartDayOfWeek(startDayOfWeek: StartDayOfWeek) {
        return withContext(Dispatchers.IO) {
            // The model's id is used as the protobuf enum number; forNumber gives null for an
            // unknown number.
            getUserPreferences().firstDayOfWeek = Types.PbStartDayOfWeek.forNumber(startDayOfWeek.id)
        }
    }
}
