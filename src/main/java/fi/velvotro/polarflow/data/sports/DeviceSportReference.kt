/*
 * Exposes a bare sport id as a sync item; id also serves as the ecosystem id, and print shows the
 * padded sport name.
 */
package fi.velvotro.polarflow.data.sports

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import org.joda.time.DateTime

data class DeviceSportReference(
    val id: Long
) : SyncItem {

    override val identifier: Long
        get() = id

    override val ecosystemId: Long
        get() = id

    /**
     * Fixed at 1, so every instance reports one millisecond after the epoch as its modification
     * time.
     */
    override val lastModified: Long
        get() = 1

    override val dateTime: DateTime
        get() = DateTime(lastModified)

    override fun print(): String {
        return String.format("%1\$-27s", SportId.getSportIdName(id.toInt()))
    }
}
