/*
 * Builds a sync task that reconciles general preferences held in three places: the connected
 * device, the remote service and the local user record. The task reads each available copy and
 * turns each lastModified into UTC epoch millis, with -1 meaning absent. It then flags whichever
 * copies are newest and copies the winner to the others, checking device first, then remote, then
 * local. Writes go through postToRemote and writeToDevice, which turn exceptions into false. Most
 * read and write failures are caught and only downgrade the returned SyncTaskResult instead of
 * stopping the run.
 */
package fi.velvotro.polarflow.data.userpreferences

import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.UserPreferences
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.Preferences.PbGeneralPreferences
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class UserPreferencesSync(private val repository: UserPreferencesRepository) {

    /**
     * Each call builds a new anonymous task object.
     */
    fun getDefaultFullSyncTask(deviceId: String): SyncTask = createUserPreferencesSyncTask()

    /**
     * Fetched once per UserPreferencesSync on first use and then shared by every task it creates;
     * writeToDevice and the language update work through it, while call() reads its own
     * currentUserPreferences.
     */
    private val userPreferences: UserPreferences by lazy { EntityManager.getCurrentUser().userPreferences }

    private fun createUserPreferencesSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = "UserPreferencesSyncTask"

            @Throws(Exception::class)
            override fun call(): SyncTaskResult {
                var deviceUserPrefs: PbGeneralPreferences? = null
                var localUserPrefs: PbGeneralPreferences? = null
                var remoteUserPrefs: PbGeneralPreferences? = null
                // Starts as success and is only downgraded to Failed by later steps, except for
                // the one override in the local branch.
                var returnValue: SyncTaskResult = SyncTaskResult.Success(false, false)
                val currentUser = EntityManager.getCurrentUser()
                val currentUserPreferences = currentUser.userPreferences
                // -1 marks a copy that was not read or has no usable timestamp, so it loses every
                // comparison against a real time.
                var deviceLastModified = -1L
                var localLastModified = -1L
                var remoteLastModified = -1L
                // Set only when reading the remote failed; a later successful post can then still
                // turn the result back to SUCCESSFUL if nothing else failed.
                var remeteFailed = false
                var otherFailed = false
                // Each of these three flags is set when that copy's time is at least both others,
                // so ties mark several copies and three absent copies mark all three.
                var remoteStale = false
                var deviceStale = false
                var localStale = false

                // Get user preference from device
                if (deviceAvailable) {
                    try {
                        AppLogger.debug(
                            TAG,
                            "Proto device path = " + currentUserPreferences.devicePath
                        )
                        deviceUserPrefs =
                            PbGeneralPreferences.parseFrom(deviceManager.loadFile(currentUserPreferences.devicePath).bytes)
                    } catch (e: Exception) {
                        returnValue = SyncTaskResult.Failed
                        otherFailed = true
                        AppLogger.error(TAG, "deviceManager.loadFile failed: $e")
                    }
                }

                // Get user preference from remote
                if (isRemoteAvailable) {
                    try {
                        remoteUserPrefs = repository.getPreferences(trainingComputer.deviceId).blockingGet() as PbGeneralPreferences
                    } catch (e: Exception) {
                        AppLogger.error(TAG, "Failed to get preferences: $e")
                        returnValue = SyncTaskResult.Failed
                        remeteFailed = true
                    }

                }

                // Each timestamp goes through an ISO string and is parsed back in UTC to get
                // comparable epoch millis.
                val dateTimeFormatter = ISODateTimeFormat.dateTime().withZoneUTC()

                // Get timestamps for remote, device, and local
                if (deviceUserPrefs != null && deviceUserPrefs.lastModified.trusted) {
                    deviceLastModified =
                        dateTimeFormatter.parseDateTime(DateTimeUtils.toIsoString(deviceUserPrefs.lastModified)).millis
                }
                if (remoteUserPrefs != null) {
                    remoteLastModified =
                        dateTimeFormatter.parseDateTime(DateTimeUtils.toIsoString(remoteUserPrefs.lastModified)).millis
                }
                try {
                    AppLogger.debug(TAG, "Proto from local")
                    // Without stored data the local copy stays null with time -1; a parse error
                    // marks the run Failed through otherFailed.
                    if (currentUserPreferences.hasData()) {
                        localUserPrefs =
                            PbGeneralPreferences.parseFrom(currentUserPreferences.proto!!.toByteArray())
                        localLastModified =
                            dateTimeFormatter.parseDateTime(DateTimeUtils.toIsoString(localUserPrefs.lastModified)).millis
                    }
                } catch (e: Exception) {
                    returnValue = SyncTaskResult.Failed
                    otherFailed = true
                    AppLogger.error(TAG, "PbGeneralPreferences.parseFrom failed: $e")
                }

                AppLogger.info(TAG, "deviceLastModified: $deviceLastModified")
                AppLogger.info(TAG, "localLastModified: $localLastModified")
                AppLogger.info(TAG, "remoteLastModified: $remoteLastModified")

                // Check which has latest timestamp. Also check, if two values are identical
                if (deviceLastModified >= localLastModified) {
                    if (deviceLastModified >= remoteLastModified) {
                        deviceStale = true
                    }
                }
                if (remoteLastModified >= deviceLastModified) {
                    if (remoteLastModified >= localLastModified) {
                        remoteStale = true
                    }
                }
                if (localLastModified >= deviceLastModified) {
                    if (localLastModified >= remoteLastModified) {
                        localStale = true
                    }
                }

                // First check if device has latest
                // Then check if remote has latest
                // As last, local must be latest
                if (deviceStale && deviceUserPrefs != null) {
                    // Remote is posted to only when it was read and is strictly older; a failed
                    // remote read is not retried in this branch.
                    if (!remoteStale && remoteUserPrefs != null) {
                        if (!postToRemote(
                                trainingComputer.deviceId,
                                deviceUserPrefs
                            )
                        ) {
                            returnValue = SyncTaskResult.Failed
                        }
                    }
                    // This branch is taken only when device data was read.
                    currentUserPreferences.setProtoBytes(deviceUserPrefs!!.toByteArray())
                    currentUserPreferences.setImperialReadFromProto(false)
                    currentUserPreferences.save()
                    trainingComputer.currentLanguageCode = currentUserPreferences.language
                } else {
                    if (remoteStale && remoteUserPrefs != null) {
                        // The device is written only
                        // when it was readable, so a failed read is never overwritten.
                        if (!deviceStale && deviceUserPrefs != null) {
                            // Here the device is strictly older than remote, since deviceStale is
                            // false.
                            if (!writeToDevice(remoteUserPrefs!!.toByteArray())) {
                                returnValue = SyncTaskResult.Failed
                            }
                        }
                        currentUserPreferences.setProtoBytes(remoteUserPrefs!!.toByteArray())
                        currentUserPreferences.setImperialReadFromProto(false)
                        currentUserPreferences.save()
                        trainingComputer.currentLanguageCode = currentUserPreferences.language
                    } else {
                        // Reached when local is newest or tied and neither device nor remote won
                        // with a readable copy, so local changes flow outward.
                        if (localStale) {
                            // Before updating in different place, let's just update local preferences with tc languagecode, so that it's written also to remote and device
                            updatePreferencesWithTcLanguage()

                            // Update local changes to other sources.

                            // If there are differences between local and device sources, update data to device.
                            // Note that if device data access fails, we cannot move old data over it
                            if (!deviceStale && deviceUserPrefs != null) {
                                if (!writeToDevice(
                                        currentUserPreferences.proto!!
                                            .toByteArray()
                                    )
                                ) {
                                    returnValue = SyncTaskResult.Failed
                                    otherFailed = true
                                }
                            }

                            // Do not replace data with older one
                            if (!remoteStale && (remoteUserPrefs != null || remeteFailed)) {
                                if (!postToRemote(
                                        trainingComputer.deviceId,
                                        currentUserPreferences.proto
                                    )
                                ) {
                                    returnValue = SyncTaskResult.Failed
                                } else {
                                    // Remote could not be read earlier, but posting to it succeeded
                                    if (remeteFailed && !otherFailed) {
                                        // This overrides only the failed remote read.
                                        returnValue = SyncTaskResult.Success(false, false)
                                    }
                                }
                            }
                        }
                    }
                }
                return returnValue
            }

            /**
             * Writes the training computer's current language into the lazily fetched
             * userPreferences field.
             */
            private fun updatePreferencesWithTcLanguage() {
                userPreferences.setLanguage(trainingComputer.currentLanguageCode)
            }

            /**
             * Blocks until the update completes; a null preferences argument throws inside the
             * try, so it also yields false.
             */
            private fun postToRemote(deviceId: String, preferences: PbGeneralPreferences?): Boolean {
                AppLogger.debug(TAG, "postToRemote")
                return try {
                    repository.updatePreferences(deviceId, preferences!!).blockingAwait()
                    true
                } catch (e: Exception) {
                    AppLogger.error(
                        TAG,
                        "Error in updating localization settings",
                        e
                    )
                    false
                }
            }

            /**
             * Returns whatever deviceManager.writeFile reports and false when it throws; the path
             * comes from the lazily fetched userPreferences.
             */
            private fun writeToDevice(preferenceData: ByteArray): Boolean {
                AppLogger.debug(TAG, "writeToDevice")
                return try {
                    deviceManager.writeFile(userPreferences.devicePath, preferenceData)
                } catch (e: Exception) {
                    AppLogger.error(TAG, "Error while writing user prefs to device: $e")
                    false
                }
            }
        }
    }

    /**
     * Always throws UnsupportedOperationException; only the full sync task is built by this class.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        throw UnsupportedOperationException("Unsupported SyncTask for UserPreferences!")
    }

    companion object {
        private const val TAG = "UserPreferencesSync"
    }
}
