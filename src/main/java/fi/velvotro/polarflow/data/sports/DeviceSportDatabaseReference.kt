/*
 * Holds a locally stored sport entry with its icons as a sync item whose identifier and ecosystem
 * id are both the sport id.
 */
package fi.velvotro.polarflow.data.sports

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class DeviceSportDatabaseReference(
    val id: Long,
    val modified: String,
    var icons: List<DeviceSportIconReference>
) : SyncItem {

    override val identifier: Long
        get() = id

    override val ecosystemId: Long
        get() = id

    /**
     * Drops milliseconds, so times differing only below one second give equal values; a malformed
     * string throws on every read.
     */
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override val dateTime: DateTime
        get() = DateTime(lastModified)

    /**
     * Left-justifies the sport's name in a 27-character column.
     */
    override fun print(): String {
        return String.format("%1\$-27s", SportId.getSportIdName(id.toInt()))
    }
}
