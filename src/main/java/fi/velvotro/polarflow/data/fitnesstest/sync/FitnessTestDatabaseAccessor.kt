/*
 * Adapts a FitnessTestDao to the DataSynchronizerStore contract, storing fitness test and
 * identifier protobuf bytes and announcing changed references through a state flow. get assembles
 * ProtoData from whichever of the two byte blobs the DAO returns, save writes a whole test, only
 * an identifier, or only a remote reference, and delete removes a test by its time. The DAO calls
 * that take a time all receive the reference time converted to UTC, so writes, reads and deletes
 * agree. DAO failures are rethrown as the sync exceptions DatabaseIllegalStateException or
 * DatabaseInvalidDataException.
 */
package fi.velvotro.polarflow.data.fitnesstest.sync

import com.google.protobuf.InvalidProtocolBufferException

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDao
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestDatabaseReference
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestRemoteReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.EmptyReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.FitnessTestProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class FitnessTestDatabaseAccessor(
    private val dao: FitnessTestDao
) : DataSynchronizerStore {

    /**
     * Starts at EmptyReference so collectors get a value before any write; a StateFlow keeps only
     * the latest value and skips assignments equal to the current one.
     */
    private val mutableReferenceUpdates: MutableStateFlow<DataReference> = MutableStateFlow(EmptyReference)

    // Read-only view of the references changed in the database
    val referenceUpdates: StateFlow<DataReference>
        get() = mutableReferenceUpdates.asStateFlow()

    override suspend fun get(reference: DataReference): ProtoData {
        val protoData = try {
            val date = reference.dateTime.withZone(DateTimeZone.UTC)
            // The identifier is looked up by ecosystem id while the test itself is looked up by
            // time, so either can be missing independently.
            val identifierProtoData = dao.getFitnessTestIdentifierBytes(reference.ecosystemId)?.let {
                IdentifierProtoData(it)
            }
            val fitnessTestProtoData = dao.getFitnessTestProtoBytes(date)?.let {
                FitnessTestProtoData(it)
            }

            // listOfNotNull drops whichever blob was not found, so the list holds zero, one or two
            // entries.
            ProtoData(
                listOfNotNull<PolarDomainData>(identifierProtoData, fitnessTestProtoData)
            )
        } catch (exception: Throwable) {
            // Any failure while reading is rethrown as DatabaseIllegalStateException with the
            // reference and cause in its message.
            throw DatabaseIllegalStateException("Error when getting fitness test $reference from database: $exception")
        }

        // This check sits outside the try, so the NoSuchElementException for empty content reaches
        // the caller as itself rather than being wrapped.
        if (protoData == emptyProtoData) {
            throw NoSuchElementException("Error when getting fitness test $reference from database, content is empty!")
        }
        return protoData
    }

    @Throws(DatabaseIllegalStateException::class)
    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            // The DAO result is returned as is; only failures are translated.
            return dao.getFitnessTestsSince(parameters.since)
        } catch (exception: Throwable) {
            throw DatabaseIllegalStateException(
                "Error when getting fitness test data from database. Reference params: $parameters. Cause: $exception"
            )
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        if (data == emptyProtoData) {
            // With an empty payload only a remote reference is stored and published; any other
            // reference type is ignored and nothing is emitted.
            if (reference is FitnessTestRemoteReference) {
                dao.saveFitnessTestReference(reference)
                mutableReferenceUpdates.value = reference
            }
            return emptyProtoData
        }

        // Classes are matched exactly, so subclasses are not picked up. Without an incoming
        // identifier the stored one is reused, so saving a test alone keeps its existing
        // identifier.
        val identifierProto = data.protos.find { it::class.java == IdentifierProtoData::class.java }?.bytes
            ?: dao.getFitnessTestIdentifierBytes(reference.ecosystemId)
        val fitnessTestProto = data.protos.find { it::class.java == FitnessTestProtoData::class.java }?.bytes

        // A fitness test write also carries the identifier. Failures on this path are logged and
        // rethrown, so the reference update below is not published.
        if (fitnessTestProto != null) {
            try {
                dao.saveFitnessTest(
                    reference.dateTime.withZone(DateTimeZone.UTC),
                    fitnessTestProto,
                    identifierProto,
                    false
                )
            } catch (e: InvalidProtocolBufferException) {
                // InvalidProtocolBufferException is caught before the general Exception branch so
                // malformed bytes map to DatabaseInvalidDataException rather than
                // DatabaseIllegalStateException.
                Logger.w("FitnessTestDatabaseAccessor", "Error when saving fitness test information for $reference : $e")
                throw DatabaseInvalidDataException("Error when saving fitness test information for $reference : $e")
            } catch (e: Exception) {
                Logger.w("FitnessTestDatabaseAccessor", "Error when saving fitness test information for $reference : $e")
                throw DatabaseIllegalStateException("Error when saving fitness test information for $reference : $e")
            }
        } else if (identifierProto != null) {
            try {
                dao.saveFitnessTestIdentifier(
                    reference.dateTime.withZone(DateTimeZone.UTC),
                    identifierProto
                )
            } catch (e: InvalidProtocolBufferException) {
                // Unlike the test path, identifier-only failures are rethrown without logging.
                throw DatabaseInvalidDataException("Error when saving identifier for $reference : $e")
            } catch (e: Exception) {
                throw DatabaseIllegalStateException("Error when saving identifier for $reference : $e")
            }
        }

        // Reached also when neither proto was present, so the reference is published even though
        // nothing was written.
        mutableReferenceUpdates.value = reference
        return emptyProtoData
    }

    override suspend fun delete(reference: DataReference) {
        try {
            // An update is emitted only when the DAO reports a deletion; the new reference keeps
            // the original test time and uses the current UTC time as its third argument.
            if (dao.deleteFitnessTest(reference.dateTime.withZone(DateTimeZone.UTC))) {
                mutableReferenceUpdates.value = FitnessTestDatabaseReference(
                    reference.ecosystemId,
                    reference.dateTime,
                    DateTime.now(DateTimeZone.UTC),
                    true,
                    0
                )
            }
        } catch (exception: Throwable) {
            throw DatabaseIllegalStateException("Error when deleting fitness test $reference from database: $exception")
        }
    }
}
