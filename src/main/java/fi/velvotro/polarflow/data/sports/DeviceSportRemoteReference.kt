/*
 * Maps a remote sport record from JSON with Gson, including its icons and nested subsports of the
 * same type, and exposes it as a sync item keyed by the sport id. Its modification time and
 * printed name are derived exactly as in DeviceSportDatabaseReference.
 */
package fi.velvotro.polarflow.data.sports

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class DeviceSportRemoteReference(
    @SerializedName("id")
    val id: Long,
    @SerializedName("url")
    val url: String,
    @SerializedName("modified")
    val modified: String,
    @SerializedName("icons")
    val icons: List<DeviceSportIconReference>,
    @SerializedName("subsports")
    val subSports: List<DeviceSportRemoteReference>
) : SyncItem {

    override val identifier: Long
        get() = id

    override val ecosystemId: Long
        get() = id

    /**
     * Truncated to whole seconds like the database reference, so the same timestamp text yields
     * the same value on both sides.
     */
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override val dateTime: DateTime
        get() = DateTime(lastModified)

    override fun print(): String {
        return String.format("%1\$-27s", SportId.getSportIdName(id.toInt()))
    }
}
