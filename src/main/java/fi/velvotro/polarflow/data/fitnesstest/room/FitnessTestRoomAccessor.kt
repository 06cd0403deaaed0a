/*
 * Stores each fitness test of the current user as one Room row keyed by its date-time, holding
 * serialized result and identifier protobuf bytes next to columns such as the ecosystem id, own
 * index, lastModified and a deleted flag. Reads query the DAO scoped by the user id and turn rows
 * into database references or parsed result data. Every write goes through
 * updateOrInsertFitnessTestEntity, which looks the row up by date and either inserts a built
 * entity or updates the stored columns. Deleting only flags a row, unless it is already flagged
 * and has no positive ecosystem id.
 */
package fi.velvotro.polarflow.data.fitnesstest.room

import data.FitnessTestResult.PbFitnessTestResult
import fi.velvotro.polarflow.core.database.domains.fitnesstest.FitnessTestRoomDao
import fi.velvotro.polarflow.core.database.domains.fitnesstest.FitnessTestRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.toDateTime
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestDatabaseReference
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestRemoteReference
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestResultData
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import timeutil.DateTimeUtils
import timeutil.ProtoTimeUtils

internal class FitnessTestRoomAccessor(
    private val dao: FitnessTestRoomDao,
    private val user: CurrentUserProvider
) : FitnessTestDao {

    /**
     * withZone keeps the same instant and only changes the zone, so every reference this class
     * hands out carries its time in UTC.
     */
    private fun asDatabaseReference(entity: FitnessTestRoomEntity): FitnessTestDatabaseReference {
        return FitnessTestDatabaseReference(
            entity.ecosystemId,
            entity.dateTime.withZone(DateTimeZone.UTC),
            entity.lastModified,
            entity.isDeleted,
            entity.ownIndex
        )
    }

    /**
     * Builds a row from server metadata only: both proto columns start null and the update flag
     * starts off. An unparseable modified string makes Joda's parser throw
     * IllegalArgumentException.
     */
    private fun asEntity(reference: FitnessTestRemoteReference): FitnessTestRoomEntity {
        return FitnessTestRoomEntity(
            dateTime = reference.dateTime,
            userId = userId,
            ecosystemId = reference.ecosystemId,
            ownIndex = reference.ownIndex,
            lastModified = ISODateTimeFormat.dateTime().parseDateTime(reference.modified).withZone(DateTimeZone.UTC),
            shouldShowUpdateVO2Max = false,
            isDeleted = reference.isDeleted,
            fitnessTestProto = null,
            identifierProto = null
        )
    }

    /**
     * The id is the test's start time converted to epoch millis, and startTime is that same value
     * formatted as ISO. Bytes that are not a valid result message make parseFrom throw.
     */
    private fun asFitnessTestResultData(proto: ByteArray, shouldShowUpdateVO2Max: Boolean): FitnessTestResultData {
        val testResult = PbFitnessTestResult.parseFrom(proto)
        return FitnessTestResultData(
            id = fi.velvotro.polarflow.util.DateTimeUtils.pbLocalDateTimeToMillis(testResult.startTime),
            startTime = fi.velvotro.polarflow.util.DateTimeUtils.formatPbLocalDateTimeToIso(testResult.startTime),
            ownIndex = testResult.ownindex,
            updateEnabled = shouldShowUpdateVO2Max,
            fitnessClass = testResult.fitnessClass
        )
    }

    /**
     * Read from the provider on each use rather than cached, so a change of user takes effect on
     * the next query.
     */
    private val userId: Long
        get() = user.userId

    private suspend fun getFitnessTestByDate(time: DateTime): FitnessTestRoomEntity? =
        dao.getFitnessTestByDateTime(userId, time)

    /**
     * Null input stays null; otherwise the bytes are parsed, their lastModified is replaced by the
     * given millis, and they are serialized again.
     */
    private fun updateIdentifierLastModified(identifierProto: ByteArray?, millis: Long): ByteArray? {
        return identifierProto?.let { identifierBytes ->
            val updatedIdentifier = PbIdentifier.parseFrom(identifierBytes).toBuilder()
                .setLastModified(DateTimeUtils.systemDateTimeFromMillis(millis))
                .build()
            updatedIdentifier.toByteArray()
        }
    }

    /**
     * The update lambda runs with the stored row as receiver, and create runs only when no row
     * exists for the time. On insert, the identifier's lastModified is rewritten to the entity's
     * lastModified. For example, an entity stamped at 12:00 UTC gets an identifier saying 12:00,
     * so the two timestamps match.
     */
    private suspend fun updateOrInsertFitnessTestEntity(
        time: DateTime,
        update: (FitnessTestRoomEntity.() -> FitnessTestRoomEntity),
        create: () -> FitnessTestRoomEntity
    ) {
        val fitnessTest = getFitnessTestByDate(time)
        if (fitnessTest == null) {
            val newFitnessTest = create()
            dao.insertFitnessTest(newFitnessTest.copy(
                identifierProto = updateIdentifierLastModified(
                    identifierProto = newFitnessTest.identifierProto,
                    millis = newFitnessTest.lastModified.withZone(DateTimeZone.UTC).millis)
            ))
        } else {
            var fitnessTestUpdate = update(fitnessTest)
            // An edit that sets the flag counts as a local change, so lastModified is restamped
            // with the current UTC time. The same instant is written into the stored identifier so
            // that both timestamps agree. A row whose flag was already set keeps the time it is
            // saved with, such as the server's.
            if (fitnessTestUpdate.shouldShowUpdateVO2Max && !fitnessTest.shouldShowUpdateVO2Max) {
                val now = DateTime.now(DateTimeZone.UTC)
                fitnessTestUpdate = fitnessTestUpdate.copy(
                    lastModified = now,
                    identifierProto = fitnessTestUpdate.identifierProto?.let { identifierBytes ->
                        updateIdentifierLastModified(identifierBytes, now.millis)
                    } ?: fitnessTest.identifierProto
                )
            }
            // The row is addressed by the requested time, not by the entity's dateTime. A null
            // identifier in the update falls back to the stored one, so an update can never clear
            // the identifier column.
            dao.updateFitnessTest(
                time,
                fitnessTestUpdate.ecosystemId,
                fitnessTestUpdate.lastModified,
                fitnessTestUpdate.shouldShowUpdateVO2Max,
                fitnessTestUpdate.isDeleted,
                fitnessTestUpdate.fitnessTestProto,
                fitnessTestUpdate.identifierProto ?: fitnessTest.identifierProto,
                fitnessTestUpdate.ownIndex
            )
        }
    }

    /**
     * Returns false when no row exists. A row that is not yet flagged gets flagged. A flagged row
     * with a positive ecosystem id is flagged again, so it stays in the table. Only a flagged row
     * whose ecosystem id is zero or less is removed outright.
     */
    override suspend fun deleteFitnessTest(time: DateTime): Boolean {
        val fitnessTestEntity = dao.getFitnessTestByDateTime(userId, time)
        return if (fitnessTestEntity == null) {
            Logger.verbose("FitnessTestRoomAccessor", "FitnessTest $time not existing in database")
            false
        } else {
            val deleted = if (!fitnessTestEntity.isDeleted) {
                setFitnessTestDeleted(time)
            } else {
                if (fitnessTestEntity.ecosystemId > 0) {
                    setFitnessTestDeleted(time)
                } else {
                    dao.deleteFitnessTest(fitnessTestEntity)
                    true
                }
            }
            deleted
        }
    }

    override suspend fun deleteFitnessTestsBefore(time: DateTime) {
        dao.deleteFitnessTestsBefore(userId, time)
    }

    /**
     * Looks the row up by ecosystem id, not by date; returns null when there is no such row or it
     * has no identifier bytes.
     */
    override suspend fun getFitnessTestIdentifierBytes(ecosystemId: Long): ByteArray? =
        dao.getFitnessTestByEcosystemId(userId, ecosystemId)?.identifierProto

    override suspend fun getFitnessTestProtoBytes(time: DateTime): ByteArray? =
        getFitnessTestByDate(time)?.fitnessTestProto

    override suspend fun getFitnessTestReferenceByDate(time: DateTime): FitnessTestDatabaseReference? =
        getFitnessTestByDate(time)?.let { asDatabaseReference(it) }

    override fun getFitnessTestReferenceFlowInRange(
        fromDate: DateTime,
        toDate: DateTime
    ): Flow<List<FitnessTestDatabaseReference>> =
        dao.getValidFitnessTestReferencesInRangeFlow(userId, fromDate, toDate)
            .map { list ->
                list.map { asDatabaseReference(it) }
        }

    override suspend fun getFitnessTestReferences(count: Int): List<FitnessTestDatabaseReference> =
        dao.getValidFitnessTests(userId, count).map { asDatabaseReference(it) }

    override suspend fun getFitnessTestReferencesBefore(
        count: Int,
        time: DateTime
    ): List<FitnessTestDatabaseReference> =
        dao.getFitnessTestsBefore(userId, time, count).map { asDatabaseReference(it) }

    /**
     * The range runs from the start of fromDate to the end of toDate. Only rows with a positive
     * ecosystem id whose result bytes are still null pass the filter.
     */
    override suspend fun getFitnessTestReferencesWithoutUpToDateData(
        fromDate: LocalDate,
        toDate: LocalDate
    ): List<FitnessTestDatabaseReference> =
        dao.getValidFitnessTestReferencesInRange(
            userId,
            fromDate.toDateTimeAtStartOfDay(),
            ProtoTimeUtils.localDateToDateTimeAtEndOfDay(toDate)
        )
            .filter { it.ecosystemId > 0 && it.fitnessTestProto == null }
            .map { asDatabaseReference(it) }

    /**
     * The return null inside let leaves the whole function, so a row without result bytes gives
     * null, just as a missing row does.
     */
    override suspend fun getFitnessTestResultDataForDate(time: DateTime): FitnessTestResultData? =
        getFitnessTestByDate(time)?.let { fitnessTestById ->
            val fitnessTestProto = fitnessTestById.fitnessTestProto ?: return null
            asFitnessTestResultData(
                fitnessTestProto,
                fitnessTestById.shouldShowUpdateVO2Max
            )
        }

    override suspend fun getFitnessTestResultsInRange(fromDate: LocalDate, toDate: LocalDate): List<FitnessTestResultData> =
        dao.getValidFitnessTestReferencesInRange(
            userId,
            fromDate.toDateTimeAtStartOfDay(),
            ProtoTimeUtils.localDateToDateTimeAtEndOfDay(toDate)
        ).mapNotNull {
            // Rows that have no result bytes yet are left out of the list instead of failing the
            // parse.
            val fitnessTestProto = it.fitnessTestProto ?: return@mapNotNull null
            asFitnessTestResultData(fitnessTestProto, it.shouldShowUpdateVO2Max)
        }

    override suspend fun getFitnessTestsSince(time: DateTime): List<FitnessTestDatabaseReference> =
        dao.getFitnessTestsSince(userId, time).map { asDatabaseReference(it) }

    override suspend fun saveFitnessTest(
        time: DateTime,
        fitnessTestProto: ByteArray,
        identifierProto: ByteArray?,
        shouldShowUpdateVO2Max: Boolean
    ): FitnessTestDatabaseReference {
        // Parsed once and shared by both lambdas; a null identifier leaves the ecosystem id,
        // deleted flag and lastModified to the stored values or the defaults below.
        val identifier = identifierProto?.let { PbIdentifier.parseFrom(it) }
        // On update, the identifier's values win over the stored ones and both proto columns are
        // replaced. The shouldShowUpdateVO2Max argument only applies when a new row is created,
        // and ownIndex is only read from the result proto on creation.
        updateOrInsertFitnessTestEntity(
            time,
            update = {
                copy(
                    ecosystemId = identifier?.ecosystemId ?: ecosystemId,
                    isDeleted = identifier?.deleted ?: isDeleted,
                    fitnessTestProto = fitnessTestProto,
                    identifierProto = identifierProto,
                    lastModified = identifier?.lastModified?.toDateTime() ?: lastModified
                )
            },
            create = {
                val result = PbFitnessTestResult.parseFrom(fitnessTestProto)
                FitnessTestRoomEntity(
                    dateTime = time,
                    userId = userId,
                    ecosystemId = identifier?.ecosystemId ?: 0,
                    ownIndex = result.ownindex,
                    shouldShowUpdateVO2Max = shouldShowUpdateVO2Max,
                    isDeleted = identifier?.deleted ?: false,
                    fitnessTestProto = fitnessTestProto,
                    identifierProto = identifierProto,
                    lastModified = identifier?.lastModified?.toDateTime() ?: DateTime.now(DateTimeZone.UTC)
                )
            }
        )
        // Reads the row back so the caller gets the stored state in UTC; throws if the row cannot
        // be found after the write.
        return getFitnessTestReferenceByDate(time) ?: throw IllegalStateException("Fitness test not found for $time")
    }

    override suspend fun saveFitnessTestIdentifier(time: DateTime, identifierProto: ByteArray) {
        // An existing row only gets its identifier bytes replaced, keeping its lastModified. A new
        // row takes lastModified from the identifier, which the insert path then writes back into
        // the identifier as the same instant.
        updateOrInsertFitnessTestEntity(
            time = time,
            update = { copy(identifierProto = identifierProto ) },
            create = {
                FitnessTestRoomEntity(
                    dateTime = time,
                    userId = userId,
                    lastModified = PbIdentifier.parseFrom(identifierProto).lastModified.toDateTime(),
                    shouldShowUpdateVO2Max = false,
                    identifierProto = identifierProto
                )
            }
        )
    }

    override suspend fun saveFitnessTestReference(reference: FitnessTestRemoteReference) {
        // An existing row keeps its proto bytes and update flag, while the ecosystem id, own
        // index, modified time and deleted flag come from the reference.
        updateOrInsertFitnessTestEntity(
            time = reference.dateTime,
            update = {
                copy(
                    ecosystemId = reference.ecosystemId,
                    ownIndex = reference.ownIndex,
                    lastModified = ISODateTimeFormat.dateTime().parseDateTime(reference.modified),
                    isDeleted = reference.isDeleted
                )
            },
            create = { asEntity(reference) }
        )
    }

    /**
     * The create lambda throws when no row exists for the time, and that throw is caught below, so
     * a missing row gives false rather than inserting anything.
     */
    override suspend fun setFitnessTestDeleted(time: DateTime): Boolean =
        try {
            updateOrInsertFitnessTestEntity(
                time = time,
                update = { copy(isDeleted = true) },
                create = { error("This should not happen!")}
            )
            true
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            false
        }

    /**
     * Unlike setFitnessTestDeleted, nothing here catches the error from create, so calling this
     * for a time with no row throws IllegalStateException.
     */
    override suspend fun setUpdateEnabledState(time: DateTime, enabled: Boolean) {
        updateOrInsertFitnessTestEntity(
            time = time,
            update = { copy(shouldShowUpdateVO2Max = enabled) },
            create = { error("This should not happen!") }
        )
    }
}
