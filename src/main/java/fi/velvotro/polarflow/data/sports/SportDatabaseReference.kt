/*
 * Describes a sport entry as stored locally and lets the data synchronizer treat it as a sync
 * item, using sportId as both ecosystem id and identifier. Its ISO modified string becomes epoch
 * millis for change comparison, and toUIReference narrows it to the display-side reference.
 */
package fi.velvotro.polarflow.data.sports

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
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
) : SyncItem {
    override val ecosystemId: Long
        get() = sportId

    override val identifier: Long
        get() = sportId

    /**
     * Derived from lastModified, so an empty modified string yields the epoch start.
     */
    override val dateTime: DateTime
        get() = DateTime(lastModified)

    // An empty timestamp counts as never modified; milliseconds are dropped
    override val lastModified: Long
        get() = when {
            (modified.isEmpty()) -> 0L
            else -> ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis
        }

    override fun print(): String = String.format("%1$-27s", SportId.getSportIdName(this.sportId.toInt()))

    fun toUIReference(): SportReference = SportReference(sportId.toInt(), parentId.toInt(), type)
}
