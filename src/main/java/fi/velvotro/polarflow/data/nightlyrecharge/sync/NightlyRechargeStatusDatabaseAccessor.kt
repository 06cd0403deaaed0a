/*
 * Stores nightly recharge status data for the data synchronizer in NightlyRechargeDao, keyed by
 * the local date of each DataReference. get reads the status bytes for a date and, when present,
 * the identifier bytes, and returns them together as one ProtoData. save writes whichever of those
 * two kinds a ProtoData carries, delete removes a date's status, and getReferences lists
 * references for a date range. Errors raised by the DAO are rethrown as sync database exceptions
 * whose messages name the reference or parameters.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDao
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.NightlyRecoveryStatusProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import java.io.IOException
import org.joda.time.LocalDate

class NightlyRechargeStatusDatabaseAccessor(private val dao: NightlyRechargeDao) : DataSynchronizerStore {

    override suspend fun get(reference: DataReference): ProtoData {
        return try {
            // The time of day is dropped, so two references on the same day with different times
            // read the same stored entry.
            val date = reference.dateTime.toLocalDate()
            val nrStatusProtoData = dao.getNightlyRechargeProtoData(date)

            // An empty status payload is reported as missing data for that date instead of being
            // returned.
            if (nrStatusProtoData.isEmpty()) {
                throw DatabaseInvalidDataException("No proto data for date: ${reference.print()} when getting nr status data from database!")
            }

            val identifier = dao.getNightlyRechargeIdentifier(date)
            // The identifier is optional: with none stored the result holds only the status proto,
            // otherwise the status comes first and the identifier second.
            if (identifier.isEmpty()) {
                ProtoData(listOf(NightlyRecoveryStatusProtoData(nrStatusProtoData)))
            } else {
                ProtoData(listOf<PolarDomainData>(NightlyRecoveryStatusProtoData(nrStatusProtoData), IdentifierProtoData(identifier)))
            }
        } catch (e: IOException) {
            throw DatabaseIllegalStateException("Error when getting nr status data from database for date: ${reference.print()} : $e")
        } catch (e: RuntimeException) {
            throw DatabaseIllegalStateException("Error when getting nr status data from database for date: ${reference.print()} : $e")
        }
    }

    override suspend fun save(
        reference: DataReference,
        data: ProtoData
    ): ProtoData {
        // Each entry is written by its type and entries of any other kind are skipped; if one
        // write throws, the entries after it are not saved.
        data.protos.forEach { protoData ->
            if (protoData is NightlyRecoveryStatusProtoData) {
                try {
                    val date: LocalDate = reference.dateTime.toLocalDate()
                    dao.saveNightlyRechargeProtoData(date, protoData.bytes)
                } catch (e: InvalidProtocolBufferException) {
                    throw DatabaseCorruptedDataException("Error when saving nr status data from database for date: ${reference.print()} : $e")
                } catch (e: Exception) {
                    throw DatabaseIllegalStateException("Error when saving nr status data from database for date: ${reference.print()} : $e")
                }
            } else if (protoData is IdentifierProtoData) {
                try {
                    val date: LocalDate = reference.dateTime.toLocalDate()
                    dao.saveNightlyRechargeIdentifier(date, protoData.bytes)
                } catch (e: InvalidProtocolBufferException) {
                    throw DatabaseCorruptedDataException("Error when saving nr status data from database for date: ${reference.print()} : $e")
                } catch (e: Exception) {
                    throw DatabaseIllegalStateException("Error when saving nr status data from database for date: ${reference.print()} : $e")
                }
            }
        }

        // The result is emptyProtoData whatever was saved.
        return emptyProtoData
    }

    override suspend fun delete(reference: DataReference) {
        try {
            val date: LocalDate = reference.dateTime.toLocalDate()
            // Deletion uses only the date, so the time part of the reference has no effect.
            dao.deleteNightlyRechargeStatusByDate(date)
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Error when deleting nightly recharge status${reference} from database: $e")
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            val startDate = parameters.fromDate
            val endDate = parameters.toDate
            return dao.getNightlyRechargeInRange(startDate, endDate)
        } catch (e: Exception) {
            // Any failure while building the references, including reading the parameters, is
            // rethrown with the parameters in the message.
            throw DatabaseIllegalStateException("Error when getting nr status reference data from database. reference params: $parameters. Cause: $e")
        }
    }
}
