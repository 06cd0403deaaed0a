/*
 * Turns filtered hypnogram entities into local references, one for each entity and in the same
 * order, each holding the ecosystem id, the date as text, the last-modified value and the deleted
 * flag.
 */
package fi.velvotro.polarflow.data.sleep.room

import fi.velvotro.polarflow.core.database.domains.sleep.HypnogramRoomEntity
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramLocalReference

private fun hypnogramReferencesInRange(filteredList: ArrayList<HypnogramRoomEntity>): List<HypnogramLocalReference> {
    return filteredList.map {
        HypnogramLocalReference(it.ecosystemId, it.date.toString(), it.lastModified, it.isDeleted)
    }
}
