/*
 * Fetches one date's sleep/wake changes for the current user from SleepWakeApi, turning a 404 into
 * an empty SleepWakeChanges and any other failure or exception into null after logging it.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider

import org.joda.time.LocalDate

class SleepWakeRepository(private val api: SleepWakeApi, private val user: CurrentUserProvider) {

    suspend fun getSleepWakeChangesForDate(date: LocalDate): SleepWakeChanges? {
        try {
            val sleepResponse = api.getSleepWakeChanges(user.userId, date)
            return if (ApiResponseChecker.isSuccessful(sleepResponse)) {
                // A successful response without a body throws here, and the catch below turns that
                // into null.
                sleepResponse.body()!!
            } else {
                if (sleepResponse.code() == 404)
                    // A 404 means no data for that date, so callers get an empty change list
                    // rather than null.
                    SleepWakeChanges(date.toString())
                else {
                    Logger.debug(
                        TAG,
                        "Error when getting sleep wake changes from remote for date: $date, $sleepResponse"
                    )
                    return null
                }
            }
        } catch (e: Exception) {
            Logger.debug(TAG, "Error when getting recalculated hypnogram from remote: $e")
            return null
        }
    }

    companion object {
        private const val TAG = "SleepWakeRepository"
    }
}
