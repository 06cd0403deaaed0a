/*
 * Keeps sport profiles in step between a connected device, the local database behind `dao` and the
 * remote API, with `SportProfileSync` supplying every collaborator. `syncFromDevice` merges
 * profiles read from the device into local storage. `syncRemote` reconciles local storage with the
 * remote account: it creates, deletes, downloads, updates and reorders profiles, and re-fetches
 * them when settings are missing. `syncToDevice` writes the local list back to device slots and
 * clears any surplus slots. The three methods share no fields, only the database, device and API
 * reached through `sportProfileSync`, and each one returns early when the `SyncTask` availability
 * flag it checks is false.
 */
package fi.velvotro.polarflow.data.sportprofile.sync

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.SportProfileProtoUtils
import fi.velvotro.polarflow.data.sportprofile.sync.remote.SportProfileReferencesResponse
import fi.velvotro.polarflow.data.sportprofile.sync.remote.SportProfileReorderReference
import fi.velvotro.polarflow.data.sportprofile.sync.remote.SportProfileReorderRequest
import fi.velvotro.polarflow.models.sportprofile.SportProfile
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import retrofit2.Response

/**
 * Holds only the `SportProfileSync` bundle; every device, database and network access below goes
 * through it.
 */
class SportProfileSyncTask(private val sportProfileSync: SportProfileSync) :
        SyncTask() {

  override fun call(): SyncTaskResult {
    // `runBlocking` blocks the calling thread until the suspending `SportProfileSyncCall`
    // finishes, and this task is handed to that call.
    return runBlocking { SportProfileSyncCall(sportProfileSync, this@SportProfileSyncTask).call() }
  }

  /**
   * Returns quietly when no device is connected; device profiles are read sorted by their index.
   */
  suspend fun syncFromDevice() {
    if (!deviceAvailable) {
      return
    }
    val devSportProfiles = sportProfileSync.dev.getSportProfiles().sortedBy { it.index }
    Logger.verbose(TAG, "Found ${devSportProfiles.size} sport profiles on device:")
    devSportProfiles.forEach { devSportProfile ->
      Logger.verbose(
              TAG,
              " - ${devSportProfile.index}: " +
                      "${devSportProfile.sportId}: " +
                      "${devSportProfile.referenceId} : " +
                      "${devSportProfile.lastModified}",
      )
    }
    val localSportProfiles =
            sportProfileSync.dao.getSportProfiles(sportProfileSync.currentDeviceProvider.get().deviceModel)
    Logger.verbose(TAG, "Found ${localSportProfiles.size} sport profile locally")
    localSportProfiles.forEach { Logger.verbose(TAG, " - $it") }
    // An empty device list leaves nothing to merge. The first-sync case is nothing stored locally
    // and no device profile carrying a positive reference ID; for example, device reference IDs 0
    // and 0 with an empty local list create both profiles and stop.
    if (devSportProfiles.isEmpty()) {
      return
    } else if (localSportProfiles.isEmpty() && devSportProfiles.none { it.referenceId > 0 }) {
      // Nothing stored locally and none of the device profiles has a reference ID yet,
      // so create the profiles from the device entries.
      sportProfileSync.createSportProfiles(devSportProfiles)
      return
    }
    // Device and local profiles are paired by sport ID, and a device profile with no local match
    // is skipped. A merge happens when the device profile has no reference ID yet, or is newer:
    // device reference 7 modified at 10:05 against local 10:00 merges with the last argument true,
    // while device reference 0 merges regardless of time with false.
    devSportProfiles.forEach { deviceProfile ->
      val localProfile = localSportProfiles.find { it.sportId == deviceProfile.sportId }
      val isNewDeviceProfile = deviceProfile.referenceId <= 0
      if (localProfile != null && (isNewDeviceProfile || deviceProfile.lastModified.isAfter(localProfile.lastModified))) {
        sportProfileSync.mergeDeviceProfileToLocal(localProfile, deviceProfile, !isNewDeviceProfile)
      }
    }
  }

  /**
   * Returns `Skipped` without remote access; otherwise returns `Success` for `SPORT_PROFILES` on
   * both exit paths below.
   */
  suspend fun syncRemote(): SyncTaskResult {
    if (!isRemoteAvailable) {
      return SyncTaskResult.Skipped
    }
    Logger.debug(TAG, "**** REMOTE ****")
    val device = sportProfileSync.currentDeviceProvider.get()
    val profileDao = sportProfileSync.dao
    val initialLocalProfiles = profileDao.getSportProfiles(device.deviceModel)
    // The index check's corrected list is written back only when something was fixed, and that
    // corrected list, not the raw read, drives the rest of the method.
    val indexCheckResult = sportProfileSync.indexHealthCheck(initialLocalProfiles)
    if (!indexCheckResult.nothingFixed) {
      indexCheckResult.checkedSportProfileList.forEach {
        profileDao.updateSportProfile(it, false)
      }
    }
    val localSportProfileList = indexCheckResult.checkedSportProfileList
    Logger.debug(TAG, "Found ${localSportProfileList.size} local sport profiles:")
    localSportProfileList.forEach { Logger.debug(TAG, " - $it") }
    // Locally deleted profiles are read once here, before any remote change, so the delete and
    // filter steps below see the same set.
    val deletedSportProfiles = profileDao.getDeletedSportProfiles()

    val sportCount = sportProfileSync.sportRepository.getSportCount()
    val response = sportProfileSync.api.getSportProfileReferences(sportProfileSync.user.userId, sportCount.toInt())

    // On a failed fetch the response becomes null, so no remote profiles are created locally, no
    // local profiles are removed, nothing is compared per profile, and the remote timestamp falls
    // back to epoch.
    var refinedResponse: SportProfileReferencesResponse? = if (ApiResponseChecker.isSuccessful(response)) {
      response.body()!!
    } else {
      Logger.warn(TAG, "Failed to fetch sport profiles from remote: ${response.code()}, ${response.message()}")
      null
    }

    if (refinedResponse != null) {
      Logger.debug(TAG, "Found ${refinedResponse.references.size} remote sport profiles")
      refinedResponse.references.forEach {
        Logger.debug(TAG, " - $it")
        // Advanced settings are fetched only for remote references that have none stored for this
        // device model; a failed fetch is ignored and retried next sync.
        if (!profileDao.hasAdvancedSettings(it.id, device.deviceModel)) {
          Logger.debug(TAG, "No advanced settings found for sport profile ${it.id} and device ${device.deviceModel}. Fetching...")
          val settingsResponse = sportProfileSync.api.getSportProfile(
              sportProfileSync.user.userId,
              it.id,
              device.uuid.deviceId,
          )
          if (ApiResponseChecker.isSuccessful(settingsResponse)) {
            profileDao.createAdvancedSettings(it.id, device.deviceModel, settingsResponse.body()!!)
          }
        }
      }
    }
    // Decided from the checked local protos before any create, download or update in this method.
    val needsReFetching = sportProfileSync.sportProfileSyncUtils
            .isReFetchNeeded(localSportProfileList.map { it.sportProfileProto })
    Logger.debug(TAG, "Re-fetch needed: $needsReFetching")

    // A missing timestamp on either side counts as epoch, so the side that has one wins the
    // reorder comparison below; if both are epoch, neither reorder branch runs.
    val localModified = profileDao.getLastModified() ?: DateTime(0L)
    Logger.debug(TAG, "Local modified: $localModified")
    val remoteModified = if (refinedResponse != null) {
      refinedResponse.modified?.let { DateTime(it) } ?: DateTime(0L)
    } else {
      DateTime(0L)
    }
    Logger.debug(TAG, "Remote modified: $remoteModified")

    val createdReferenceIds = mutableListOf<Long>()
    // Profiles with a reference ID of zero or less are not yet on the remote and are posted one by
    // one.
    localSportProfileList.filter { it.referenceId <= 0 }.forEach { localProfile ->
      Logger.debug(TAG, "Sending profile with sport ID ${localProfile.sportId} to remote...")
      val createResponse: Response<Unit> = sportProfileSync.api.createSportProfile(sportProfileSync.user.userId,
              localProfile.sportProfileProto)
      // Status 200, 201 or 302 is treated as created; any other code is only logged, so the
      // profile keeps no reference ID and is posted again next sync.
      if (createResponse.code() == 200 || createResponse.code() == 201 || createResponse.code() == 302) {
        val locationHeader = createResponse.headers().get("Location")
        if (locationHeader != null) {
          val refinedLocationHeader =
                  if (locationHeader.endsWith("/")) locationHeader.substring(0, locationHeader.length - 1) else locationHeader
          // The reference ID is the last path segment of the Location header once one trailing
          // slash is removed: ".../profiles/123/" gives "123" and then 123. A non-numeric segment
          // gives null, and a missing header skips the profile without a log line.
          val referenceId = refinedLocationHeader.substringAfterLast("/").toLongOrNull()
          if (referenceId == null) {
            Logger.warn(TAG, "No reference ID present!")
          } else {
            Logger.debug(TAG, "Remote created reference ID $referenceId")
            val sportProfileResponse: Response<PbSportProfile> =
                    sportProfileSync.api.getSportProfile(sportProfileSync.user.userId, referenceId, device.uuid.deviceId)
            if (!ApiResponseChecker.isSuccessful(sportProfileResponse)) {
              // The remote copy could not be fetched, so the local proto takes the new reference
              // ID; without it the next sync would create the profile remotely again.
              val sportProfile: SportProfile = localProfile.copy(
                      proto = localProfile.sportProfileProto.toBuilder().setIdentifier(referenceId).build().toByteArray())
              sportProfileSync.dao.updateSportProfile(sportProfile, false)
            } else {
              val sportProfile: SportProfile = localProfile.copy(proto = sportProfileResponse.body()!!.toByteArray())
              sportProfileSync.dao.updateSportProfile(sportProfile, false)
            }
            // Collected so newly created profiles can be placed first when the remote order is
            // applied locally.
            createdReferenceIds.add(referenceId)
          }
        }
      } else {
        Logger.debug(TAG, "Something went wrong with the createSportProfile API call")
        Logger.debug(TAG, "response code: " + createResponse.code() + ", message: " + createResponse.message())
      }
    }

    // If any delete fails, clearDeletedProfiles below is skipped, so the tombstones stay and the
    // deletes are retried on the next sync.
    var allDeletesSucceeded = true
    // A remote delete is tried for every stored deletion, even after an earlier delete fails.
    deletedSportProfiles.forEach { deletedProfile ->
      Logger.debug(TAG, "Deleting profile with reference ID ${deletedProfile.referenceId} from remote...")
      val deleteResponse = sportProfileSync.api.deleteSportProfile(sportProfileSync.user.userId, deletedProfile.referenceId)
      if (!ApiResponseChecker.isSuccessful(deleteResponse)) {
        Logger.warn(TAG, "Failed to delete remote profile: ${deleteResponse.code()}, ${deleteResponse.message()}")
        allDeletesSucceeded = false
      }
    }

    val remoteProfileList = refinedResponse?.references
    // Remote references are downloaded as new local profiles only when they are neither locally
    // deleted nor already referenced by a local profile. The result is null when the remote list
    // is unavailable.
    val createableRemoteProfiles = remoteProfileList?.filterNot { remoteProfile ->
      deletedSportProfiles.any { it.referenceId == remoteProfile.id }
    }?.filter { createableRemote ->
      localSportProfileList.none { createableRemote.id == it.referenceId }
    }

    createableRemoteProfiles?.forEach { remoteProfileToBeCreated ->
      val response = sportProfileSync.api.getSportProfile(
              sportProfileSync.user.userId,
              remoteProfileToBeCreated.id,
              device.uuid.deviceId,
      )
      if (ApiResponseChecker.isSuccessful(response)) {
        val sportProfileBytes = response.body()!!.toByteArray()
        // The index passed here is a placeholder of 0.
        val newSportProfile = SportProfile(
                // The actual index isn't known here
                0,
                device.deviceModel,
                false,
                sportProfileBytes,
        )
        sportProfileSync.dao.createSportProfile(newSportProfile)
      }
    }

    // Local profiles that have a reference ID missing from the remote list are deleted locally; an
    // unavailable remote list yields an empty list, so nothing is removed.
    val removedLocalProfiles = remoteProfileList?.let { list ->
      localSportProfileList.filter { it.referenceId > 0 && list.none { remoteProfile -> remoteProfile.id == it.referenceId } }
    } ?: emptyList()
    removedLocalProfiles.forEach { profileDao.deleteSportProfile(it) }

    if (allDeletesSucceeded) {
      profileDao.clearDeletedProfiles()
    }
    // Each local profile with a matching remote reference goes to whichever side has the later
    // modification time. Equal timestamps leave both sides as they are, and a failed download or
    // upload is only logged or skipped.
    localSportProfileList.forEach { localProfile ->
      val remoteProfile = remoteProfileList?.find { it.id == localProfile.referenceId }
      remoteProfile?.let { remote ->
        if (remote.modified.isAfter(localProfile.lastModified)) {
          Logger.verbose(TAG, "Remote profile is newer than local: ${localProfile.referenceId}")
          val response: Response<PbSportProfile> =
                  sportProfileSync.api.getSportProfile(sportProfileSync.user.userId, remote.id, device.uuid.deviceId)
          if (ApiResponseChecker.isSuccessful(response)) {
            val sportProfile = localProfile.copy(proto = response.body()!!.toByteArray())
            profileDao.updateSportProfile(sportProfile, false)
          }
        } else if (localProfile.lastModified.isAfter(remote.modified)) {
          Logger.verbose(TAG, "Local profile is newer than remote: ${localProfile.referenceId}")
          Logger.verbose(TAG, "Sending profile to remote for update: ID: ${remote.id}\n${localProfile.sportProfileProto}")
          val response = sportProfileSync.api.updateSportProfile(
                  sportProfileSync.user.userId,
                  sportProfileSync.currentDeviceProvider.get().uuid.deviceId,
                  localProfile.sportProfileProto,
          )
          if (response.isSuccessful()) {
            Logger.verbose(TAG, "Updated remote profile successfully")
          } else {
            Logger.warn(TAG, "Failed to update remote profile: ${response.code()}, ${response.message()}")
          }
        }
      }
    }

    // The list-level timestamps decide which order wins. When the remote is newer, local profiles
    // are ordered by the created IDs followed by the remote order, for example created [55] and
    // remote [10, 20] give [55, 10, 20], and the remote timestamp is stored.
    if (remoteModified.isAfter(localModified)) {
      Logger.debug(TAG, "Remote order is correct, reordering local order")
      val remoteIds = remoteProfileList?.map { it.id }
      val remoteOrderString = remoteIds?.joinToString(",") ?: ""
      Logger.verbose(TAG, "Remote order: $remoteOrderString")
      profileDao.orderByReferenceIds(createdReferenceIds + (remoteIds ?: listOf()))
      profileDao.setLastModified(remoteModified)
    } else if (localModified.isAfter(remoteModified)) {
      Logger.debug(TAG, "Local order is correct, reordering remote order")
      // Read again here because creations, downloads and deletions above changed the local table
      // since the first read.
      val localProfiles = profileDao.getSportProfiles(device.deviceModel)
      // Subsports are left out of the reorder request
      val userSelectableProfiles = localProfiles.filterNot { profile ->
        sportProfileSync.sportRepository.isSubSport(profile.sportId)
      }
      val localIdsInOrder = userSelectableProfiles.map { it.referenceId }
      Logger.debug(TAG, "Local order: ${localIdsInOrder.joinToString(",")}")
      val request = SportProfileReorderRequest(localIdsInOrder.map { SportProfileReorderReference(it) })
      val response = sportProfileSync.api.reorderSportProfiles(sportProfileSync.user.userId, request)
      // Storing the timestamp the server returns makes both sides equal, so neither reorder branch
      // runs on the next sync unless something changes.
      if (ApiResponseChecker.isSuccessful(response)) {
        Logger.debug(TAG, "Remote reorder OK; updating local modified timestamp to match")
        profileDao.setLastModified(response.body()!!.modified)
      }
    }

    // When no protos lacked settings, the method finishes without any re-fetch.
    if (!needsReFetching) {
      val changedPropertiesMap = setOf(PolarFeatureType.SPORT_PROFILES)
      return SyncTaskResult.Success(deviceSynced = true, remoteSynced = false, syncedFeatures = changedPropertiesMap)
    }

    Logger.debug(TAG, "Re-fetching profiles")
    val profilesToBeMerged = mutableListOf<SportProfile>()
    // Only remote references that match a local profile from the initial snapshot are
    // re-downloaded; each successful one is stored and collected for the check below.
    refinedResponse?.references?.forEach { remoteProfile ->
      val localProfile = localSportProfileList.find { it.referenceId == remoteProfile.id } ?: return@forEach
      val res =
              sportProfileSync.api.getSportProfile(sportProfileSync.user.userId, remoteProfile.id, device.uuid.deviceId)
      if (ApiResponseChecker.isSuccessful(res)) {
        Logger.debug(TAG, "Updating re-fetched profile: ${localProfile.referenceId} to database")
        val newLocal = localProfile.copy(proto = res.body()!!.toByteArray())
        sportProfileSync.dao.updateSportProfile(newLocal, false)
        profilesToBeMerged.add(newLocal)
      }
    }

    // When the re-downloaded protos still need re-fetching, default settings are merged into just
    // those profiles.
    if (!profilesToBeMerged.isEmpty()) {
      val needsRefinement = sportProfileSync.sportProfileSyncUtils.isReFetchNeeded(profilesToBeMerged.map { it.sportProfileProto })
      if (needsRefinement) {
        Logger.debug(
                TAG,
                "Refetch done, but still missing user device specific settings; should populate from default settings",
        )
        sportProfileSync.sportProfileSyncUtils.mergeDefaultSettings(profilesToBeMerged)
      }
    }
    return SyncTaskResult.Success(
            deviceSynced = true,
            remoteSynced = false,
            syncedFeatures = setOf(PolarFeatureType.SPORT_PROFILES),
    )
  }

  /**
   * Returns `Skipped` when no device is connected; otherwise writes local profiles to device
   * slots.
   */
  suspend fun syncToDevice(): SyncTaskResult {
    if (!deviceAvailable) {
      return SyncTaskResult.Skipped
    }
    Logger.debug(TAG, "**** DEVICE SYNC ****")
    val initialDevSportProfiles = sportProfileSync.dev.getSportProfiles()
    Logger.verbose(TAG, "Found ${initialDevSportProfiles.size} sport profiles on device:")
    initialDevSportProfiles.sortedBy { it.index }.forEach { devSportProfile ->
      Logger.verbose(
              TAG,
              " - ${devSportProfile.index}: " +
                      "${devSportProfile.sportId}: " +
                      "${devSportProfile.referenceId} : " +
                      "${devSportProfile.lastModified}",
      )
    }

    val device = sportProfileSync.currentDeviceProvider.get()
    // When a rewrite is needed, every profile is written regardless of what the device already
    // holds.
    val needsReWriting = sportProfileSync.isReWriteNeeded(initialDevSportProfiles, device)
    Logger.debug(TAG, "Re-write needed: $needsReWriting")

    val initialLocalProfiles =
            sportProfileSync.dao.getSportProfiles(device.deviceModel)
    // Same index check and write-back as in `syncRemote`, so the profile indexes used for writing
    // come from the corrected list.
    val indexCheckResult = sportProfileSync.indexHealthCheck(initialLocalProfiles)
    if (!indexCheckResult.nothingFixed) {
      indexCheckResult.checkedSportProfileList.forEach {
        sportProfileSync.dao.updateSportProfile(it, false)
      }
    }
    val localSportProfiles = indexCheckResult.checkedSportProfileList
    Logger.verbose(TAG, "Found ${localSportProfiles.size} sport profile locally")
    localSportProfiles.forEach { Logger.verbose(TAG, " - $it") }

    // A profile is written only if no device profile compares equal to it; the proto gets the
    // model-specific obsolete fields added before it is serialized.
    val profileListForDevice = sportProfileSync.createProfileListForDevice(localSportProfiles)
    profileListForDevice.forEach { profile ->
      if (needsReWriting || initialDevSportProfiles.none { sportProfileSync.areProfilesEqual(profile, it) }) {
        Logger.debug(
                TAG,
                "Writing profile to device, index ${profile.profileIndex}, sport ID: ${profile.sportId}",
        )
        val outgoingProto = SportProfileProtoUtils.getProtoWithObsoleteFields(profile.sportProfileProto, device.deviceModel)
        val bytes = outgoingProto.toByteArray()
        sportProfileSync.dev.writeSportProfile(profile.profileIndex, bytes)
      } else {
        Logger.verbose(TAG, "Won't write $profile to device; already up-to-date")
      }
    }

    // Finally, remove leftover profiles from device, if the amount of device profiles is larger than the amount of local profiles
    // (if the local list is larger, it's already handled by the loop above)
    if (profileListForDevice.size < initialDevSportProfiles.size) {
      Logger.verbose(
              TAG,
              "Local profile count is ${profileListForDevice.size} " +
                      "VS device count ${initialDevSportProfiles.size}",
      )
      // Surplus device slots are deleted by position from the local count up to the device count:
      // 3 local profiles against 5 on the device delete indexes 3 and 4.
      for (index in profileListForDevice.size until initialDevSportProfiles.size) {
        Logger.debug(TAG, "Deleting device profile at index " + index)
        sportProfileSync.dev.deleteProfileAtIndex(index)
      }
    }
    val changedPropertiesMap = setOf(PolarFeatureType.SPORT_PROFILES)
    return SyncTaskResult.Success(
            deviceSynced = false,
            remoteSynced = true,
            syncedFeatures = changedPropertiesMap,
    )
  }

  /**
   * Returns a fixed task name independent of `TAG`.
   */
  override fun getName(): String {
    return "SportProfileSyncTask"
  }

  companion object {
    private val TAG = "SportProfileSync"
  }
}
