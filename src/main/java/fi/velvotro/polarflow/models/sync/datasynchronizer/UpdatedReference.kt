/*
 * Wraps a DataReference, forwarding dateTime, identifier and lastModified to it but reporting
 * updatedEcosystemId as ecosystemId, so only the ecosystem id differs.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

import org.joda.time.DateTime

data class UpdatedReference(val reference: DataReference, val updatedEcosystemId: Long) : DataReference {
    override val dateTime: DateTime get() = reference.dateTime

    override val ecosystemId: Long get() = updatedEcosystemId

    override val identifier: Long get() = reference.identifier

    override val lastModified: Long get() = reference.lastModified
}
