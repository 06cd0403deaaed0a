package fi.velvotro.polarflow.data.userdataupdate

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.userdataupdate.UserDataUpdateResult
import fi.velvotro.polarflow.models.userdataupdate.UserDataUpdateSyncRequest
import fi.velvotro.polarflow.models.userdataupdate.UserDataUpdateSyncResponse
import app.sync.ApiResponseChecker
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class UserDataUpdateSync(
    private val api: UserDataUpdateApi,
    private val userProvider: CurrentUserProvider,
    private val analytics: Analytics,
) {

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        return createSyncTask(fromDate, toDate)
    }

    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        throw UnsupportedOperationException("Unsupported SyncTask for UserDataUpdateSyncTask - use getDefaultRemoteSyncTask(fromDate, toDate) instead!")
    }

    fun createSyncTask(from: LocalDate, to: LocalDate): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = "UserDataUpdateSyncTask"

            override fun call(): SyncTaskResult {
                // When the remote is unavailable nothing is requested and the task reports
                // Skipped.
                if (isRemoteAvailable) {
                    return try {
                        // runBlocking makes the suspend API call synchronous, because call() must
                        // return a result directly.
                        runBlocking {
                            // A single-day range is extended to end on the following day
                            val untilDate = if (from.isEqual(to)) to.plusDays(1) else to
                            val userId = userProvider.getUserId()
                            val request = UserDataUpdateSyncRequest(from.toString(), untilDate.toString())
                            val response = api.triggerUserDataUpdateSync(userId, request)
                            if (ApiResponseChecker.isSuccessful(response)) {
                                // A successful response is expected to carry a body; if it is
                                // null, the exception is caught below and the task fails.
                                val syncResponse: UserDataUpdateSyncResponse = response.body()!!
                                syncResponse.updateResults.forEach { result ->
                                    handleAnalyticsEvent(result)
                                    Logger.debug(
                                        name,
                                        "Service: ${result.service}, Status: ${result.status}, StatusMsg: ${result.statusMsg}"
                                    )
                                }
                                // Only the USER_DATA_UPDATE feature is reported as synced,
                                // whatever services the response lists.
                                val synced: Set<PolarFeatureType> = setOf(
                                    PolarFeatureType.USER_DATA_UPDATE
                                )
                                SyncTaskResult.Success(
                                    true, false, synced, from, untilDate
                                )
                            } else {
                                Logger.error(name, "$name failed: ${response.code()} - ${response.message()}")
                                SyncTaskResult.Failed
                            }
                        }
                    } catch (e: Exception) {
                        Logger.errorException(name, "$name failed", e)
                        SyncTaskResult.Failed
                    }
                }
                return SyncTaskResult.Skipped
            }
        }
    }

    private fun handleAnalyticsEvent(result: UserDataUpdateResult) {
        // All three conditions must match; a failed or unrelated result never clears the flag, it
        // only sets it.
        if (result.domains.contains("TRAINING_TARGETS") && result.service == "TRAINING_PEAKS" && result.status == "SUCCESS") {
            analytics.setHasTrainingPeaksTargets(true)
        }
    }
}
