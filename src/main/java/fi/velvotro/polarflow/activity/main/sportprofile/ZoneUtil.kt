/*
 * Applies zone updaters to sport profiles and saves each profile whose zones changed. For every
 * profile, the stored settings' zone limits are copied into one builder. Each updater, in list
 * order, receives that builder and the profile's sport id; those reporting a needed update edit
 * it, so later updaters see earlier edits. Only when at least one updater changed something is the
 * builder built, written back into the profile's settings and saved with a new lastModified.
 */
package fi.velvotro.polarflow.activity.main.sportprofile

import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.sportprofile.SportProfile
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings
import fi.velvotro.remote.representation.protobuf.Structures.PbZones
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime

class ZoneUtil {
    companion object {
        /**
         * Re-read on each access, so a call works on whichever user is current at that moment.
         */
        private val sportProfiles: List<SportProfile>
            get() = EntityManager.getCurrentUser().sportProfileList.sportProfiles

        private fun updateSportProfileWithSettings(
            sportProfile: SportProfile,
            pbSportProfileSettings: PbSportProfileSettings,
            pbSystemDateTime: PbSystemDateTime
        ): Boolean {
            val pbSportProfile: PbSportProfile? = sportProfile.sportProfileProto.proto
            if (pbSportProfile != null) {
                // Replaces the whole settings message and stores the serialized proto bytes. A
                // profile with no parsed proto is left untouched, and false is returned.
                sportProfile.setSportProfileProto(
                    pbSportProfile.toBuilder().setSettings(pbSportProfileSettings).build().toByteArray())
                sportProfile.save()
                // Stamped on the owning list rather than the profile, using the time the caller
                // passed in.
                sportProfile.sportProfileList.lastModified = DateTimeUtils.toLastModified(pbSystemDateTime)
                return true
            }
            return false
        }

        private fun updateSportProfileWithZones(
            sportProfile: SportProfile,
            pbZones: PbZones,
            pbSystemDateTime: PbSystemDateTime
        ): Boolean {
            val pbSportProfile = sportProfile.sportProfileProto.proto
            // The run block always returns from inside, so the elvis branch is reached only when
            // the proto or its settings are null.
            pbSportProfile?.settings?.toBuilder()?.run {
                setZoneLimits(pbZones)
                return updateSportProfileWithSettings(sportProfile, build(), pbSystemDateTime)
            } ?: return false
        }

        private fun updateZonesBuilder(
            zoneUpdaterList: List<ZoneUpdater<PbZones.Builder>>,
            zonesBuilder: PbZones.Builder,
            sportId: Int
        ): PbZones? {
            var updateSportProfileZones = false
            var builderToBeUpdated: PbZones.Builder = zonesBuilder
            for (zoneUpdater in zoneUpdaterList) {
                zoneUpdater.setZonesBuilder(builderToBeUpdated, sportId)
                if (zoneUpdater.isUpdateNeeded()) {
                    zoneUpdater.updateZones()
                    updateSportProfileZones = true
                    builderToBeUpdated = zoneUpdater.getZonesBuilder()
                }
            }
            // A null result tells the caller that no updater applied, so the profile is neither
            // rewritten nor saved.
            return if (updateSportProfileZones) builderToBeUpdated.build() else null
        }

        fun updateZones(zoneUpdater: ZoneUpdater<PbZones.Builder>) {
            updateZones(listOf(zoneUpdater))
        }

        fun updateZones(zoneUpdater: List<ZoneUpdater<PbZones.Builder>>) {
            updateZones(sportProfiles, zoneUpdater)
        }

        fun updateZones(
            sportProfileList: List<SportProfile>,
            zoneUpdaters: List<ZoneUpdater<PbZones.Builder>>
        ) {
            // One timestamp serves the whole batch, so every profile changed in this call gets the
            // same lastModified.
            val pbSystemDateTime = DateTimeUtils.currentSystemDateTime()
            for (sportProfile in sportProfileList) {
                updateZones(sportProfile, zoneUpdaters, pbSystemDateTime)
            }
        }

        private fun updateZones(
            sportProfile: SportProfile,
            zoneUpdaterList: List<ZoneUpdater<PbZones.Builder>>,
            pbSystemDateTime: PbSystemDateTime
        ): Boolean {
            // Profiles without a parsed proto or without settings are skipped.
            val pbSportProfileSettings = sportProfile.sportProfileProto.proto?.settings ?: return false
            val sportId = sportProfile.sportId.toInt()
            updateZonesBuilder(zoneUpdaterList, pbSportProfileSettings.zoneLimits.toBuilder(), sportId)?.run {
                return updateSportProfileWithZones(sportProfile, this, pbSystemDateTime)
            } ?: return false
        }
    }
}
