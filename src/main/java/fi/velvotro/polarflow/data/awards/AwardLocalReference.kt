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
     * Milliseconds are dropped to match the device reference, so both sides compare at whole
     * seconds.
     */
    override fun getLastModified(): Long = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override fun getEcosystemId(): Long = id

    override fun getIdentifier(): Long = id

    override fun getDateTime(): DateTime = DateTime.parse(date)

    override fun print(): String = dateTime.toLocalDate().toString()
}
