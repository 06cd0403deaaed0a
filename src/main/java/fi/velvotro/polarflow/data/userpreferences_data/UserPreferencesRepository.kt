/*
 * Reads and writes the current user's display preferences (start day of week, units, 12-hour
 * clock, language) through the DAO, keyed by the current user's id. Most methods check login state
 * first: when logged out, getters return fixed defaults (Monday, metric, false) without touching
 * the DAO, and setters only log an error. The flow getters choose their source once, when called.
 */
package fi.velvotro.polarflow.data.userpreferences_data

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserPreferencesRepository(
    private val user: CurrentUserProvider,
    private val dao: UserPreferencesDao
) {

    private fun userIsLoggedIn(): Boolean {
        return user.isUserLoggedIn()
    }

    suspend fun getStartDayOfWeek():StartDayOfWeek {
        // Example: logged out gives MONDAY with no DAO call; logged in returns whatever the DAO
        // stores for this user's id.
        val day = if (!userIsLoggedIn()) StartDayOfWeek.MONDAY else dao.getStartDayOfWeek(user.getUserId())
        Logger.verbose("UserPreferencesRepository", "getStartDayOfWeek() returning $day. User is logged in :${userIsLoggedIn()}")
        return day
    }

    fun getStartDayOfWeekFlow(): Flow<StartDayOfWeek> {
        // The source is picked at call time, so a flow obtained while logged out emits a single
        // MONDAY and completes, and does not switch to the DAO after a later login.
        val result = if (userIsLoggedIn()) dao.getStartDayOfWeekFlow(user.getUserId()) else flow { emit(StartDayOfWeek.MONDAY) }
        Logger.verbose("UserPreferencesRepository", "getStartDayOfWeekFlow(). User is logged in :${userIsLoggedIn()}")
        return result
    }

    fun getUsedUnitsFlow(): Flow<SystemOfMeasurement> {
        // Logged out yields one METRIC value, which matches isImperial() returning false in the
        // same state.
        val result = if (userIsLoggedIn()) dao.getUsedUnits(user.getUserId()) else flow { emit(SystemOfMeasurement.METRIC) }
        Logger.verbose("UserPreferencesRepository", "getUsedUnitsFlow(). User is logged in :${userIsLoggedIn()}")
        return result
    }

    suspend fun setStartDayOfWeek(day: StartDayOfWeek) {
        // Writes need a user id, so a logged-out call changes nothing and the caller gets no
        // exception, only a log entry.
        if (userIsLoggedIn()) {
            dao.setStartDayOfWeek(user.getUserId(), day)
        } else {
            Logger.error("UserPreferencesRepository", "setStartDayOfWeek() with $day. Cannot be invoked as user is not logged in")
        }
    }

    suspend fun getLanguageCode(): String {
        // Unlike the other getters, there is no login check here, so the DAO is always queried
        // with whatever id getUserId() returns.
        return dao.getLanguage(user.getUserId())
    }

    suspend fun setLanguage(language: String) {
        if (userIsLoggedIn()) {
            dao.setLanguage(user.getUserId(), language)
        } else {
            Logger.error("UserPreferencesRepository", "setLanguage() with $language. Cannot be invoked as user is not logged in")
        }
    }

    suspend fun isImperial(): Boolean {
        val result = if (!userIsLoggedIn()) false else dao.isImperial(user.getUserId())
        Logger.verbose("UserPreferencesRepository", "isImperial() returning $result. User is logged in :${userIsLoggedIn()}")
        return result
    }

    suspend fun is12HourTimeFormat(): Boolean {
        val result = if (!userIsLoggedIn()) false else dao.is12HourTimeFormat(user.getUserId())
        Logger.verbose("UserPreferencesRepository", "is12HourTimeFormat(). User is logged in :${userIsLoggedIn()}")
        return result
    }

    suspend fun setIsImperial(imperial: Boolean) {
        if (userIsLoggedIn()) {
            dao.setImperialUnits(user.getUserId(), imperial)
        } else {
            Logger.error("UserPreferencesRepository", "setIsImperial() with $imperial. Cannot be invoked as user is not logged in")
        }
    }

    suspend fun setIs12HourTimeFormat(enable: Boolean) {
        if (userIsLoggedIn()) {
            dao.setIs12HourTimeFormat(user.getUserId(), enable)
        } else {
            Logger.error("UserPreferencesRepository", "setIs12HourTimeFormat() with $enable. Cannot be invoked as user is not logged in")
        }
    }

    /**
     * The caller supplies the id, and there is no login check or default value here.
     */
    fun userPreferencesFlow(userId: Long) = dao.getPreferencesFlow(userId)

}
