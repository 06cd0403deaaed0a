/*
 * Gson-built reference to a remote hypnogram carrying an id, modification stamp, night date and
 * url. It serves as a DataReference whose dateTime comes from night.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

internal data class HypnogramRemoteReference(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("modified") val modified: String = "",
    @SerializedName("night") val night: String = "",
    @SerializedName("url")
    val url: String = ""
) : DataReference {
    override val ecosystemId: Long
        get() = id

    override val dateTime: DateTime
        get() = DateTime.parse(night)

    /**
     * The millisecond field is zeroed, so 12:00:00.750 yields the millis of 12:00:00.000; a
     * modified value not in full ISO date-time form throws on read.
     */
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis
    override fun print() = night
}
