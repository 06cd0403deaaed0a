/*
 * Serves as the local database side of a data synchronizer for nightly recharge graphs,
 * implementing DataSynchronizerStore over NightlyRechargeDao. Graphs are keyed by calendar date:
 * delete removes the stored graph for the reference's date, getReferences lists stored graphs in a
 * date range, and save writes the raw bytes of each graph proto. Reading a single graph back is
 * refused with SyncIllegalOperationException. DAO failures are rewrapped so callers see
 * DatabaseIllegalStateException, or DatabaseCorruptedDataException when protobuf parsing fails
 * during save.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.NightlyRecoveryGraphProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.getEmptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException

class NightlyRechargeGraphDatabaseAccessor(private val dao: NightlyRechargeDao) : DataSynchronizerStore {

    override suspend fun delete(reference: DataReference) {
        try {
            // Only the date part of dateTime is used, so references at different times on the same
            // day delete the same date's graph.
            val date = reference.dateTime.toLocalDate()
            dao.deleteNightlyRechargeGraphByDate(date)
        } catch (e: Exception) {
            throw DatabaseIllegalStateException(
                "Error when deleting nightly recharge graph$reference from database: $e"
            )
        }
    }

    override suspend fun get(reference: DataReference): ProtoData {
        throw SyncIllegalOperationException("Nightly recharge graph does not support get from database!")
    }

    @Throws(DatabaseIllegalStateException::class)
    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        return try {
            dao.getGraphsInRange(parameters.fromDate, parameters.toDate)
        } catch (e: Exception) {
            throw DatabaseIllegalStateException(
                "Error when getting nr graph reference data from database. reference params: $parameters. Cause: $e"
            )
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        data.protos.forEach {
            // Protos of any other type in data are skipped without error, and every graph proto
            // found is saved under the same reference.
            if (it is NightlyRecoveryGraphProtoData) {
                try {
                    dao.saveGraphProto(reference, it.bytes)
                } catch (e: InvalidProtocolBufferException) {
                    // This catch must stay before the general Exception catch, or parse failures
                    // would be reported as an illegal state instead of corrupted data.
                    throw DatabaseCorruptedDataException(
                        "Error when saving graph data for date: ${reference.print()} : $e"
                    )
                } catch (e: Exception) {
                    throw DatabaseIllegalStateException(
                        "Error when saving graph data for date: ${reference.print()} : $e"
                    )
                }
            }
        }
        // The database produces nothing to send on, so an empty ProtoData is returned whatever was
        // saved.
        return getEmptyProtoData()
    }
}
