/*
 * Replaces the speed zones in a zones builder with zones that SpeedZoneUtils computes once from
 * mas. It does so only for running sports whose speed setting source is the default and whose
 * current speed zone list differs from the computed one. setZonesBuilder must be called before
 * isUpdateNeeded or updateZones.
 */
package fi.velvotro.polarflow.data.sportprofile

import app.units.SpeedZoneUtils

import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Types

class MasZoneUpdater(private val mas: Float) : AbstractTrainingZoneBuilderUpdater() {

    private val zones: List<Structures.PbSpeedZone> = SpeedZoneUtils.createSpeedZones(mas)

    override fun isUpdateNeeded(): Boolean {
            return if (SportId.isRunningSport(sportId)) {
                Types.PbSpeedZoneSettingSource.SPEED_ZONE_SETTING_SOURCE_DEFAULT == zonesBuilder.speedSettingSource && zones != zonesBuilder.speedZoneList
            } else {
                false
            }
        }

    override fun toString(): String {
        return "MasZoneUpdater[mas=$mas]"
    }

    override fun updateZones() {
        zonesBuilder.clearSpeedZone()
        zonesBuilder.addAllSpeedZone(zones)
    }
}
