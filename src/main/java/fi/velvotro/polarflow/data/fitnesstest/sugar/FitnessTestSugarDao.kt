/*
 * Stores one user's fitness test results in a Sugar ORM database and answers queries about them,
 * always scoped to the user's fitness test list row fetched through SugarDaoCommon. Two record
 * kinds are kept: FitnessTest rows holding the result proto and identifier bytes, and lighter
 * FitnessTestReference rows keyed by date, which can also be built from a remote reference. The
 * suspending calls run their database work on Dispatchers.IO. Creating a new reference or
 * soft-deleting a test posts its date to a LiveEvent, and that event drives the reference Flow so
 * collectors whose range covers the date re-query. Deletion works in two steps:
 * setFitnessTestDeleted flags a test, and deleteFitnessTest removes only flagged rows.
 */
package fi.velvotro.polarflow.data.fitnesstest.sugar

import androidx.lifecycle.asFlow

import userdata.UserAccount

import com.orm.SugarRecord
import com.orm.util.NamingHelper

import data.FitnessTestResult.PbFitnessTestResult

import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDao
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestLocalReference
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestRemoteReference
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestResultData
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateOffsetUtils
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.util.LiveEvent

import android.database.SQLException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

import org.joda.time.LocalDate
import fi.velvotro.polarflow.data.fitnesstest.FitnessTest
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestList
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestReference

class FitnessTestSugarDao(private val user: UserAccount) : FitnessTestDao {
    /**
     * Carries the local date of each change. It is posted only while it has observers, so changes
     * made while nothing observes are not posted.
     */
    private val fitnessTestsUpdatedEvent = LiveEvent<LocalDate>()

    override suspend fun getChangeLogLastSyncTime(): Long = withContext(Dispatchers.IO) {
        // The sync time is stored on the user's list row, so each user keeps their own value.
        SugarDaoCommon.getUser(user.userId).fitnessTestList.changeLogLastSyncTime
    }

    override suspend fun setChangeLogLastSyncTime(syncTime: Long) {
        withContext(Dispatchers.IO) {
            val fitnessTestList = SugarDaoCommon.getUser(user.userId).fitnessTestList
            fitnessTestList.changeLogLastSyncTime = syncTime
            fitnessTestList.save()
        }
    }

    override suspend fun getFitnessTestReferenceByDate(iso8601Date: String): FitnessTestLocalReference? =
        withContext(Dispatchers.IO) {
            val listId = SugarDaoCommon.getUser(user.userId).fitnessTestList.id
            // Returns null when no reference has exactly this date string. Otherwise the first
            // match is used.
            getFitTestReferenceByDate(listId, iso8601Date)
                ?.let { constructFitnessTestReference(it) }
        }

    override suspend fun getFitnessTestProtoBytes(iso8601Date: String): ByteArray? =
        withContext(Dispatchers.IO) {
            // Matching is on the exact date string. The query has no ORDER BY, so if several tests
            // share a date, whichever row comes first is used.
            getFitnessTestsByDate(iso8601Date).firstOrNull()?.ftresProto?.protoBytes
        }

    override suspend fun getFitnessTestResultDataForDate(iso8601Date: String): FitnessTestResultData? =
        withContext(Dispatchers.IO) {
            val fitnessTests = getFitnessTestsByDate(iso8601Date)

            fitnessTests.firstOrNull()?.ftresProto?.proto
                ?.let { constructFitnessTestResultData(it, fitnessTests[0].shouldShowUpdateVo2Max) }
        }

    override suspend fun getFitnessTestIdentifierBytes(ecosystemId: Long): ByteArray? =
        withContext(Dispatchers.IO) {
            val fitnessTestList = SugarDaoCommon.getUser(user.userId).fitnessTestList
            val fitnessTests = SugarRecord.find(
                FitnessTest::class.java,
                "FITNESS_TEST_LIST = ? AND ECOSYSTEM_ID = ?",
                fitnessTestList.id.toString(),
                ecosystemId.toString()
            )

            // Zero or several matches throw IllegalArgumentException to the caller. A single match
            // can still yield null when that test has no identifier.
            if (fitnessTests.size == 1) {
                fitnessTests[0].identifier?.protoBytes
            } else {
                throw IllegalArgumentException("Should find exactly 1 test with ecosystem id: $ecosystemId")
            }
        }

    override suspend fun getFitnessTestResultsInRange(fromDate: String, toDate: String): List<FitnessTestResultData> =
        withContext(Dispatchers.IO) {
            // BETWEEN includes both ends and compares text. The bounds and the stored DATE values
            // must share the same ISO-8601 layout to match in date order. Soft-deleted tests and
            // tests without a parsed proto are dropped, and results come newest first.
            getFitnessTestsInRange(fromDate, toDate)
                .filter { !it.isDeleted }
                .mapNotNull {
                    it.ftresProto?.proto?.let { proto ->
                        constructFitnessTestResultData(proto, it.shouldShowUpdateVo2Max)
                    }
                }
        }

    override fun getFitnessTestReferenceFlowInRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Flow<List<FitnessTestLocalReference>> {
        // onStart emits the current list once, and every later event whose date lies within
        // fromDate..toDate, both ends included, triggers a fresh query. For a range from the 1st
        // to the 31st of a month, an event for the 15th re-queries, while one for the next month's
        // 1st is filtered out. flowOn moves these queries, the initial one included, onto the IO
        // dispatcher.
        return fitnessTestsUpdatedEvent
            .asFlow()
            .filter { it >= fromDate && it <= toDate }
            .map { getFitnessTestReferencesInRange(fromDate, toDate) }
            .onStart { emit(getFitnessTestReferencesInRange(fromDate, toDate)) }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun getFitnessTestReferencesInRange(fromDate: String, toDate: String): List<FitnessTestLocalReference> =
        withContext(Dispatchers.IO) {
            // Unlike getFitnessTestResultsInRange, soft-deleted tests are kept here, and each
            // result carries its isDeleted flag.
            getFitnessTestsInRange(fromDate, toDate)
                .map { constructFitnessTestLocalReference(it) }
        }

    private fun getFitnessTestReferencesInRange(fromDate: LocalDate, toDate: LocalDate): List<FitnessTestLocalReference> {
        // The range is widened to whole days, from midnight of fromDate to the end of toDate. Both
        // bounds are passed as DateTime.toString text for the textual BETWEEN.
        val startTime = fromDate.toDateTimeAtStartOfDay()
        val endTime = DateOffsetUtils.getEndOfDay(toDate)
        return SugarRecord.find(
            FitnessTestReference::class.java,
            "FITNESS_TEST_LIST = ? AND DATE BETWEEN ? AND ? ORDER BY DATE ASC",
            SugarDaoCommon.getUser(user.userId).fitnessTestList.id.toString(),
            startTime.toString(),
            endTime.toString()
        ).map { constructFitnessTestReference(it) }
    }

    /**
     * The bounds are used as given, with no widening to whole days, unlike the LocalDate overload.
     */
    private fun getFitnessTestsInRange(startDate: String, endDate: String): List<FitnessTest> {
        val fitnessTestList = SugarDaoCommon.getUser(user.userId).fitnessTestList
        return SugarRecord.find(
            FitnessTest::class.java,
            "FITNESS_TEST_LIST = ? AND DATE BETWEEN ? AND ? ORDER BY DATE DESC",
            fitnessTestList.id.toString(),
            startDate,
            endDate
        )
    }

    override suspend fun setUpdateEnabledState(iso8601DateTime: String, enabled: Boolean) {
        withContext(Dispatchers.IO) {
            // Only the first test on that exact date changes. When no test matches, nothing
            // happens and no error is raised.
            getFitnessTestsByDate(iso8601DateTime).firstOrNull()?.apply {
                shouldShowUpdateVo2Max = enabled
                save()
            }
        }
    }

    override suspend fun saveFitnessTest(
        iso8601Date: String,
        fitTestBytes: ByteArray,
        identifierBytes: ByteArray?,
        isLocallyRecorded: Boolean
    ): FitnessTestLocalReference =
        withContext(Dispatchers.IO) {
            val fitnessTestList = SugarDaoCommon.getUser(user.userId).fitnessTestList
            // This is an upsert keyed by the exact date. Saving the same date twice overwrites the
            // existing row's proto instead of adding a second row.
            val fitnessTest = getFitnessTestsByDate(iso8601Date).firstOrNull() ?: FitnessTest(iso8601Date)

            fitnessTest.setFtresProto(fitTestBytes)
            // A null identifier leaves any identifier already stored on the test unchanged.
            identifierBytes?.let { fitnessTest.setIdentifier(it) }
            fitnessTest.fitnessTestList = fitnessTestList
            // This overwrites, on every save, any value set earlier through setUpdateEnabledState.
            fitnessTest.shouldShowUpdateVo2Max = isLocallyRecorded
            fitnessTest.save()

            // A reference is created only when none exists for this date. An existing one is
            // updated only under the conditions in createOrUpdateFitnessTestReference.
            createOrUpdateFitnessTestReference(fitnessTestList, FitnessTestReference(fitnessTest))

            constructFitnessTestLocalReference(fitnessTest)
        }

    override suspend fun saveFitnessTestIdentifier(iso8601Date: String, identifierBytes: ByteArray) {
        withContext(Dispatchers.IO) {
            val fitnessTestList = SugarDaoCommon.getUser(user.userId).fitnessTestList
            // A test created here is linked to the list before saving, so list-filtered queries
            // find it.
            val fitnessTest = getFitnessTestsByDate(iso8601Date).firstOrNull() ?: FitnessTest(iso8601Date)

            fitnessTest.setIdentifier(identifierBytes)
            fitnessTest.fitnessTestList = fitnessTestList
            fitnessTest.save()

            createOrUpdateFitnessTestReference(fitnessTestList, FitnessTestReference(fitnessTest))
        }
    }

    override suspend fun saveFitnessTestReference(fitnessTestRemoteReference: FitnessTestRemoteReference) {
        withContext(Dispatchers.IO) {
            val fitnessTestList = SugarDaoCommon.getUser(user.userId).fitnessTestList
            // No FitnessTest row is created here, only a reference. Observers are notified only
            // when the reference is new.
            createOrUpdateFitnessTestReference(fitnessTestList, FitnessTestReference(fitnessTestRemoteReference))
        }
    }

    override suspend fun hasFitnessTestReferenceWithEcosystemId(ecosystemId: Long): Boolean =
        withContext(Dispatchers.IO) {
            // ecosystemId is compared as text produced by toString.
            SugarRecord.find(
                FitnessTestReference::class.java,
                "FITNESS_TEST_LIST = ? AND ECOSYSTEM_ID = ?",
                SugarDaoCommon.getUser(user.userId).fitnessTestList.id.toString(),
                ecosystemId.toString()
            ).isNotEmpty()
        }

    override suspend fun getFitnessTestsSince(iso8601Date: String): List<FitnessTestLocalReference> =
        withContext(Dispatchers.IO) {
            // DATE >= includes tests on the given date itself. Soft-deleted tests are included,
            // and no order is requested.
            SugarRecord.find(
                FitnessTest::class.java,
                "FITNESS_TEST_LIST = ? AND DATE >= ?",
                SugarDaoCommon.getUser(user.userId).fitnessTestList.id.toString(),
                iso8601Date
            ).map { constructFitnessTestLocalReference(it) }
        }

    override suspend fun getAllLocalFitnessTests(): List<FitnessTestLocalReference> =
        withContext(Dispatchers.IO) {
            SugarRecord.find(
                FitnessTest::class.java,
                "FITNESS_TEST_LIST = ?",
                SugarDaoCommon.getUser(user.userId).fitnessTestList.id.toString()
            ).map { constructFitnessTestLocalReference(it) }
        }

    override suspend fun isDeviceSupported(deviceId: String): Boolean = withContext(Dispatchers.IO) {
        // An unknown device yields false.
        SugarDaoCommon.getTrainingComputer(user.userId, deviceId)
            ?.let { it.deviceCapabilitiesProto.supportsFitnessTestWrite } ?: false
    }

    override suspend fun getDeletedFitnessTestsBefore(iso8601Date: String): List<FitnessTestLocalReference> =
        withContext(Dispatchers.IO) {
            // DELETED = 1 selects only soft-deleted tests, and only those strictly before the
            // given date.
            SugarRecord.find(
                FitnessTest::class.java,
                "FITNESS_TEST_LIST = ? AND DATE < ? AND DELETED = 1",
                SugarDaoCommon.getUser(user.userId).fitnessTestList.id.toString(),
                iso8601Date
            ).map { constructFitnessTestLocalReference(it) }
        }

    override suspend fun setFitnessTestDeleted(iso8601Date: String): Boolean =
        withContext(Dispatchers.IO) {
            // This holds the list's id, not the list itself.
            val fitnessTestList = SugarDaoCommon.getUser(user.userId).fitnessTestList.id
            val fitnessTests = getFitnessTestsByDate(iso8601Date)
            val deleted = fitnessTests.isNotEmpty()

            if (deleted) {
                fitnessTests[0].isDeleted = true
                fitnessTests[0].save()

                // Reference rows for the date are removed outright, so reference queries and the
                // Flow stop listing it. The flagged FitnessTest row stays until deleteFitnessTest
                // removes it.
                SugarRecord.deleteAll(
                    FitnessTestReference::class.java,
                    "FITNESS_TEST_LIST = ? AND DATE = ?",
                    fitnessTestList.toString(),
                    iso8601Date
                )

                // The test's stored date is parsed to a LocalDate, so range Flows covering that
                // day refresh.
                notifyFitnessTestsUpdated(DateTimeUtils.formatISO8601ToLocalDate(fitnessTests[0].date))
            }

            // False means no test had this date, and nothing was changed or notified.
            deleted
        }

    override suspend fun deleteFitnessTest(iso8601Date: String) {
        withContext(Dispatchers.IO) {
            // Only rows already flagged by setFitnessTestDeleted match. A test that has not been
            // flagged is not removed.
            SugarRecord.deleteAll(
                FitnessTest::class.java,
                "FITNESS_TEST_LIST = ? AND DATE = ? AND DELETED = 1",
                SugarDaoCommon.getUser(user.userId).fitnessTestList.id.toString(),
                iso8601Date
            )
        }
    }

    override suspend fun deleteFitnessTestsBefore(iso8601Date: String) = withContext(Dispatchers.IO) {
        // Despite its name, this is the list id. It is interpolated into the SQL text, while the
        // date is passed as a bound argument.
        val userId = SugarDaoCommon.getUser(user.userId).fitnessTestList.id

        // When nothing matches, the count check skips the reflection pass and all DELETE
        // statements.
        val count =
            SugarRecord.count(
                FitnessTest::class.java,
                "FITNESS_TEST_LIST = $userId AND DATE < ? AND DELETED = 0",
                arrayOf(iso8601Date)
            )
        if (count > 0) {
            // Sugar's default naming maps the class simple name to the table name. The same rule
            // builds the proto tables and column names below.
            val tableNameFitnessTest = NamingHelper.toSQLNameDefault(FitnessTest::class.java.simpleName)
            // Rows of the proto entities referenced by the tests are removed before the tests themselves
            FitnessTest::class.java.declaredFields.forEach { field ->
                if (ProtoEntity::class.java.isAssignableFrom(field.type)) {
                    val tableName = NamingHelper.toSQLNameDefault(field.type.simpleName)
                    val columnName = NamingHelper.toSQLNameDefault(field.name)
                    // The subquery reads each matching test's reference column to find the proto
                    // rows. These must be deleted while the tests still exist, because deleting
                    // the tests first would lose the ids needed to find them.
                    executeQuery(
                        "DELETE FROM $tableName WHERE ID IN " +
                            "(SELECT $columnName FROM $tableNameFitnessTest WHERE FITNESS_TEST_LIST = $userId AND " +
                            "DATE < ? AND DELETED = 0)",
                        iso8601Date
                    )
                }
            }

            // Only rows with DELETED = 0 are removed. Soft-deleted tests older than the date
            // remain for getDeletedFitnessTestsBefore.
            executeQuery(
                "DELETE FROM $tableNameFitnessTest WHERE FITNESS_TEST_LIST = $userId AND DATE < ? " +
                    "AND DELETED = 0",
                iso8601Date
            )
        }
    }

    override suspend fun getFitnessTestReferences(limit: Int): List<FitnessTestLocalReference> =
        withContext(Dispatchers.IO) {
            // The limit is passed as a string bound argument to LIMIT. Results come newest first.
            SugarRecord.find(
                FitnessTestReference::class.java,
                "FITNESS_TEST_LIST = ? ORDER BY DATE DESC LIMIT ?",
                SugarDaoCommon.getUser(user.userId).fitnessTestList.id.toString(),
                limit.toString()
            ).map { constructFitnessTestReference(it) }
        }

    override suspend fun getFitnessTestReferencesBefore(
        limit: Int,
        iso8601Date: String
    ): List<FitnessTestLocalReference> =
        withContext(Dispatchers.IO) {
            // DATE < is strict, so passing the oldest date of the previous page returns the next
            // older page without repeating it.
            SugarRecord.find(
                FitnessTestReference::class.java,
                "FITNESS_TEST_LIST = ? AND DATE < ? ORDER BY DATE DESC LIMIT ?",
                SugarDaoCommon.getUser(user.userId).fitnessTestList.id.toString(),
                iso8601Date,
                limit.toString()
            ).map { constructFitnessTestReference(it) }
        }

    /**
     * ecosystemId is stored as text, and a non-numeric value becomes null. ownindex falls back to
     * 0 when the test has no parsed proto.
     */
    private fun constructFitnessTestLocalReference(event: FitnessTest) = FitnessTestLocalReference(
        ecosystemId = event.ecosystemId?.toLongOrNull(),
        date = event.date,
        mostRecentUpdate = event.lastModified,
        ownindex = event.ftresProto?.proto?.ownindex ?: 0,
        isDeleted = event.isDeleted
    )

    /**
     * Both date forms come from the proto's startTime, not from the row's DATE column.
     */
    private fun constructFitnessTestResultData(proto: PbFitnessTestResult, shouldShowUpdateVo2Max: Boolean) =
        FitnessTestResultData(
            date = DateTimeUtils.pbLocalDateTimeToMillis(proto.startTime),
            iso8601Date = DateTimeUtils.pbLocalDateTimeToIso8601(proto.startTime),
            ownIndex = proto.ownindex,
            shouldShowUpdateVo2Max = shouldShowUpdateVo2Max,
            fitnessClass = proto.fitnessClass
        )

    private fun getFitTestReferenceByDate(listId: Long, date: String): FitnessTestReference? {
        val references = SugarRecord.find(
            FitnessTestReference::class.java,
            "FITNESS_TEST_LIST = ? AND DATE = ?",
            listId.toString(),
            date
        )
        return if (references.isEmpty()) null else references[0]
    }

    private fun getFitnessTestsByDate(date: String): List<FitnessTest> = SugarRecord.find(
        FitnessTest::class.java,
        "FITNESS_TEST_LIST = ? AND DATE = ?",
        SugarDaoCommon.getUser(user.userId).fitnessTestList.id.toString(),
        date
    )

    private fun createOrUpdateFitnessTestReference(list: FitnessTestList, reference: FitnessTestReference) {
        // An existing reference is looked up by list id and exact date string.
        val existingReference = getFitTestReferenceByDate(list.id, reference.date)

        if (existingReference == null) {
            reference.fitnessTestList = list
            reference.save()

            notifyFitnessTestsUpdated(DateTimeUtils.formatISO8601ToLocalDate(reference.date))
        } else if (reference.ecosystemId > 0) {
            existingReference.copy(reference)
            existingReference.save()
        }
    }

    /**
     * mostRecentUpdate converts the modified millis to ISO-8601. isDeleted is fixed to false
     * because setFitnessTestDeleted removes the references of deleted tests.
     */
    private fun constructFitnessTestReference(event: FitnessTestReference) = FitnessTestLocalReference(
        ecosystemId = event.ecosystemId,
        date = event.date,
        mostRecentUpdate = DateTimeUtils.formatMillisToISO8601(event.modified),
        ownindex = event.ownIndex,
        isDeleted = false
    )

    /**
     * A failing statement is logged at debug level and swallowed. deleteFitnessTestsBefore
     * therefore goes on to its next statement even when one fails.
     */
    private fun executeQuery(query: String, vararg args: String) {
        try {
            SugarRecord.executeQuery(query, *args)
        } catch (e: SQLException) {
            AppLogger.d("FitnessTestSugarDao", "Failed to execute query $query", e)
        }
    }

    private fun notifyFitnessTestsUpdated(date: LocalDate) {
        // When no observer is registered, the date is not posted.
        if (fitnessTestsUpdatedEvent.hasObservers()) {
            fitnessTestsUpdatedEvent.post(date)
        }
    }
}
