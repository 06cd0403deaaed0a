/*
 * Presents a locally stored sleep score reference as a sync item, adding a deleted flag that
 * defaults to false.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Parameter order is date then modified, so positional calls must not swap them.
 */
data class SleepScoreLocalReference(
        val id: Long,
        val date: String,
        val modified: String,
        val deleted: Boolean = false) : SyncItem {
    override fun isDeleted() = deleted

    override val ecosystemId: Long
        get() = id
    override val dateTime: DateTime
        get() = DateTime.parse(date)
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override fun print(): String {
        return date
    }
}
