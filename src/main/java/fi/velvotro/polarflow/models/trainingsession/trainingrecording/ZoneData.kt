/*
 * Holds the current zone, progress within it and accumulated data for each zone.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

data class ZoneData(val zone: Zone = Zone.ZONE_0, val progressInZone: Float = 0.0f, val accumulatedInZoneData: Map<Zone, AccumulatedData> = emptyMap())
