/*
 * Gson-mapped description of a device sport from the remote service, with its URL, ISO-8601
 * modified time, icons and nested subsport references of the same type.
 */
package fi.velvotro.polarflow.models.sports

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class DeviceSportRemoteReference(@SerializedName("id") val id: Long,
                                      @SerializedName("url") val url: String,
                                      @SerializedName("modified") val modified: String,
                                      @SerializedName("icons") val icons: List<DeviceSportIconReference>,
                                      @SerializedName("subsports") val subSports: List<DeviceSportRemoteReference>) : DataReference {
    override val dateTime: DateTime get() {
        return DateTime(lastModified)
    }

    override val identifier: Long get() {
        return id
    }

    override val lastModified: Long get() {
        // Parses the same way as the database reference: Joda's ISO date-time parser is used and
        // milliseconds are dropped, so remote and local times compare at second precision.
        return ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis
    }

    override val ecosystemId: Long get() {
        return id
    }

    override fun print(): String {
        // Left-justifies the sport name in a 27-character column.
        return String.format("%1$-27s", SportId.getSportIdName(id.toInt()))
    }
}
