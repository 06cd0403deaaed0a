/*
 * Builds a SyncTask that copies the user's first and last name from UserProfileRepository to the
 * device through a WriteUserNameDev. call() blocks the calling thread with runBlocking. It checks
 * that the device is available, loads the user information and rejects a missing record or missing
 * names before any write happens. Each outcome becomes Skipped, Failed or Success, and exceptions
 * from the repository or the device are caught and reported as Failed.
 */
package fi.velvotro.polarflow.data.device.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking

class WriteUserNameSyncTask(
        private val userProfileRepository: UserProfileRepository,
        private val dev: WriteUserNameDev
) {
    fun createSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = "WriteUserNameSyncTask"

            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        if (!deviceAvailable) {
                            return@runBlocking SyncTaskResult.Skipped
                        }

                        // The write is not attempted when this returns null, because the task
                        // fails at the next check.
                        val userInformation = userProfileRepository.getUserInformation()
                        if (userInformation == null) {
                            Logger.error(getName(), "User's information is null")
                            return@runBlocking SyncTaskResult.Failed
                        }

                        val firstName = userInformation.firstName
                        val lastName = userInformation.lastName
                        // After this check both names are known to be non-null, so they can be
                        // passed to the write. An empty name such as "" fails the task just as
                        // null does, so a device never gets only half a name.
                        if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) {
                            Logger.error(getName(), "User's first or last name is null")
                            return@runBlocking SyncTaskResult.Failed
                        }

                        dev.writeUserNameToDevice(firstName, lastName)
                        SyncTaskResult.Success(false, true)
                    }
                } catch (e: Exception) {
                    Logger.warn(getName(), "Failed to write user's name to device", e)
                    SyncTaskResult.Failed
                }
            }
        }
    }
}
