/*
 * Local-store counterpart of the device reference that also reports a deleted flag, defaulting to
 * false, through isDeleted; the date strings are parsed on each read.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class HypnogramLocalReference(
    val id: Long,
    val date: String,
    val modified: String,
    val deleted: Boolean = false
) : DataReference {
    override val ecosystemId: Long
        get() = id

    override val isDeleted: Boolean
        get() = deleted

    override val dateTime: DateTime
        get() = DateTime.parse(date)
    /**
     * Milliseconds are zeroed, and a modified string not in full ISO date-time form throws when
     * this is read.
     */
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis
    override fun print() = date
}
