package fi.velvotro.polarflow.models.sync.datasynchronizer

import org.joda.time.DateTime

/**
 * Placeholder reference: the epoch as its time and zero for the identifier, ecosystem id and last
 * modified.
 */
object EmptyReference : DataReference {
    override val dateTime: DateTime get() = DateTime(0L)

    override val identifier: Long get() = 0L

    override val ecosystemId: Long get() = 0L

    override val lastModified: Long get() = 0L
}
