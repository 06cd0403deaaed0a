/*
 * Wraps a sleep score entry read from the device as a DataReference, deriving epoch milliseconds
 * from its ISO 8601 modified string and a DateTime from its date.
 */
package fi.velvotro.polarflow.models.sleep.sleepscore

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class SleepScoreDeviceReference(
    val id: Long,
    val modified: String,
    val date: String
) : DataReference {

    override val ecosystemId: Long
        get() = id

    /**
     * The sub-second part is dropped, so 10:00:00.750 and 10:00:00.000 yield equal values.
     */
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override fun ignoreDeviceWriteLastDate(): Boolean {
        return lastModified == 0L
    }

    override val dateTime: DateTime
        get() = DateTime.parse(date)

    override fun print(): String {
        return date
    }
}
