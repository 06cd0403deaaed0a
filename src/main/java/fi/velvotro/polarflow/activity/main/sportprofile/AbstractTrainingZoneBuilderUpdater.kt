/*
 * Holds the zones builder and sport id that each zone updater reads. setZonesBuilder must run
 * before getZonesBuilder, since the lateinit builder throws otherwise, and sportId stays -1 until
 * then.
 */
package fi.velvotro.polarflow.activity.main.sportprofile

import fi.velvotro.remote.representation.protobuf.Structures.PbZones

abstract class AbstractTrainingZoneBuilderUpdater : ZoneUpdater<PbZones.Builder> {
    private lateinit var zonesBuilder: PbZones.Builder
    var sportId = -1

    override fun setZonesBuilder(t: PbZones.Builder, sportId: Int) {
        zonesBuilder = t
        this.sportId = sportId
    }

    override fun getZonesBuilder(): PbZones.Builder {
        return zonesBuilder
    }
}
