/*
 * Locally stored sport record exposed as a DataReference. Both identifier and ecosystemId return
 * sportId, lastModified turns the ISO modified string into epoch milliseconds, and dateTime is
 * built from that value.
 */
package fi.velvotro.polarflow.models.sports

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class SportDatabaseReference(
        val sportId: Long,
        var parentId: Long,
        var type: String,
        var subSportUrl: String = "",
        var modified: String = "",
        var hasImgIcon: Boolean = false,
        var hasSifIcon: Boolean = false
) : DataReference {

    override val identifier: Long
        get() = sportId

    override val ecosystemId: Long
        get() = sportId

    override val lastModified: Long
        get() {
            // An empty modified string gives 0, so dateTime becomes the epoch instead of a parse
            // being attempted.
            if (modified.isEmpty()) {
                return 0
            }
            // Milliseconds are zeroed, so timestamps differing only below one second yield the
            // same value.
            return ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis
        }

    override val dateTime: DateTime
        get() = DateTime(lastModified)

    /**
     * Left-aligns the sport name in a 27-character column.
     */
    override fun print(): String = "%1\$-27s".format(SportId.getSportIdName(sportId.toInt()))

    /**
     * Drops the icon, URL and timestamp fields and narrows both ids to Int.
     */
    fun toUIReference(): SportReference {
        return SportReference(sportId.toInt(), parentId.toInt(), type)
    }
}
