/*
 * Presents one sleep score reference from the remote list as a sync item, dated by its night and
 * parsed on each read.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor Gson can use;
 * absent JSON fields keep these defaults.
 */
data class SleepScoreRemoteReference(
        @SerializedName("id") val id: Long = 0L,
        @SerializedName("modified") val modified: String = "",
        @SerializedName("night") val night: String = "",
        @SerializedName("url") val url: String = "")
    : SyncItem {
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis
    override val ecosystemId: Long
        get() = id
    override val dateTime: DateTime
        get() = DateTime.parse(night)

    override fun print(): String {
        return night
    }
}
