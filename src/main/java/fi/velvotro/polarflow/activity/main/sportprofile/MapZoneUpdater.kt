/*
 * Sets a running sport's power zones to defaults computed once from map. An update is needed only
 * for a running sport id with a DEFAULT power setting source and a zone list unequal to those
 * defaults. updateZones then clears the builder's power zones and adds the defaults.
 */
package fi.velvotro.polarflow.activity.main.sportprofile

import fi.velvotro.polarflow.util.unit.UnitConverter
import fi.velvotro.remote.representation.protobuf.Structures.PbPowerZone
import fi.velvotro.remote.representation.protobuf.Types.PbPowerZoneSettingSource

class MapZoneUpdater(private val map: Int) : AbstractTrainingZoneBuilderUpdater() {
    private val zones: List<PbPowerZone> = UnitConverter.getDefaultPowerZoneListRunning(map)
    override fun isUpdateNeeded(): Boolean =
        SportProfileUtils.isRunningSport(sportId)
            && PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_DEFAULT == getZonesBuilder().powerSettingSource
            && zones != getZonesBuilder().powerZoneList

    override fun updateZones() {
        getZonesBuilder().clearPowerZone()
        getZonesBuilder().addAllPowerZone(zones)
    }

    override fun toString(): String = "MapZoneUpdater[map=$map]"
}
