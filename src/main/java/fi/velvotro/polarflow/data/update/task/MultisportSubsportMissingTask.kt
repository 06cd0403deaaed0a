/*
 * For each device that supports sport profiles, this task makes sure every subsport of a
 * multisport profile also has a profile of its own. A missing subsport profile is created from the
 * default profile for that sport id. The work runs inside runBlocking and returns true once every
 * device has been handled. Exceptions from the repositories or the DAO are not caught here.
 */
package fi.velvotro.polarflow.data.update.task

import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sportprofile.SportProfileDao
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.update.UpdateTask
import fi.velvotro.polarflow.models.sportprofile.SportProfile
import kotlinx.coroutines.runBlocking

class MultisportSubsportMissingTask(
        private val dao: SportProfileDao,
        private val sportRepository: SportRepository,
        private val deviceRepository: DeviceRepository
) : UpdateTask() {
    override fun runIfPreviousAppVersionIsLowerThan() = 7159999

    override fun runTask() = runBlocking {
        deviceRepository.getDevices()
                .filter { featuresList -> featuresList.features.supportsSportProfiles() }
                .map { featuresList -> featuresList.deviceModel }
                // Get sportProfiles for that device and check if multisport sport exists
                .forEach { deviceModel ->
                    val sportProfiles = dao.getSportProfiles(deviceModel)
                    // New profile ids start at the device's current profile count and go up by one
                    // for each profile created. With 5 existing profiles, the new ones get 5, 6,
                    // and so on.
                    var profileId = sportProfiles.size
                    // sportProfiles is read once and never refreshed. This set stops two
                    // multisports that share a subsport from creating it twice for the same
                    // device.
                    val createdSportIds = mutableSetOf<Long>()

                    sportProfiles.forEach { sportProfile ->
                        if (sportRepository.isMultiSport(sportProfile.sportId)) {
                            // Get all related subsports
                            sportRepository.getSubSports(sportProfile.sportId).forEach { subSport ->

                                // if subsport isn't found add is it to database
                                if (!sportProfiles.any { profile -> profile.sportId == subSport.sportId.toLong() } &&
                                        subSport.sportId.toLong() !in createdSportIds) {

                                    // If there is no default profile for the subsport, it is
                                    // skipped and no id is used up.
                                    val defaultProfile = dao.getDefaultSportProfileBySportId(subSport.sportId.toLong())
                                    if (defaultProfile != null) {
                                        dao.createSportProfile(SportProfile(profileId++, deviceModel, false, defaultProfile.proto))
                                        createdSportIds.add(subSport.sportId.toLong())
                                    }


                                }
                            }
                        }
                    }
                }

        // The result is true no matter how many profiles were created, including none.
        true
    }
}
