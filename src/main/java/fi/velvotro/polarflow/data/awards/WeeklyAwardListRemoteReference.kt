/*
 * Gson maps a weekly award list entry onto DataReference: the id serves as both identifier and
 * ecosystem id, the date comes from the year and week, and the lastModified value comes from the
 * modified text.
 */
package fi.velvotro.polarflow.data.awards

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.format.ISODateTimeFormat

data class WeeklyAwardListRemoteReference(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("created") val created: String = "",
    @SerializedName("modified") val modified: String = "",
    @SerializedName("year") val year: Int = 0,
    @SerializedName("week") val week: Int = 0
) : DataReference {

    /**
     * Takes the current time, then sets its weekyear, ISO week, Monday and midnight in the default
     * zone.
     */
    override val dateTime: DateTime get() =
        DateTime().withWeekyear(year).withWeekOfWeekyear(week).withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay()

    override val identifier: Long get() = id

    /**
     * Parses the ISO-8601 text and drops milliseconds, so the value is whole seconds.
     */
    override val lastModified: Long get() =
        ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override val ecosystemId: Long get() = id
}
