/*
 * Holds one sport as the server lists it, read by Gson, and serves it as a sync item whose id
 * fills both identifiers and whose modified string gives its times.
 */
package fi.velvotro.polarflow.data.sports

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class SportRemoteReference(
    @SerializedName("id")
    val id: Long,
    @SerializedName("url")
    val url: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("icon")
    val iconUrl: String = "",
    @SerializedName("modified")
    val modified: String = "",
    @SerializedName("subsports")
    val subSportUrl: String? = ""
) : SyncItem {
    /**
     * Left-justified and padded to 27 characters.
     */
    override fun print(): String = "%1$-27s".format(SportId.getSportIdName(id.toInt()))

    override val ecosystemId: Long
        get() = id

    override val identifier: Long
        get() = id

    /**
     * Milliseconds are zeroed, so 10:00:00.123Z and 10:00:00.000Z give equal values; an empty
     * modified string makes this parse throw.
     */
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override val dateTime: DateTime
        get() = DateTime(lastModified)
}
