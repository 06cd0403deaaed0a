/*
 * Runs a remote-only refresh of the user's profile data through UserProfileRepository, wrapped in
 * a SyncTask. The task's call blocks the calling thread on syncUserProfile. That method loads the
 * profile picture into the app's files directory and then requests user information, profile and
 * address with a true flag. It returns Success for USER_PROFILE, marked remote-synced and not
 * device-synced, or Failed on any exception.
 */
package fi.velvotro.polarflow.data.userprofile.sync

import android.content.Context
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class UserProfileSync(private val context: Context, private val userProfileRepository: UserProfileRepository) {
    /**
     * The device uuid is ignored because the profile sync needs no device.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask = createUserProfileSyncTask()

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask = throw UnsupportedOperationException("Unsupported SyncTask for User!")

    private fun createUserProfileSyncTask(): SyncTask = object : SyncTask() {
        override fun call(): SyncTaskResult = runBlocking {
            syncUserProfile()
        }

        override fun getName(): String = "UserProfileSyncTask"
    }

    suspend fun syncUserProfile(): SyncTaskResult {
        return try {
            // The picture is loaded first, so a failure there aborts the user information, profile
            // and address requests.
            val filesdir = context.filesDir.toString()
            userProfileRepository.loadProfilePicture(filesdir)
            // Trigger user information sync
            userProfileRepository.getUserInformation(true)
            // Trigger user profile sync
            userProfileRepository.getUserProfile(true)
            // Trigger address sync
            userProfileRepository.getAddress(true)
            // Success is reported only after all four repository calls have returned without
            // throwing.
            SyncTaskResult.Success(remoteSynced = true, deviceSynced = false, syncedFeatures = setOf(PolarFeatureType.USER_PROFILE))
        } catch (e: Exception) {
            Logger.error(TAG, "Exception while syncing user profile: $e")
            SyncTaskResult.Failed
        }
    }

    companion object {
        private const val TAG = "UserProfileSync"
    }
}
