/*
 * Mirrors AwardDeviceReference for locally stored awards, but its constructor takes date before
 * modified, so positional construction differs between the two.
 */
package fi.velvotro.polarflow.data.awards

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class AwardLocalReference(
    val id: Long,
    val date: String,
    val modified: String,
) : DataReference {
    /**
     * Milliseconds are zeroed so the value compares equal to the device side's lastModified for
     * the same second.
     */
    override val lastModified: Long get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override val ecosystemId: Long get() = id

    override val identifier: Long get() = id

    override val dateTime: DateTime get() = DateTime.parse(date)

    override fun print(): String = dateTime.toLocalDate().toString()
}
