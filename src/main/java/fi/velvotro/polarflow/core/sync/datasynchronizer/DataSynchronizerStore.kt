/*
 * Keeps proto data under data references: the references are listed by parameters, and each one
 * can then be read, saved or deleted.
 */
package fi.velvotro.polarflow.core.sync.datasynchronizer

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException

interface DataSynchronizerStore {
    suspend fun delete(reference: DataReference)

    suspend fun get(reference: DataReference): ProtoData

    /**
     * The Throws annotation makes DatabaseIllegalStateException a checked exception for Java
     * callers, so they must catch or declare it.
     */
    @Throws(DatabaseIllegalStateException::class)
    suspend fun getReferences(parameters: ReferenceParameters): List<DataReference>

    suspend fun save(reference: DataReference, data: ProtoData): ProtoData
}
