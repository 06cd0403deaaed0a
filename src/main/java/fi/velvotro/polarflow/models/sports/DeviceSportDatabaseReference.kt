/*
 * Sync reference for a sport stored in the local database; its change time comes from the ISO-8601
 * modified text, and it carries its icon references.
 */
package fi.velvotro.polarflow.models.sports

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class DeviceSportDatabaseReference(val id: Long,
                                        val modified: String,
                                        var icons: List<DeviceSportIconReference>) : DataReference {
    override val dateTime: DateTime get() {
        return DateTime(lastModified)
    }

    override val identifier: Long get() {
        return id
    }

    override val lastModified: Long get() {
        // Joda's ISO date-time parser throws on text that does not match; zeroing the milliseconds
        // makes times compare at whole-second precision.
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
