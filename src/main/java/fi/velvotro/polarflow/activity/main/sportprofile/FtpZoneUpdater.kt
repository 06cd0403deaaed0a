/*
 * Sets a cycling sport's power zones to defaults derived from ftp, but only when the builder's
 * power setting source is DEFAULT and its zone list differs from those defaults. The default list
 * is computed once in init, so every profile this updater visits is compared against the same
 * list.
 */
package fi.velvotro.polarflow.activity.main.sportprofile

import fi.velvotro.polarflow.util.unit.UnitConverter
import fi.velvotro.remote.representation.protobuf.Structures.PbPowerZone
import fi.velvotro.remote.representation.protobuf.Types.PbPowerZoneSettingSource

class FtpZoneUpdater(private val ftp: Int) : AbstractTrainingZoneBuilderUpdater() {
    private val zones: List<PbPowerZone>
    override fun isUpdateNeeded(): Boolean =
        SportProfileUtils.isCyclingSport(sportId)
            && PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_DEFAULT == getZonesBuilder().powerSettingSource
            && zones != getZonesBuilder().powerZoneList

    override fun updateZones() {
        getZonesBuilder().clearPowerZone()
        getZonesBuilder().addAllPowerZone(zones)
    }

    override fun toString(): String = "FtpZoneUpdater[ftp=$ftp]"

    init {
        zones = UnitConverter.getDefaultPowerZoneListCycling(ftp)
    }
}
