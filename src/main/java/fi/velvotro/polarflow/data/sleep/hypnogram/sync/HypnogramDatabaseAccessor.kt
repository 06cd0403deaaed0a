/*
 * Backs hypnogram synchronisation with the sleep DAO. Each single-item read, write and delete is
 * keyed by the calendar date of the reference's dateTime, so references that fall on the same date
 * share one stored record. get returns the stored hypnogram bytes, plus the identifier bytes when
 * they are present. save writes whichever of the two parts the incoming ProtoData carries. DAO
 * failures are rethrown as the sync module's database exceptions, and corrupted protobuf data on
 * save is reported apart from other errors.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.room.SleepDao
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.HypnogramProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import java.io.IOException

/**
 * Holds no state of its own, and all persistence goes through dao.
 */
internal class HypnogramDatabaseAccessor(private val dao: SleepDao) : DataSynchronizerStore {
    override suspend fun delete(reference: DataReference) {
        try {
            // Any exception from the DAO is wrapped, so callers only ever see
            // DatabaseIllegalStateException from a delete.
            dao.deleteHypnogramByDate(reference.dateTime.toLocalDate())
        } catch (exception: Exception) {
            throw DatabaseIllegalStateException("Error when deleting hypnogram: $reference from database: $exception")
        }
    }

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            val protoData = dao.getHypnogramProtoData(reference.dateTime.toLocalDate())
            // An empty byte array counts as missing data. A hypnogram without proto bytes is
            // rejected, while a missing identifier below is tolerated.
            if (protoData.isEmpty()) {
                throw DatabaseInvalidDataException(
                    "No proto data for date: ${reference.print()} when " +
                        "getting hypnogram data from database!"
                )
            }
            val identifierProtoData = dao.getHypnogramIdentifier(reference.dateTime.toLocalDate())
            // A null or empty identifier gives a one-element list with only the hypnogram.
            // Otherwise the hypnogram comes first, followed by the identifier.
            return if (identifierProtoData == null || identifierProtoData.isEmpty()) {
                ProtoData(listOf(HypnogramProtoData(protoData)))
            } else {
                ProtoData(
                    listOf(
                        HypnogramProtoData(protoData),
                        IdentifierProtoData(identifierProtoData)
                    )
                )
            }
        } catch (exception: IOException) {
            // IOException and RuntimeException are mapped the same way, and other checked
            // exceptions are not caught here.
            throw DatabaseIllegalStateException(
                "Error when getting hypnogram data from database for date: " +
                    "${reference.print()} : $exception"
            )
        } catch (exception: RuntimeException) {
            throw DatabaseIllegalStateException(
                "Error when getting hypnogram data from database for date: " +
                    "${reference.print()} : $exception"
            )
        }
    }

    @Throws(DatabaseIllegalStateException::class)
    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            // The DAO builds the references for the range from fromDate to toDate. Every
            // exception, checked or not, becomes DatabaseIllegalStateException.
            return dao.getHypnogramReferencesInRange(parameters.fromDate, parameters.toDate)
        } catch (exception: Exception) {
            throw DatabaseIllegalStateException(
                "Error when getting hypnogram references from database. " +
                    "Reference params: $parameters. Cause: $exception"
            )
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // getFirst throws NoSuchElementException when no item of that type is present. It is
        // turned into null so that a ProtoData carrying only one of the two parts can still be
        // saved.
        val identifierProtoData: PolarDomainData? = try {
            data.getFirst<IdentifierProtoData>()
        } catch (exception: NoSuchElementException) {
            Logger.verbose(
                "HypnogramDatabaseAccessor",
                "No identifier was found for hypnogram! $exception"
            )
            null
        }
        val hypnogramProtoData: PolarDomainData? = try {
            data.getFirst<HypnogramProtoData>()
        } catch (exception: NoSuchElementException) {
            Logger.verbose(
                "HypnogramDatabaseAccessor",
                "No hypnogram proto was found when saving to database! $exception"
            )
            null
        }
        try {
            // The hypnogram is written before the identifier. If the identifier write fails, the
            // hypnogram row has already been written, and the call still throws.
            if (hypnogramProtoData != null) {
                dao.saveHypnogramProto(
                    reference.dateTime.toLocalDate(),
                    hypnogramProtoData.bytes
                )
            }
            if (identifierProtoData != null) {
                dao.saveHypnogramIdentifier(
                    reference.dateTime.toLocalDate(),
                    identifierProtoData.bytes
                )
            }
        } catch (exception: InvalidProtocolBufferException) {
            throw DatabaseCorruptedDataException(
                "Error when saving hypnogram data to database for date: " +
                    "${reference.print()} : $exception"
            )
        } catch (exception: Exception) {
            throw DatabaseIllegalStateException(
                "Error when saving hypnogram data to database for date: " +
                    "${reference.print()} : $exception"
            )
        }
        // Returns emptyProtoData even on success, so nothing about what was written flows back to
        // the caller. When both parts are absent, nothing is written and this value is still
        // returned.
        return emptyProtoData
    }
}
