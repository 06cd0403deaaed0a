package fi.velvotro.polarflow.models.sports

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime

/**
 * Reference that carries only a sport id, with a fixed modification time.
 */
data class DeviceSportReference(val id: Long) : DataReference {
    override fun getDateTime(): DateTime {
        return DateTime(lastModified)
    }

    override fun getIdentifier(): Long {
        return id
    }

    override fun getLastModified(): Long {
        // A constant value means two references with the same id always report the same
        // modification time.
        return 1
    }

    override fun getEcosystemId(): Long {
        return id
    }

    override fun print(): String {
        return String.format("%1$-27s", SportId.getSportIdName(id.toInt()))
    }
}
