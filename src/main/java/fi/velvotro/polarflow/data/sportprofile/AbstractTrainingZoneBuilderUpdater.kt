/*
 * Holds the zones builder and sport id that setZonesBuilder hands to an updater. setZonesBuilder
 * must be called before getZonesBuilder, or the lateinit field throws.
 */
package fi.velvotro.polarflow.data.sportprofile

import fi.velvotro.remote.representation.protobuf.Structures

abstract class AbstractTrainingZoneBuilderUpdater : ZoneUpdater<Structures.PbZones.Builder> {

    override fun getZonesBuilder(): Structures.PbZones.Builder = zonesBuilderField

    override fun setZonesBuilder(t: Structures.PbZones.Builder, sportId: Int) {
        zonesBuilderField = t
        this.sportId = sportId
    }

    var sportId: Int = -1

    private lateinit var zonesBuilderField: Structures.PbZones.Builder
}
