/*
 * Sets a running sport's speed zones to defaults computed once from mas. This happens only when
 * the builder's speed setting source is DEFAULT and its speed zone list differs from the defaults.
 * updateZones clears the speed zones, adds the defaults and leaves the power zones alone.
 */
package fi.velvotro.polarflow.activity.main.sportprofile

import fi.velvotro.remote.representation.protobuf.Structures.PbSpeedZone
import fi.velvotro.remote.representation.protobuf.Types.PbSpeedZoneSettingSource
import speedzones.SpeedZoneDefaults

class MasZoneUpdater(private val mas: Float) : AbstractTrainingZoneBuilderUpdater() {
    private val zones: List<PbSpeedZone> = SpeedZoneDefaults.getDefaultSpeedZoneListRunning(mas)
    override fun isUpdateNeeded(): Boolean =
        SportProfileUtils.isRunningSport(sportId)
            && PbSpeedZoneSettingSource.SPEED_ZONE_SETTING_SOURCE_DEFAULT == getZonesBuilder().speedSettingSource
            && zones != getZonesBuilder().speedZoneList

    override fun updateZones() {
        getZonesBuilder().clearSpeedZone()
        getZonesBuilder().addAllSpeedZone(zones)
    }

    override fun toString(): String = "MasZoneUpdater[mas=$mas]"
}
