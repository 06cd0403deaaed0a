/*
 * Presents a device-side item's id, modification stamp and date as a DataReference; the string
 * fields are parsed again on every property read.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

internal data class HypnogramDeviceReference(
    val id: Long,
    val modified: String,
    val date: String
) : DataReference {
    override val ecosystemId: Long
        get() = id

    override val dateTime: DateTime
        get() = DateTime.parse(date)
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis
    /**
     * True only when modified parses to the epoch instant, so lastModified is zero.
     */
    override fun ignoreDeviceWriteLastDate() = lastModified == 0L
    override fun print() = date
}
