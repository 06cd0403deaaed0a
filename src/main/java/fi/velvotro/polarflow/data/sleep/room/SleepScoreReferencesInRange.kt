/*
 * Turns sleep score entities into local references, one for each entity and in the same order,
 * each holding the ecosystem id, the date as text, the last-modified value and the deleted flag.
 */
package fi.velvotro.polarflow.data.sleep.room

import fi.velvotro.polarflow.core.database.domains.sleep.SleepScoreRoomEntity
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreLocalReference

private fun sleepScoreReferencesInRange(result: List<SleepScoreRoomEntity>): List<SleepScoreLocalReference> {
    return result.map {
        SleepScoreLocalReference(it.ecosystemId, it.date.toString(), it.lastModified, it.isDeleted)
    }
}
