/*
 * Stores and reads daily sleep score data for a data synchronizer through a SleepDao, keyed by the
 * local date taken from each DataReference's date-time. Reads return the sleep score proto, plus
 * an identifier proto when one is stored. Saves pick those two kinds out of an incoming ProtoData
 * and write whichever are present. Reference listing and deletion go straight to the DAO by date
 * range or by date, and DAO failures are rethrown as database exceptions that carry the printed
 * reference or parameters.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.room.SleepDao
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.SleepScoreProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import java.io.IOException

internal class SleepScoreDatabaseAccessor(private val dao: SleepDao) : DataSynchronizerStore {
    override suspend fun get(reference: DataReference): ProtoData {
        try {
            // Only the calendar date of the reference is used, so references at different times on
            // the same day resolve to the same DAO key.
            val date = reference.dateTime.toLocalDate()
            val data = dao.getSleepScoreProtoData(date)
            // A missing or zero-length payload is an error rather than empty data, so a successful
            // read always contains a sleep score entry.
            if (data == null || data.isEmpty()) {
                throw DatabaseInvalidDataException("No proto data for date: ${reference.print()} when getting sleep score data from database!")
            }

            val identifier = dao.getSleepScoreIdentifier(date)
            // The identifier is optional: if it is null or empty the result holds one proto,
            // otherwise two, with the sleep score first.
            return if (identifier == null || identifier.isEmpty()) {
                ProtoData(listOf(SleepScoreProtoData(data)))
            } else {
                ProtoData(listOf(SleepScoreProtoData(data), IdentifierProtoData(identifier)))
            }
        } catch (e: IOException) {
            throw DatabaseIllegalStateException("Error when getting sleep score data from database for date: ${reference.print()} : $e")
        } catch (e: RuntimeException) {
            throw DatabaseIllegalStateException("Error when getting sleep score data from database for date: ${reference.print()} : $e")
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        val identifier: PolarDomainData? = try {
            // Matching uses the exact runtime class, so a subclass would not match, and only the
            // first match is used. The throw is caught just below, so a missing identifier ends as
            // null plus a verbose log line.
            data.protos.firstOrNull { it::class.java == IdentifierProtoData::class.java }
                ?: throw NoSuchElementException("Could not find ${IdentifierProtoData::class} Content: ${data.protos}")
        } catch (e: NoSuchElementException) {
            Logger.verbose("SleepScoreDatabaseAccessor", "No identifier was found for sleep score! $e")
            null
        }
        val sleepScoreProto: PolarDomainData? = try {
            data.protos.firstOrNull { it::class.java == SleepScoreProtoData::class.java }
                ?: throw NoSuchElementException("Could not find ${SleepScoreProtoData::class} Content: ${data.protos}")
        } catch (e: NoSuchElementException) {
            Logger.verbose("SleepScoreDatabaseAccessor", "No sleep score proto was found when saving to database! $e")
            null
        }

        // The score is written before the identifier, so if the score write throws, the identifier
        // is never written.
        if (sleepScoreProto != null) {
            try {
                dao.saveSleepScoreProto(reference.dateTime.toLocalDate(), sleepScoreProto.bytes)
            } catch (e: InvalidProtocolBufferException) {
                throw DatabaseCorruptedDataException("Error when saving sleep score data to database for date: ${reference.print()} : $e")
            } catch (e: Exception) {
                throw DatabaseIllegalStateException("Error when saving sleep score data to database for date: ${reference.print()} : $e")
            }
        }

        if (identifier != null) {
            try {
                dao.saveSleepScoreIdentifier(reference.dateTime.toLocalDate(), identifier.bytes)
            } catch (e: InvalidProtocolBufferException) {
                throw DatabaseCorruptedDataException("Error when saving sleep score data to database for date: ${reference.print()} : $e")
            } catch (e: Exception) {
                throw DatabaseIllegalStateException("Error when saving sleep score data to database for date: ${reference.print()} : $e")
            }
        }

        // The result is empty even when neither proto was found and nothing was written, so
        // callers cannot tell a skipped save from a successful one.
        return emptyProtoData
    }

    @Throws(DatabaseIllegalStateException::class)
    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            val fromDate = parameters.fromDate
            val toDate = parameters.toDate

            return dao.getSleepScoreReferencesInRange(fromDate, toDate)
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Error when getting sleep score references from database. Reference params: $parameters. Cause: $e")
        }
    }

    override suspend fun delete(reference: DataReference) {
        try {
            val date = reference.dateTime.toLocalDate()
            // All sleep score data for that calendar day is addressed, whatever time the reference
            // carries.
            dao.deleteSleepScoreByDate(date)
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Error when deleting sleep score$reference from database: $e")
        }
    }
}
