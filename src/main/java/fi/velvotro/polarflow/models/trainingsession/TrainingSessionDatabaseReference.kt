/*
 * Maps a stored training session record onto DataReference. It parses the date and modified
 * strings again on every property read, and it passes the sync, deletion and change-log flags
 * through unchanged.
 */
package fi.velvotro.polarflow.models.trainingsession

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime

data class TrainingSessionDatabaseReference(val id: Long,
                                            val modified: String,
                                            val date: String,
                                            val syncToDevice: Boolean = false,
                                            val deleted: Boolean = false,
                                            val usesChangeLogs: Boolean = false) : DataReference {
    override val ecosystemId get() = id
    /**
     * Joda-Time parses the ISO date text and the milliseconds are dropped, so 10:00:00.750 and
     * 10:00:00.000 give equal times.
     */
    override val dateTime get() = DateTime.parse(date).withMillisOfSecond(0)
    /**
     * The modified text is truncated to whole seconds the same way and returned as epoch
     * milliseconds. A malformed string throws on each access, not at construction.
     */
    override val lastModified get() = DateTime.parse(modified).withMillisOfSecond(0).millis
    override fun syncWithDevice() = syncToDevice
    override val isDeleted get() = deleted
    override fun usesChangeLogs() = usesChangeLogs
}
