package fi.velvotro.polarflow.models.sync.datasynchronizer

import org.joda.time.DateTime

/**
 * Wraps a reference so that only the ecosystem id changes; the date, identifier and lastModified
 * values are all read from the wrapped reference.
 */
data class UpdatedReference(val reference: DataReference, val updatedEcosystemId: Long) : DataReference {
    override fun getDateTime(): DateTime = reference.dateTime

    override fun getEcosystemId(): Long = updatedEcosystemId

    override fun getIdentifier(): Long = reference.identifier

    override fun getLastModified(): Long = reference.lastModified
}
