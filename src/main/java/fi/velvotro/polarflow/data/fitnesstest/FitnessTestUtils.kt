/*
 * Copies one fitness test from the remote source into the local database by fetching the proto
 * data for a reference and saving it under that same reference. Recoverable remote and database
 * errors are logged as warnings and not rethrown, so the caller carries on. When the database
 * reports corrupted data, the local entry for that reference is deleted.
 */
package fi.velvotro.polarflow.data.fitnesstest

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestDatabaseAccessor
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestRemoteAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseRecoverableException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteRecoverableException

object FitnessTestUtils {
    suspend fun loadFitnessTestDataFromRemote(
        reference: DataReference,
        remoteAccessor: FitnessTestRemoteAccessor,
        databaseAccessor: FitnessTestDatabaseAccessor,
        tag: String
    ) {
        try {
            Logger.verbose(tag, "loadFitnessTestDataFromRemote ${reference.dateTime} ecosystemId: ${reference.ecosystemId}")
            val fitnessTestData: ProtoData = remoteAccessor.get(reference)
            // Saving runs only after a successful fetch, so a remote failure leaves the database
            // unchanged.
            databaseAccessor.save(reference, fitnessTestData)
        } catch (e: RemoteRecoverableException) {
            Logger.warn(tag, "Error when reading data from remote:", e)
        } catch (e: DatabaseRecoverableException) {
            Logger.warn(tag, "Error when saving data from remote to database:", e)
            if (e is DatabaseCorruptedDataException) {
                // Corrupted data is removed from the local database
                databaseAccessor.delete(reference)
            }
        }
    }
}
