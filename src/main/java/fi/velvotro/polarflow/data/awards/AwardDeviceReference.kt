/*
 * Adapts an award's folder id, modified timestamp and date strings from the device to the
 * DataReference interface that sync code compares.
 */
package fi.velvotro.polarflow.data.awards

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class AwardDeviceReference(
    val id: Long,
    val modified: String,
    val date: String,
) : DataReference {
    /**
     * ISODateTimeFormat.dateTime() needs fractional seconds and an offset, so
     * "2024-03-01T10:15:30.789Z" becomes the millis of 10:15:30.000. A string without them throws.
     */
    override val lastModified: Long get() {
        return ISODateTimeFormat.dateTime()
            .parseDateTime(modified)
            .withMillisOfSecond(0).millis
    }

    override val ecosystemId: Long get() = id

    override val identifier: Long get() = id

    override val dateTime: DateTime get() {
        return DateTime.parse(date)
    }

    override fun print(): String {
        return dateTime.toLocalDate().toString()
    }
}
