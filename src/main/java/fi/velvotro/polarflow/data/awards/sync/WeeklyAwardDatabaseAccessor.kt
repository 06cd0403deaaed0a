/*
 * Keeps weekly award data in the local database through AwardDao, keyed by the calendar date of
 * each reference's dateTime. get reads the award bytes and an optional identifier for that date
 * and packs them into a ProtoData. save unpacks a ProtoData and writes whichever of the two parts
 * it carries. getReferences asks the DAO for references in a date range, and delete is refused.
 * DAO failures are rethrown as database exceptions whose messages include the reference or the
 * parameters.
 */
package fi.velvotro.polarflow.data.awards.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.awards.AwardDao
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.WeeklyAwardProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import java.io.IOException

class WeeklyAwardDatabaseAccessor(
    private val dao: AwardDao
) : DataSynchronizerStore {
    /**
     * Always throws, so nothing is ever removed from the database through this store.
     */
    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Weekly award does not support delete from database!")
    }

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            // Only the date part is used, so references on the same day at different times read
            // the same stored data.
            val date = reference.dateTime.toLocalDate()
            val weeklyAwardProtoData = dao.getWeeklyAwardProtoData(date)
            if (weeklyAwardProtoData.isEmpty()) {
                throw DatabaseInvalidDataException("No proto data for date: ${reference.print()} when getting Weekly award data from database!")
            }

            // The identifier is optional. When it is empty, the result holds just the award proto;
            // otherwise it holds the award first and then the identifier, giving a two-element
            // list.
            val weeklyAwardIdentifier = dao.getWeeklyAwardIdentifier(date)
            return when {
                weeklyAwardIdentifier.isEmpty() -> ProtoData(
                    listOf(
                        WeeklyAwardProtoData(weeklyAwardProtoData)
                    )
                )

                else -> ProtoData(
                    listOf(
                        WeeklyAwardProtoData(weeklyAwardProtoData),
                        IdentifierProtoData(weeklyAwardIdentifier)
                    )
                )
            }
        } catch (e: IOException) {
            // Only the cause's text goes into the message; the original exception is not attached
            // as a cause.
            throw DatabaseIllegalStateException("Error when getting Weekly award data from database for date: ${reference.print()} : $e")
        } catch (e: RuntimeException) {
            throw DatabaseIllegalStateException("Error when getting Weekly award data from database for date: ${reference.print()} : $e")
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        return try {
            // The DAO does the range filtering from fromDate to toDate, and any failure becomes
            // DatabaseIllegalStateException.
            dao.getWeeklyAwardReferencesInRange(parameters.fromDate, parameters.toDate)
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Error when getting Weekly award reference data from database. reference params: $parameters. Cause: $e")
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // The loop keeps the last WeeklyAwardProtoData and the last IdentifierProtoData, so a
        // later duplicate overrides an earlier one; protos of other kinds are ignored.
        var weeklyAwardProtoData: ByteArray? = null
        var weeklyAwardIdentifier: ByteArray? = null
        data.protos.forEach {
            when (it) {
                is WeeklyAwardProtoData -> weeklyAwardProtoData = it.bytes
                is IdentifierProtoData -> weeklyAwardIdentifier = it.bytes
                else -> {}
            }
        }

        try {
            // Each part is written only when it is present, with the award before the identifier.
            // A ProtoData carrying only an identifier updates just the identifier, and a failed
            // award write skips the identifier write.
            weeklyAwardProtoData?.let {
                val date = reference.dateTime.toLocalDate()
                dao.saveWeeklyAwardProtoData(date, it)
            }

            weeklyAwardIdentifier?.let {
                val date = reference.dateTime.toLocalDate()
                dao.saveWeeklyAwardIdentifier(date, it)
            }
        } catch (e: InvalidProtocolBufferException) {
            throw DatabaseCorruptedDataException("Error when saving Weekly award data to database for date: ${reference.print()} : $e")
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Error when saving Weekly award data to database for date: ${reference.print()} : $e")
        }

        // The caller gets emptyProtoData, not the data that was stored.
        return emptyProtoData
    }
}
