/*
 * Holds one remote event award entry as Gson maps it and presents it as a DataReference, with its
 * date taken from the event completion time and both ids from the same field.
 */
package fi.velvotro.polarflow.data.awards

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class EventAwardListRemoteReference(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("created") val created: String = "",
    @SerializedName("modified") val modified: String = "",
    @SerializedName("eventCompletedTime") val eventCompletedTime: String = ""
) : DataReference {

    override val dateTime: DateTime get() = DateTime.parse(eventCompletedTime)

    override val lastModified: Long get() {
        val modificationDateTime = ISODateTimeFormat.dateTime().parseDateTime(modified)
        // Dropping the milliseconds compares stamps to the whole second, so 12:00:05.789 becomes
        // 12:00:05.000.
        return modificationDateTime.withMillisOfSecond(0).millis
    }

    override val ecosystemId: Long get() = id

    override val identifier: Long get() = id

    override fun print(): String = dateTime.toLocalDate().toString()
}
