package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneData

/**
 * Pairs speed zone data with its sample count for a
 * two-Flow combine operation.
 */
internal suspend fun zipZoneWithCount(data: ZoneData, count: Int): Pair<ZoneData, Int> = Pair(data, count)
