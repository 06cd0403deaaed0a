package fi.velvotro.polarflow.models.sync.datasynchronizer

import org.joda.time.DateTime

/**
 * Sync item description; identifier defaults to dateTime millis, so two items with the same
 * instant collide unless it is overridden.
 */
interface DataReference {
    val ecosystemId: Long
    /** A unique identifier for the data, could be the date the data corresponds to or anything unique.
     *
     * @return unique identifier of sync item
     */
    val identifier: Long get() = dateTime.millis
    val dateTime: DateTime
    val lastModified: Long
    val isDeleted: Boolean get() = false

    /**
     * Defaults: device sync is on, last-write-date checks are on, change logs are off.
     */
    fun syncWithDevice(): Boolean = true
    fun ignoreDeviceWriteLastDate(): Boolean = false

    fun usesChangeLogs() = false

    fun print(): String = dateTime.toString()
}
