package fi.velvotro.polarflow.data.sportprofile.sync

import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.SportProfileDao
import fi.velvotro.polarflow.data.sportprofile.SportProfileProtoUtils
import fi.velvotro.polarflow.data.sportprofile.sync.device.SportProfileDev
import fi.velvotro.polarflow.data.sportprofile.sync.device.SportProfileDeviceEntry
import fi.velvotro.polarflow.data.sportprofile.sync.remote.SportProfileApi
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.sportprofile.SportProfile
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.Structures
import org.joda.time.DateTime
import org.joda.time.LocalDate

private val loggerTag = "SportProfileSync"

private const val MAX_SPORT_PROFILE_COUNT = 20

/**
 * Sport profile sync
 *
 * @param api the API to sync from
 */
class SportProfileSync(
        internal val api: SportProfileApi,
        internal val dao: SportProfileDao,
        internal val dev: SportProfileDev,
        internal val user: CurrentUserProvider,
        internal val syncTracker: SportProfileSyncTracker,
        internal val sportRepository: SportRepository,
        internal val currentDeviceProvider: CurrentDeviceProvider,
        internal val sportProfileSyncUtils: SportProfileSyncUtils,
        private val deviceCatalogue: DeviceCatalogue
) {
    fun getSyncTask(): SyncTask = SportProfileSyncTask(this)

    /**
     * Both default tasks ignore their arguments and return the same task as getSyncTask.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return getSyncTask()
    }
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        return getSyncTask()
    }

    internal fun areProfilesEqual(sportProfile: SportProfile, deviceEntry: SportProfileDeviceEntry): Boolean {
        if (sportProfile.profileIndex != deviceEntry.index) return false
        if (sportProfile.sportId != deviceEntry.sportId) return false
        // Times are compared with isEqual, so equal instants match even when their time zones
        // differ.
        if (!sportProfile.lastModified.isEqual(deviceEntry.lastModified)) return false
        if (sportProfile.referenceId != deviceEntry.referenceId) return false
        return true
    }

    internal suspend fun createSportProfiles(deviceProfiles: List<SportProfileDeviceEntry>) {

        Logger.debug(loggerTag, "Creating FTU device sport profiles to local")
        deviceProfiles.forEach {
            // Each device entry keeps its device index and is tagged with the current device
            // model.
            dao.createSportProfile(SportProfile(deviceModel = currentDeviceProvider.get().deviceModel, isDeleted = false, profileData = it.proto.toByteArray(), profileIndex = it.index))
        }
        // Milliseconds are dropped so the stored timestamp has whole-second precision.
        val currentDateTime = DateTime.now().withMillisOfSecond(0)
        dao.setLastModified(currentDateTime)
    }

    /**
     * Check whether sport profile indexes match the order of them in the local storage.
     *
     * @return IndexHealthResult Returns an object containing whether the indexes match data's order and other relevant data.
     */
    internal fun indexHealthCheck(localProfiles: List<SportProfile>): IndexHealthResult {
        var nothingFixed = true
        val checkedSportProfileList = mutableListOf<SportProfile>()
        var currentIndex = 0
        for (sportProfile in localProfiles) {
            // Indexes must run 0, 1, 2... in list order; e.g. stored indexes 0, 2, 3 become 0, 1,
            // 2 and nothingFixed turns false.
            if (sportProfile.profileIndex != currentIndex) {
                Logger.debug(loggerTag, "Local sport profile index was ${sportProfile.profileIndex}, but it should be $currentIndex. Changing index.")
                checkedSportProfileList.add(sportProfile.copy(profileIndex = currentIndex))
                nothingFixed = false
            } else {
                checkedSportProfileList.add(sportProfile)
            }
            currentIndex += 1
        }
        return IndexHealthResult(nothingFixed, checkedSportProfileList)
    }

    internal data class IndexHealthResult(val nothingFixed: Boolean, val checkedSportProfileList: List<SportProfile>)

    internal fun isReWriteNeeded(localProfiles: List<SportProfileDeviceEntry>, currentDevice: UserDevice): Boolean {
        /**
         * A rewrite is needed only for devices that support sport profiles without the generic
         * proto, and only when some non-empty device entry lacks the current model name among its
         * included models.
         */
        return (currentDevice.features.supportsSportProfiles() && !currentDevice.deviceSpec.sportProfileSettings.usesGenericSportProto() && !localProfiles.isEmpty() && localProfiles.any {
            !SportProfileProtoUtils.parseIncludedModels(it.proto, deviceCatalogue).contains(currentDevice.modelName) })
    }

    internal suspend fun mergeDeviceProfileToLocal(localProfile: SportProfile, deviceProfile: SportProfileDeviceEntry, informDeleteModelReference: Boolean) {
        dao.updateSportProfile(SportProfile(
                profileIndex = localProfile.profileIndex,
                deviceModel = localProfile.deviceModel,
                isDeleted = false,
                profileData = SportProfileProtoUtils.mergeDeviceProtoToLocal(localProfile.sportProfileProto, deviceProfile.proto, deviceCatalogue, currentDeviceProvider.get().deviceSpec, informDeleteModelReference).toByteArray()
        ), true)
    }

    suspend fun createNewSportProfile(availableSportId: Long) {
        val device = currentDeviceProvider.get()
        val profileIndex = try {
            // lastIndex is -1 for an empty list, so the first profile gets index 0; the catch only
            // covers a NoSuchElementException thrown by the DAO call.
            dao.getSportProfiles(device.deviceModel).lastIndex + 1
        } catch (e: NoSuchElementException) {
            0
        }
        val sportProfileByteArray = PbSportProfile.newBuilder()
                .setSportIdentifier(Structures.PbSportIdentifier.newBuilder().setValue(availableSportId).build())
                .setLastModified(DateTimeUtils.toSystemDateTime(DateTime.now())).build().toByteArray()
        dao.createSportProfile(SportProfile(deviceModel = device.deviceModel, profileIndex = profileIndex, isDeleted = false, profileData = sportProfileByteArray))
    }

    suspend fun createProfileListForDevice(localProfiles: List<SportProfile>): List<SportProfile> {
        val createdList = localProfiles.filter {
            isSupportedByDevice(it)
        }
        val categorizedList = createdList.groupBy { sportRepository.isSubSport(it.sportId) }

        // Profiles whose sport is not a sub-sport go in the false group; a missing group becomes
        // an empty list.
        val baseFirstOne = categorizedList[false] ?: emptyList()
        val subSportProfileList = categorizedList[true] ?: emptyList()
        val hasMultiSolo = baseFirstOne.take(MAX_SPORT_PROFILE_COUNT).any { sportRepository.isMultiSport(it.sportId) }
        // Multisport profiles in the first MAX_SPORT_PROFILE_COUNT base profiles pull every
        // sub-sport profile in after them, so the list can exceed the cap; e.g. 18 base profiles
        // including a multisport plus 5 sub-sports gives 23 entries.
        val base = if (hasMultiSolo && createdList.size > MAX_SPORT_PROFILE_COUNT)
            baseFirstOne.take(MAX_SPORT_PROFILE_COUNT) + subSportProfileList
        else
            createdList.take(MAX_SPORT_PROFILE_COUNT)

        // Indexes are reassigned from 0 in list order, so a profile's stored index never carries
        // over to the device list.
        return base.mapIndexed { index, sportProfile -> sportProfile.copy(profileIndex = index) }
    }

    // Returns true if the profile's sport can be used on the current device
    suspend fun isSupportedByDevice(localProfile: SportProfile): Boolean {
        val device: UserDevice = currentDeviceProvider.get()
        // A null firmware version is passed as an empty string so the spec check still runs.
        if (!device.deviceSpec.isSupportedSport(localProfile.sportId.toInt(), device.firmwareVersion ?: "")) return false
        // Devices supporting multisport accept every supported sport, including multisport and
        // sub-sport profiles.
        if (device.features.supportsMultiSport()) {
            return true
        }
        if (!device.features.supportsSportProfiles()) return false
        if (sportRepository.isMultiSport(localProfile.sportId)) return false
        if (sportRepository.isSubSport(localProfile.sportId)) return false
        return true
    }

    /**
     * Write a sport profile to device
     * If the profile doesn't exist in the database, it will be created
     */
    suspend fun writeSportProfileToDevice(sportId: Long): Boolean {
        Logger.debug(loggerTag, "Writing sport profile $sportId to device")
        return try {
            val device = currentDeviceProvider.get()
            val nextIndex = try {
                // The new profile is appended after the last device entry, so an empty device list
                // yields index 0.
                dev.getSportProfiles().lastIndex + 1
            } catch (e: NoSuchElementException) {
                0
            }

            // Check if profile exists in database
            var profile = dao.getSportProfileBySportId(device.deviceModel, sportId)

            // If not found, create it first
            if (profile == null) {
                Logger.warn(loggerTag, "Sport profile with ID $sportId not found in local database, creating a new one")
                createNewSportProfile(sportId)
                // The lookup is repeated because createNewSportProfile returns nothing; if it
                // still finds no profile, nothing is written but true is still returned.
                profile = dao.getSportProfileBySportId(device.deviceModel, sportId)
            }

            if (profile != null) { // Write to device
                dev.writeSportProfile(nextIndex, profile.sportProfileProto.toByteArray())
            }
            true
        } catch (e: Exception) {
            Logger.error(loggerTag, "Error writing sport profile $sportId to device", e)
            false
        }
    }
}
