/*
 * Replaces the power zones in a zones builder with zones that PowerZoneCalculator computes once
 * from ftp. It does so only for cycling sports whose power setting source is the default and whose
 * current power zone list differs from the computed one. setZonesBuilder must be called before
 * isUpdateNeeded or updateZones.
 */
package fi.velvotro.polarflow.data.sportprofile

import app.units.PowerZoneCalculator

import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Types

class FtpZoneUpdater(private val ftp: Int) : AbstractTrainingZoneBuilderUpdater() {

    private val zones: List<Structures.PbPowerZone> = PowerZoneCalculator.createPowerZones(ftp)

    override fun isUpdateNeeded(): Boolean {
            return if (SportId.isCyclingSport(sportId)) {
                Types.PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_DEFAULT == zonesBuilder.powerSettingSource && zones != zonesBuilder.powerZoneList
            } else {
                false
            }
        }

    override fun toString(): String {
        return "FtpZoneUpdater[ftp=$ftp]"
    }

    override fun updateZones() {
        zonesBuilder.clearPowerZone()
        zonesBuilder.addAllPowerZone(zones)
    }
}
