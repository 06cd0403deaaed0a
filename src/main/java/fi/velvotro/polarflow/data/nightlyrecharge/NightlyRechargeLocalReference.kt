/*
 * Describes a locally stored nightly recharge entry as a DataReference. Its date and modification
 * time are parsed like a device reference's, and it adds a deletion flag that defaults to false.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class NightlyRechargeLocalReference(
    val ecoId: Long,
    val date: String,
    val modified: String,
    val deleted: Boolean = false
) : DataReference {
    override val ecosystemId: Long
        get() {
            return ecoId
        }

    override val dateTime: DateTime
        get() {
            return DateTime.parse(date)
        }

    /**
     * This drops the milliseconds to match the other references, so equal times compare equal even
     * when only their millis differ.
     */
    override val lastModified: Long
        get() {
            return ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis
        }

    /**
     * An entry marked deleted still keeps its id and dates.
     */
    override val isDeleted: Boolean
        get() {
            return deleted
        }

    override fun print(): String {
        return dateTime.toLocalDate().toString()
    }
}
