/*
 * Sync reference that knows only a sport ID, which serves as both its identifier and its ecosystem
 * ID.
 */
package fi.velvotro.polarflow.models.sports

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime

data class DeviceSportReference(val id: Long) : DataReference {
    override val dateTime: DateTime get() {
        return DateTime(lastModified)
    }

    override val identifier: Long get() {
        return id
    }

    override val lastModified: Long get() {
        // Fixed at 1, so dateTime is always one millisecond after the epoch.
        return 1
    }

    override val ecosystemId: Long get() {
        return id
    }

    override fun print(): String {
        return String.format("%1$-27s", SportId.getSportIdName(id.toInt()))
    }
}
