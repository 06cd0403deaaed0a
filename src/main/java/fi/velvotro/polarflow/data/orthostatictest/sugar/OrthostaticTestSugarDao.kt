/*
 * Stores and reads the current user's orthostatic tests through Sugar ORM, with every query scoped
 * to the OrthostaticTestList row found via SugarDaoCommon.getUser. Two record kinds are involved:
 * OrthostaticTest rows hold result, RR-sample and identifier proto payloads, and
 * OrthostaticTestReference rows hold sync metadata such as ecosystemId, modified time and recovery
 * status. Both kinds are mapped to OrthostaticTestLocalReference for callers. The suspend
 * overrides run their database work on Dispatchers.IO and their list mapping on
 * Dispatchers.Default. Saving a reference posts the changed day to a SingleLiveEvent, and the
 * range flow answers that event with a fresh query. Dates are matched by comparing the DATE column
 * with DateTime.toString(), so a lookup finds only rows stored in that same text form.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar

import android.database.SQLException
import androidx.lifecycle.asFlow
import com.orm.SugarRecord
import com.orm.util.NamingHelper
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDao
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDeviceReference
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestLocalReference
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRemoteReference
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestResultData
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.OrthostaticTestResult
import timeutil.DateTimeUtils
import fi.velvotro.polarflow.util.DateTimeUtils as FlowDateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTest

/**
 * The user provider is read again on every call, so each query targets whoever is current at that
 * moment; deviceDao is used only by isDeviceSupported.
 */
class OrthostaticTestSugarDao(internal val user: CurrentUserProvider, private val deviceDao: DeviceDao) : OrthostaticTestDao {

    /**
     * Carries the local day of a changed reference. It is written only by
     * notifyOrthostaticTestsUpdated and read only by getOrthostaticTestReferencesFlowInRange.
     */
    private val orthostaticTestsUpdateEvent: SingleLiveEvent<LocalDate> = SingleLiveEvent()

    override suspend fun saveIdentifier(date: DateTime, identifierBytes: ByteArray): Unit = withContext(Dispatchers.IO) {
        // Requires a test already stored for this date; with none, indexing [0] throws before
        // anything is saved.
        getOrthostaticTestListByDate(SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(), date)[0].apply {
            setIdentifier(identifierBytes)
            save()
        }
        // The test is saved before the identifier is parsed here, so a parse failure leaves the
        // test updated while the reference keeps its old ecosystemId.
        getOrthostaticTestReferenceByDate(SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id, date)?.apply {
            ecosystemId = Identifier.PbIdentifier.parseFrom(identifierBytes).ecosystemId
            save()
        }
    }

    /**
     * The sync time is kept on the user's single list row, so there is one value per user rather
     * than one per test.
     */
    override suspend fun getRemoteLastSyncTime(): Long = withContext(Dispatchers.IO) {
        SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.changeLogLastSyncTime
    }

    /**
     * Requires a stored test for the date, as the [0] index throws on an empty result.
     */
    override suspend fun getRrSamples(date: DateTime): ByteArray = withContext(Dispatchers.IO) {
        getOrthostaticTestListByDate(SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(), date)[0].rrSamplesProto.protoBytes
    }

    override suspend fun setRemoteLastSyncTime(syncTime: Long): Unit = withContext(Dispatchers.IO) {
        SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.apply {
            changeLogLastSyncTime = syncTime
            save()
        }
    }

    /**
     * Replaces any RR samples already stored for that test; a missing test makes [0] throw.
     */
    override suspend fun saveRrSamples(testDate: DateTime, rrSamplesBytes: ByteArray): Unit = withContext(Dispatchers.IO) {
        val test = getOrthostaticTestListByDate(SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(), testDate)[0]
        test.setRRSamplesProto(rrSamplesBytes)
        test.save()
    }

    /**
     * Newest first and capped at limit rows, so a limit of 5 returns the five latest references.
     */
    override suspend fun getOrthostaticTestListReferences(limit: Int): List<OrthostaticTestLocalReference> = withContext(Dispatchers.IO) {
        constructTestReferenceList(SugarRecord.find(
                OrthostaticTestReference::class.java,
                "$ORTHOSTATIC_TEST_COLUMN = ? $ORDER_BY_DATE $LIMIT",
                SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(),
                limit.toString()
        ).toList())
    }

    /**
     * The date bound is strict, so passing the oldest date of one page returns the next older page
     * without repeating that row.
     */
    override suspend fun getOrthostaticTestListReferences(from: DateTime, limit: Int): List<OrthostaticTestLocalReference> = withContext(Dispatchers.IO) {
        constructTestReferenceList(SugarRecord.find(
                OrthostaticTestReference::class.java,
                "$ORTHOSTATIC_TEST_COLUMN = ? AND $BEFORE_DATE $ORDER_BY_DATE $LIMIT",
                SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(),
                from.toString(),
                limit.toString()
        ).toList())
    }

    override suspend fun saveOrthostaticTestReference(deviceReference: OrthostaticTestDeviceReference) = withContext(Dispatchers.IO) {
        createOrUpdateOrthostaticTestReference(SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList,
                OrthostaticTestReference(deviceReference.date).apply {
                    // Parses the date as a full ISO date-time in UTC, so a date string in any
                    // other format throws here before anything is saved.
                    naturalKey = DateTime.parse(deviceReference.date, ISODateTimeFormat.dateTime().withZoneUTC()).millis
                    recoveredStatus = deviceReference.recoveredStatus
                })
    }

    /**
     * Returns null when no reference row exists for the exact date text.
     */
    override suspend fun getOrthostaticTestListReferenceByDate(date: DateTime): OrthostaticTestLocalReference? = withContext(Dispatchers.IO) {
        getOrthostaticTestReferenceByDate(SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id, date)?.let {
            return@withContext constructTestReference(it)
        }
    }

    /**
     * Built from OrthostaticTest rows, not references, so every recovery status in the result is
     * NOT_AVAILABLE.
     */
    override suspend fun getOrthostaticTestReferencesInRange(from: DateTime, to: DateTime): List<OrthostaticTestLocalReference> = withContext(Dispatchers.IO) {
        constructLocalReferenceList(getOrthostaticTestsInRange(from, to))
    }

    override suspend fun saveOrthostaticTestReference(remoteReference: OrthostaticTestRemoteReference) = withContext(Dispatchers.IO) {
        createOrUpdateOrthostaticTestReference(SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList, OrthostaticTestReference(remoteReference))
    }

    /**
     * Updates the existing test for the date or creates one. An identifier already stored is kept
     * when identifierBytes is null. No update event is posted, so the range flow does not re-query
     * after this call.
     */
    override suspend fun saveOrthostaticTest(date: DateTime, otResBytes: ByteArray, identifierBytes: ByteArray?): OrthostaticTestLocalReference = withContext(Dispatchers.IO) {
        val list = SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList

        getOrthostaticTestListByDate(list.id.toString(), date).let {
            val test = (if (it.isNotEmpty()) it[0] else OrthostaticTest(date.toString())).apply {
                setOtresProto(otResBytes)
                identifierBytes?.let { bytes ->
                    setIdentifier(bytes)
                }
                orthostaticTestList = list
            }
            test.save()
            return@withContext constructLocalReference(test)
        }
    }

    /**
     * Requires a stored test for the date; [0] throws otherwise.
     */
    override suspend fun getOrthostaticTestProtoBytes(date: DateTime): ByteArray = withContext(Dispatchers.IO) {
        getOrthostaticTestListByDate(SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(), date)[0].otresProto.protoBytes
    }

    override suspend fun getOrthostaticTestIdentifierBytes(ecosystemId: Long): ByteArray? = withContext(Dispatchers.IO) {
        SugarRecord.find(
                OrthostaticTest::class.java,
                "$ORTHOSTATIC_TEST_COLUMN = ? AND ECOSYSTEM_ID = ?",
                SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(),
                ecosystemId.toString()
        ).toList().let {
            // require allows zero or one match. With zero matches an unknown ecosystemId yields
            // null.
            require(it.isEmpty() || it.size == 1) { "Shouldn't find more than 1 Orthostatic test with ecosystem id: $ecosystemId" }
            // Null also when the matched test has no identifier payload.
            it.firstOrNull()?.identifier?.protoBytes
        }
    }

    /**
     * The bound is inclusive and there is no ORDER BY, so rows come back in whatever order the
     * database returns them.
     */
    override suspend fun getOrthostaticTestListReferencesSince(from: DateTime): List<OrthostaticTestLocalReference> = withContext(Dispatchers.IO) {
        constructTestReferenceList(SugarRecord.find(
                OrthostaticTestReference::class.java,
                "$ORTHOSTATIC_TEST_COLUMN = ? AND $AFTER_DATE",
                SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(),
                from.toString()
        ).toList())
    }

    /**
     * Reads test rows rather than references, so recovery status comes back as NOT_AVAILABLE.
     */
    override suspend fun getOrthostaticTestReferencesSince(from: DateTime): List<OrthostaticTestLocalReference> = withContext(Dispatchers.IO) {
        val query = SugarRecord.find(
                OrthostaticTest::class.java,
                "$ORTHOSTATIC_TEST_COLUMN = ? AND $AFTER_DATE",
                SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(),
                from.toString()
        ).toList()
        constructLocalReferenceList(query)
    }

    /**
     * BETWEEN includes both ends, and the comparison is on date text; rows are returned newest
     * first.
     */
    override suspend fun getOrthostaticTestListReferencesInRange(from: DateTime, to: DateTime): List<OrthostaticTestLocalReference> = withContext(Dispatchers.IO) {
        constructTestReferenceList(SugarRecord.find(
                OrthostaticTestReference::class.java,
                "$ORTHOSTATIC_TEST_COLUMN = ? AND $BETWEEN_DATES $ORDER_BY_DATE",
                SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(),
                from.toString(),
                to.toString()
        ).toList())
    }

    override fun getOrthostaticTestReferencesFlowInRange(fromDate: LocalDate, toDate: LocalDate): Flow<List<OrthostaticTestLocalReference>> {
        // The range is widened to whole days, from the start of fromDate to the end of toDate, so
        // tests later on the last day are still included.
        val localDateStart = fromDate.toDateTimeAtStartOfDay()
        val localDateEnd = DateTimeUtils.endOfDay(toDate)

        // Emits the current references first, then again whenever a test inside the range changes
        return orthostaticTestsUpdateEvent.asFlow()
                .filter { changedDate -> !changedDate.isBefore(fromDate) && !changedDate.isAfter(toDate) }
                .map { getOrthostaticTestListReferencesInRange(localDateStart, localDateEnd) }
                .onStart { emit(getOrthostaticTestListReferencesInRange(localDateStart, localDateEnd)) }
                .flowOn(Dispatchers.IO)
                .catch { emit(emptyList()) }
    }

    /**
     * Test rows are deleted, but matching OrthostaticTestReference rows are left in place.
     */
    override suspend fun deleteOrthostaticTestsBefore(date: DateTime) = withContext(Dispatchers.IO) {
        val orthostaticId = SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id
        val idString = orthostaticId.toString()
        val dateString = date.toString()

        // Values are concatenated into the SQL rather than bound, because executeQuery takes no
        // arguments; the date is quoted by hand.
        if (SugarRecord.count<OrthostaticTest>(OrthostaticTest::class.java, "$ORTHOSTATIC_TEST_COLUMN = $idString AND $BEFORE_DATE_WITHOUT_BOUND'$dateString'", null) > 0) {
            val tableName = NamingHelper.toSQLNameDefault(OrthostaticTest::class.java.simpleName)
            // Every field of a ProtoEntity type owns a row in a separate table. Those rows must be
            // deleted first, because the subquery reads their ids from test rows that are still
            // present; deleting the tests first would leave the subquery empty.
            for (field in OrthostaticTest::class.java.declaredFields) {
                if (ProtoEntity::class.java.isAssignableFrom(field.type)) {
                    // Targets the table named after the field's type and the column named after
                    // the field, so adding a new ProtoEntity field to OrthostaticTest is covered
                    // without changes here.
                    executeQuery("DELETE FROM ${NamingHelper.toSQLNameDefault(field.type.simpleName)} WHERE ID IN " + "(SELECT ${NamingHelper.toSQLNameDefault(field.name)} " + "FROM $tableName WHERE $ORTHOSTATIC_TEST_COLUMN = $orthostaticId AND $BEFORE_DATE_WITHOUT_BOUND'$dateString'" + ")")
                }
            }
            // executeQuery logs and swallows SQL errors, so this delete still runs even if a child
            // delete failed.
            executeQuery("DELETE FROM $tableName WHERE $ORTHOSTATIC_TEST_COLUMN = $orthostaticId AND $BEFORE_DATE_WITHOUT_BOUND'$dateString'")
        }
    }

    /**
     * Tests whose result proto is missing are skipped, so the list can be shorter than the number
     * of rows in range.
     */
    override suspend fun getOrthostaticTestResultsInRange(from: DateTime, to: DateTime): List<OrthostaticTestResultData> = withContext(Dispatchers.IO) {
        constructOrthostaticTestResultDataList(getOrthostaticTestsInRange(from, to))
    }

    /**
     * Null when no test exists or when the stored result proto is missing.
     */
    override suspend fun getOrthostaticTestResultByDate(date: DateTime): OrthostaticTestResultData? = withContext(Dispatchers.IO) {
        getOrthostaticTestListByDate(SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(), date).let {
            if (it.isNotEmpty()) {
                it[0].otresProto.proto?.let { proto ->
                    return@withContext constructOrthostaticTestResultData(proto)
                }
            }
            return@withContext null
        }
    }

    /**
     * Returns false both for an unknown device and for a device whose features are null.
     */
    override suspend fun isDeviceSupported(deviceUuid: DeviceUuid): Boolean = withContext(Dispatchers.IO) {
        deviceDao.getDevice(deviceUuid)?.features?.supportsOrthostaticTest() ?: false
    }

    /**
     * An existing reference is overwritten only when the incoming one carries a positive
     * ecosystemId. Otherwise the incoming reference is saved as new and linked to the list. The
     * update event is posted in every case, even when nothing was written.
     */
    private fun createOrUpdateOrthostaticTestReference(orthostaticTestList: OrthostaticTestList, orthostaticTestReference: OrthostaticTestReference) {
        getOrthostaticTestReferenceByDate(orthostaticTestList.id, DateTime.parse(orthostaticTestReference.date))?.let {
            if (orthostaticTestReference.ecosystemId > 0) {
                it.copy(orthostaticTestReference)
                it.save()
            }
        } ?: orthostaticTestReference.apply {
            this.orthostaticTestList = orthostaticTestList
            save()
        }
        notifyOrthostaticTestsUpdated(orthostaticTestReference.naturalLocalDateTime.toLocalDate())
    }

    /**
     * Newest first, with both date bounds inclusive.
     */
    private fun getOrthostaticTestsInRange(fromDate: DateTime, toDate: DateTime): List<OrthostaticTest> = SugarRecord.find(
            OrthostaticTest::class.java,
            "$ORTHOSTATIC_TEST_COLUMN = ? AND "
                    + BETWEEN_DATES + " $ORDER_BY_DATE",
            SugarDaoCommon.getUser(user.getUserId()).orthostaticTestList.id.toString(),
            fromDate.toString(),
            toDate.toString()
    ).toList()

    private fun notifyOrthostaticTestsUpdated(changedDate: LocalDate) {
        // Posted, as this runs on the IO dispatcher, and only while a flow collects the event.
        if (orthostaticTestsUpdateEvent.hasObservers()) orthostaticTestsUpdateEvent.postValue(changedDate)
    }

    /**
     * Mapping runs on Default so that the IO dispatcher is left for database calls.
     */
    private suspend fun constructLocalReferenceList(testList: List<OrthostaticTest>): List<OrthostaticTestLocalReference> = withContext(Dispatchers.Default) {
        testList.map { constructLocalReference(it) }
    }

    /**
     * Test rows store no recovery status, so NOT_AVAILABLE is always reported, and a missing
     * lastModified becomes an empty string.
     */
    fun constructLocalReference(test: OrthostaticTest): OrthostaticTestLocalReference = OrthostaticTestLocalReference(
            test.ecosystemId?.toLong(),
            test.date,
            test.lastModified ?: "",
            RecoveryStatus.NOT_AVAILABLE.toString())

    private suspend fun constructTestReferenceList(references: List<OrthostaticTestReference>): List<OrthostaticTestLocalReference> = withContext(Dispatchers.Default) {
        references.map { constructTestReference(it) }
    }

    /**
     * The stored modified millis are formatted as ISO 8601. A null recoveredStatus falls back to
     * NOT_AVAILABLE.
     */
    fun constructTestReference(testReference: OrthostaticTestReference): OrthostaticTestLocalReference = OrthostaticTestLocalReference(
            testReference.ecosystemId,
            testReference.date,
            FlowDateTimeUtils.formatMillisToISO8601(testReference.modified),
            testReference.recoveredStatus ?: RecoveryStatus.NOT_AVAILABLE.toString())

    private fun constructOrthostaticTestResultDataList(testList: List<OrthostaticTest>): List<OrthostaticTestResultData> {
        val resultList: MutableList<OrthostaticTestResultData> = mutableListOf()
        testList.forEach {
            it.otresProto.proto?.let { proto ->
                resultList.add(constructOrthostaticTestResultData(proto))
            }
        }

        return resultList
    }

    /**
     * The start time is given both as millis with its offset and as a UTC ISO string. The RMSSD
     * values become null when the proto lacks them, instead of its default value.
     */
    private fun constructOrthostaticTestResultData(result: OrthostaticTestResult.PbOrthostaticTestResult): OrthostaticTestResultData = OrthostaticTestResultData(
            DateTimeUtils.toMillisWithOffset(result.startTime),
            DateTimeUtils.toUtcIsoString(result.startTime),
            DateTimeUtils.toUtcIsoString(result.resetTime),
            result.rrAvgSupine,
            result.rrLongTermAvgOfSupine,
            result.rrMinAfterStandup,
            result.rrLongTermAvgOfMinAfterStandup,
            result.rrAvgStand,
            result.rrLongTermAvgOfStand,
            if (result.hasRmssdStanding()) result.rmssdStanding else null,
            if (result.hasRmssdSupine()) result.rmssdSupine else null)

    /**
     * Takes the first match without checking for duplicates, unlike getOrthostaticTestListByDate.
     */
    private fun getOrthostaticTestReferenceByDate(orthostaticTestListId: Long, date: DateTime): OrthostaticTestReference? {
        val query = SugarRecord.find(
                OrthostaticTestReference::class.java,
                "$ORTHOSTATIC_TEST_COLUMN = ? AND $DATE_EQUALS",
                orthostaticTestListId.toString(),
                date.toString()
        ).toList()
        return if (query.isNotEmpty()) query[0] else null
    }

    /**
     * The first argument is compared with the ORTHOSTATIC_TEST_LIST column, and every caller
     * passes the list id as text. Throws IllegalArgumentException if the date matches two or more
     * tests.
     */
    fun getOrthostaticTestListByDate(user: String, date: DateTime): List<OrthostaticTest> = SugarRecord.find(
            OrthostaticTest::class.java,
            "$ORTHOSTATIC_TEST_COLUMN = ? AND $DATE_EQUALS",
            user,
            date.toString()
    ).toList().apply {
        require(size == 1 || isEmpty()) { "Shouldn't find more than 1 orthostatic test for date: $date" }
    }

    /**
     * Logs an SQLException and continues, so a caller cannot tell whether the statement succeeded.
     */
    private fun executeQuery(query: String) {
        try {
            SugarRecord.executeQuery(query)
        } catch (se: SQLException) {
            Logger.error(TAG, "Failed to execute query $query", se)
        }
    }

    /**
     * These fragments are joined into Sugar where clauses; each ? is filled from the find
     * arguments in order.
     */
    companion object {

        private const val TAG = "OrthostaticTestSugarDao"
        private const val DATE_EQUALS = "DATE = ?"
        /**
         * This fragment has no placeholder; deleteOrthostaticTestsBefore appends the quoted date
         * to it directly.
         */
        private const val BEFORE_DATE_WITHOUT_BOUND = "DATE < "
        private const val BETWEEN_DATES = "DATE BETWEEN ? AND ?"
        private const val BEFORE_DATE = "DATE < ?"
        /**
         * Inclusive, unlike BEFORE_DATE, so a row dated exactly at the bound is returned by the
         * "since" queries.
         */
        private const val AFTER_DATE = "DATE >= ?"
        private const val ORDER_BY_DATE = "ORDER BY DATE DESC"
        private const val ORTHOSTATIC_TEST_COLUMN = "ORTHOSTATIC_TEST_LIST"
        private const val LIMIT = "LIMIT ?"
    }
}
