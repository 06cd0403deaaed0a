/*
 * Applies a list of zone updaters to every stored sport profile and saves back each profile whose
 * zones change. For a profile that has settings, its zone limits are copied into one builder, and
 * that builder goes to each updater in list order together with the profile's sport id. Every
 * updater that reports an update is needed changes the builder in place. If at least one did, the
 * built zones replace the settings' zone limits, the proto is rebuilt and serialized into a copy
 * of the profile, and the dao stores that copy.
 */
package fi.velvotro.polarflow.data.sportprofile

import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.sportprofile.SportProfile
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings

class ZoneUtil {
    companion object {
        suspend fun updateZones(sportProfileDao: SportProfileDao, updaters: List<ZoneUpdater<Structures.PbZones.Builder>>) {
            // Profiles are fetched with DeviceModel.UNKNOWN, and each one is checked and saved on
            // its own. The per-profile Boolean result is ignored here.
            val sportProfiles = sportProfileDao.getSportProfiles(DeviceModel.UNKNOWN)
            for (sportProfile in sportProfiles) {
                updateZones(sportProfileDao, sportProfile, updaters)
            }
        }

        /**
         * Returns true if sport profile was updated, false otherwise
         */
        private suspend fun updateZones(
            sportProfileDao: SportProfileDao,
            sportProfile: SportProfile,
            updaters: List<ZoneUpdater<Structures.PbZones.Builder>>
        ): Boolean {
            // A profile without settings has no zone limits to update, so it is skipped and
            // reports false.
            sportProfile.sportProfileProto.settings?.let {
                val sportId = sportProfile.sportId.toInt()
                val zonesBuilder = it.zoneLimits.toBuilder()

                val newZones = updateZonesBuilder(updaters, zonesBuilder, sportId)
                newZones?.let {
                    return updateSportProfileWithZones(sportProfileDao, sportProfile, newZones)
                }
                return false
            }

            return false
        }

        private suspend fun updateSportProfileWithSettings(
            sportProfileDao: SportProfileDao,
            sportProfile: SportProfile,
            settings: PbSportProfileSettings
        ): Boolean {
            val sportProfileProto = sportProfile.sportProfileProto
                .toBuilder()
                .setSettings(settings)
                .build()
            // The model keeps the proto as bytes, so the rebuilt message is serialized into a copy
            // of the profile rather than set on it.
            val sportProfileModel = sportProfile.copy(proto = sportProfileProto.toByteArray())
            sportProfileDao.updateSportProfile(sportProfileModel, true)
            return true
        }

        private suspend fun updateSportProfileWithZones(
            sportProfileDao: SportProfileDao,
            sportProfile: SportProfile,
            zones: Structures.PbZones
        ): Boolean {
            sportProfile.sportProfileProto.settings?.let {
                val builder = it.toBuilder()
                builder.setZoneLimits(zones)
                val newSettings = builder.build()
                return updateSportProfileWithSettings(sportProfileDao, sportProfile, newSettings)
            }
            return false
        }

        private fun updateZonesBuilder(
            updaters: List<ZoneUpdater<Structures.PbZones.Builder>>,
            zonesBuilder: Structures.PbZones.Builder,
            sportId: Int
        ): Structures.PbZones? {
            var zones = zonesBuilder
            var updateNeeded = false
            for (updater in updaters) {
                // Every updater receives the same builder object, so a later updater's check sees
                // what earlier ones changed. For example, with two power updaters that apply to
                // one sport, the second compares against the list the first one wrote.
                updater.setZonesBuilder(zones, sportId)

                if (updater.isUpdateNeeded) {
                    updater.updateZones()
                    zones = updater.zonesBuilder
                    updateNeeded = true
                }
            }

            // Returning null when no updater acted lets the caller skip the database write
            // entirely.
            if (updateNeeded) {
                return zones.build()
            }
            return null
        }
    }
}
