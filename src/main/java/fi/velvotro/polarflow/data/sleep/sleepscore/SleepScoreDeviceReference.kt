/*
 * Presents a device-side sleep score reference as a sync item, parsing its strings into times on
 * each read.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class SleepScoreDeviceReference(val id: Long,
                                     val modified: String,
                                     val date: String) :
        SyncItem {
    override val ecosystemId: Long
        get() = id
    override val dateTime: DateTime
        get() = DateTime.parse(date)
    /**
     * Milliseconds are zeroed so times compare per whole second; modified must be a full ISO
     * date-time or parsing throws.
     */
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override fun print(): String {
        return date
    }
}
