/*
 * Presents a locally stored training session as a sync data reference, exposing its id, times and
 * flags through the overridden members.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import org.joda.time.DateTime

data class TrainingSessionDatabaseReference(
    val id: Long,
    val modified: String,
    val date: String,
    val syncToTrainingComputer: Boolean = false,
    val deleted: Boolean = false,
    val usesChangeLogs: Boolean = false
) : SyncItem {
    override val ecosystemId: Long
        get() = id
    /**
     * Parses the string on every read and clears milliseconds, so times differing only below a
     * second compare equal; a malformed string makes Joda throw.
     */
    override val lastModified: Long
        get() = DateTime.parse(modified).withMillisOfSecond(0).millis
    override val dateTime: DateTime
        get() = DateTime.parse(date).withMillisOfSecond(0)

    override fun isDeleted(): Boolean = deleted

    override fun syncWithDevice(): Boolean = syncToTrainingComputer

    override fun usesChangeLogs(): Boolean = usesChangeLogs
}
