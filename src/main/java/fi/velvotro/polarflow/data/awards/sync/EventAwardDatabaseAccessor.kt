/*
 * Reads and writes event award proto bytes, plus optional identifier bytes, in the local database
 * through AwardDao, keyed by the reference's dateTime. get reads the award bytes first and rejects
 * an empty result, then attaches the identifier only when one is stored. save picks the two kinds
 * out of the incoming ProtoData and writes each one it finds. Most DAO errors are rethrown as
 * database exception types, and delete always throws.
 */
package fi.velvotro.polarflow.data.awards.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.awards.AwardDao
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.EventAwardProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import java.io.IOException

class EventAwardDatabaseAccessor(
    private val dao: AwardDao
) : DataSynchronizerStore {

    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Event award does not support delete from database!")
    }

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            val dateTime = reference.dateTime
            val eventAwardData = dao.getEventAwardProtoData(dateTime)
            // An empty award array means nothing is stored for that date; the identifier lookup is
            // skipped in that case.
            if (eventAwardData.isEmpty()) {
                throw DatabaseInvalidDataException(
                    "No proto data for date: ${reference.print()} when getting Event award data from database!")
            }

            val identifierData = dao.getEventAwardIdentifier(dateTime)
            // The identifier is optional: with award bytes but no identifier the result holds one
            // proto, and with both it holds two, award first.
            return if (identifierData.isEmpty()) {
                ProtoData(listOf(EventAwardProtoData(eventAwardData)))
            } else {
                ProtoData(listOf(EventAwardProtoData(eventAwardData), IdentifierProtoData(identifierData)))
            }
        } catch (e: IOException) {
            throw DatabaseIllegalStateException(
                "Error when getting Event award data from database for date: ${reference.print()} : $e")
        } catch (e: RuntimeException) {
            throw DatabaseIllegalStateException(
                "Error when getting Event award data from database for date: ${reference.print()} : $e")
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        return try {
            // Any exception from the range query becomes DatabaseIllegalStateException, with the
            // parameters included in the message.
            dao.getEventAwardReferencesInRange(parameters.fromDate, parameters.toDate)
        } catch (e: Exception) {
            throw DatabaseIllegalStateException(
                "Error when getting Event award reference data from database. reference params: $parameters. Cause: $e")
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // Null marks a kind that is absent from data. If the list holds several protos of one
        // kind, the last one wins because each match overwrites the variable.
        var eventAwardData: ByteArray? = null
        var identifierData: ByteArray? = null

        data.protos.forEach {
            when (it) {
                is EventAwardProtoData -> eventAwardData = it.bytes
                is IdentifierProtoData -> identifierData = it.bytes
                else -> {}
            }
        }

        try {
            // The award is written before the identifier, so if the award save throws, the
            // identifier is not saved. An empty ProtoData writes nothing.
            eventAwardData?.let {
                dao.saveEventAwardProtoData(reference.dateTime, it)
            }
            identifierData?.let {
                dao.saveEventAwardIdentifier(reference.dateTime, it)
            }
        } catch (e: InvalidProtocolBufferException) {
            // This catch must stay before the general Exception catch, because the first matching
            // clause wins and the general clause would otherwise claim parse failures.
            throw DatabaseCorruptedDataException(
                "Error when saving Event award data to database for date: ${reference.print()} : $e")
        } catch (e: Exception) {
            throw DatabaseIllegalStateException(
                "Error when saving Event award data to database for date: ${reference.print()} : $e")
        }

        // The result is emptyProtoData whether or not anything was written.
        return emptyProtoData
    }
}
