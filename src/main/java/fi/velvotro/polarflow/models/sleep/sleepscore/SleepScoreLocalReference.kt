/*
 * Represents a locally stored sleep score as a DataReference, parsing its date and modified
 * strings on each property read and reporting the deleted flag through isDeleted.
 */
package fi.velvotro.polarflow.models.sleep.sleepscore

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class SleepScoreLocalReference(
    val id: Long,
    /**
     * Date in ISO 8601 format
     */
    val date: String,
    /**
     * Timestamp of modified time in ISO 8601 date-time format
     */
    val modified: String,
    val deleted: Boolean = false
) : DataReference {

    override val ecosystemId: Long
        get() = id

    /**
     * This is parsed on every access and truncated to whole seconds, and a malformed modified
     * string throws here.
     */
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override val dateTime: DateTime
        get() = DateTime.parse(date)

    override val isDeleted: Boolean
        get() = deleted

    override fun print(): String {
        return date
    }
}
