/*
 * Describes one nightly recharge record found on a device as a DataReference, parsing its date and
 * modification strings again each time they are read.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class NightlyRechargeDeviceReference(
    val id: Long,
    val modified: String,
    val date: String,
    val folderPath: String
) : DataReference {
    override val ecosystemId: Long
        get() {
            return id
        }

    override val dateTime: DateTime
        get() {
            return DateTime.parse(date)
        }

    /**
     * Joda parses a full ISO date-time with the milliseconds dropped, so ...T10:00:00.750Z and
     * ...T10:00:00.000Z give the same value. A malformed string throws.
     */
    override val lastModified: Long
        get() {
            return ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis
        }

    override fun ignoreDeviceWriteLastDate(): Boolean {
        // This is true only when modified falls within the first second of the Unix epoch.
        return lastModified == 0L
    }

    override fun print(): String {
        return dateTime.toLocalDate().toString()
    }
}
