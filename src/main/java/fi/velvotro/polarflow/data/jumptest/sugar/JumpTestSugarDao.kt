package fi.velvotro.polarflow.data.jumptest.sugar

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.asFlow
import com.orm.SugarRecord
import com.orm.util.NamingHelper
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.jumptest.Jump
import fi.velvotro.polarflow.data.jumptest.JumpTestDao
import fi.velvotro.polarflow.data.jumptest.JumpTestDeviceReference
import fi.velvotro.polarflow.data.jumptest.JumpTestLocalReference
import fi.velvotro.polarflow.data.jumptest.JumpTestRemoteReference
import fi.velvotro.polarflow.data.jumptest.JumpTestResultData
import fi.velvotro.polarflow.data.jumptest.JumpTestType
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.polarflow.util.TrainingAnalysisHelper
import fi.velvotro.remote.representation.protobuf.JumpTest.PbJump
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber
import timeutil.DateTimeUtils

class JumpTestSugarDao(private val user: CurrentUserProvider, private val currentDeviceProvider: CurrentDeviceProvider) : JumpTestDao {

    private val jumpTestsUpdatedEvent = SingleLiveEvent<LocalDate>()

    override suspend fun getJumpTestListReferences(limit: Int): List<JumpTestLocalReference> {
        return withContext(Dispatchers.IO) {
            val params = arrayOf(SugarDaoCommon.getUser(user.userId).jumpTestList.id.toString(), limit.toString())
            // The newest references come first. The limit is bound as a string argument, which
            // SQLite coerces to an integer.
            val references = SugarRecord.find(JumpTestReference::class.java, "JUMP_TEST_LIST = ? ORDER BY DATE DESC LIMIT ?", *params).toList()
            constructJumpTestReferenceList(references)
        }
    }

    override suspend fun saveJumpTestReference(reference: JumpTestDeviceReference) {
        withContext(Dispatchers.IO) {
            val jumpTestList = SugarDaoCommon.getUser(user.userId).jumpTestList
            val testReference = JumpTestReference(reference.date).apply {
                // The natural key is the UTC epoch millis of an ISO-8601 date, so the date must
                // include a time part. For example, "2020-01-02T03:04:05.000Z" gives
                // 1577934245000. A bare date would fail to parse.
                naturalKey = DateTime.parse(reference.date, ISODateTimeFormat.dateTime().withZoneUTC()).millis
                this.jumpTestType = reference.jumpTestType.toString()
                this.bestJump = reference.bestJump
                this.averageJump = reference.averageJump
                this.jumpPowerAvg = reference.jumpPowerAvg
                this.recoveredStatus = reference.recoveredStatus
            }
            createOrUpdateJumpTestReference(jumpTestList, testReference)
        }
    }

    override suspend fun getJumpTestListReferences(from: DateTime, limit: Int): List<JumpTestLocalReference> {
        return withContext(Dispatchers.IO) {
            val params = arrayOf(SugarDaoCommon.getUser(user.userId).jumpTestList.id.toString(),
                    from.toString(), limit.toString())
            // This is a strict "before" on the DATE text. It pages backwards from a known date,
            // excluding that date itself.
            val references = SugarRecord.find(JumpTestReference::class.java, "JUMP_TEST_LIST = ? AND DATE < ? ORDER BY DATE DESC LIMIT ?", *params).toList()
            constructJumpTestReferenceList(references)
        }
    }

    override suspend fun saveJumpTestReference(reference: JumpTestRemoteReference) {
        withContext(Dispatchers.IO) {
            val jumpTestList = SugarDaoCommon.getUser(user.userId).jumpTestList
            val testReference = JumpTestReference(reference)
            createOrUpdateJumpTestReference(jumpTestList, testReference)
        }
    }

    private fun constructJumpList(jumpList: List<PbJump>): List<Jump> =
            ArrayList<Jump>().apply {
                for (jump in jumpList) {
                    add(Jump(
                            jump.flightTime.millis, jump.contactTime.millis))
                }
            }

    @VisibleForTesting
    internal fun constructJumpTestData(test: JumpTest): JumpTestResultData? {
        // Returns null when the stored proto cannot be produced, for example for the empty
        // JumpTest that getJumpTestResult builds when no row matches.
        return test.jtresProto.proto?.let { pbJumpTest ->
            JumpTestResultData(
                    date = DateTimeUtils.toMillisWithOffset(pbJumpTest.startTime),
                    ecosystem = test.ecosystemId != null,
                    jumptestStartTime = DateTimeUtils.formatPbLocalDateTimeToIso8601(pbJumpTest.startTime),
                    testType = JumpTestType.fromInt(pbJumpTest.testType.number),
                    contJumpDuration = TrainingAnalysisHelper.toSeconds(DateTimeUtils.toMillis(pbJumpTest.contJumpDuration)),
                    jumpCount = pbJumpTest.jumpCount,
                    jumpList = constructJumpList(pbJumpTest.jumpList)
            )
        }
    }

    /**
     * Mapping runs on the Default dispatcher. constructTestReference may suspend to load a result
     * when the type is missing.
     */
    private suspend fun constructJumpTestReferenceList(references: List<JumpTestReference>) =
            withContext(Dispatchers.Default) { references.map { constructTestReference(it) } }

    private suspend fun constructJumpTestResultDataList(jumpTestList: List<JumpTest>): List<JumpTestResultData> {
        return ArrayList<JumpTestResultData>().apply {
            // Tests whose proto is missing are dropped silently, so the result can be shorter than
            // the input.
            addAll(withContext(Dispatchers.Default) { jumpTestList.map { constructJumpTestData(it) } }.filterNotNull())
        }
    }

    @VisibleForTesting
    internal fun constructLocalReference(test: JumpTest): JumpTestLocalReference {
        return JumpTestLocalReference(
                test.ecosystemId?.toLongOrNull(),
                test.date,
                test.lastModified ?: "",
                JumpTestType.fromInt(test.jtresProto.proto!!.testType.number),
                null,
                null,
                null,
                null,
                test.isDeleted
        )
    }

    private suspend fun constructLocalReferenceList(list: List<JumpTest>) =
            withContext(Dispatchers.Default) { list.map { constructLocalReference(it) } }

    @VisibleForTesting
    internal suspend fun constructTestReference(reference: JumpTestReference): JumpTestLocalReference {
        // References stored without a type get one here, taken from the full result for the same
        // date, or COUNTER if there is none. The value is set on the object but not saved, so this
        // lookup is repeated on every read.
        if (reference.jumpTestType == null) {
            val localDate = DateTime.parse(reference.date, ISODateTimeFormat.dateTime().withZoneUTC())
            val result = getJumpTestResult(localDate)
            // If the result's testType name is not a JumpTestType constant, the valueOf call below
            // throws.
            reference.jumpTestType = result?.testType?.toString() ?: JumpTestType.COUNTER.toString()
        }
        val remoteId = reference.ecosystemId
        val date = reference.date
        val modified = DateTimeUtils.formatMillisToISO8601(reference.modified)
        // valueOf throws IllegalArgumentException when the stored string is not an exact enum
        // constant name.
        val type = JumpTestType.valueOf(reference.jumpTestType)
        val bestJump = reference.bestJump
        val averageJump = reference.averageJump
        val jumpPowerAvg = reference.jumpPowerAvg
        val recoveredStatus = reference.recoveredStatus
        val local = JumpTestLocalReference(remoteId, date, modified, type, bestJump, averageJump, jumpPowerAvg, recoveredStatus)
        return local
    }

    private fun createJumpTestReference(reference: JumpTestLocalReference): JumpTestReference {
        val jumpTestList = SugarDaoCommon.getUser(user.userId).jumpTestList
        return JumpTestReference(reference.date).apply {
            naturalKey = DateTime.parse(reference.date, ISODateTimeFormat.dateTime().withZoneUTC()).millis
            this.jumpTestType = reference.jumpTestType.toString()
            this.bestJump = reference.bestJump
            this.averageJump = reference.averageJump
            this.jumpPowerAvg = reference.jumpPowerAvg
            this.recoveredStatus = reference.recoveredStatus
            this.jumpTestList = jumpTestList
        }
    }

    private fun createOrUpdateJumpTestReference(jumpTestList: JumpTestList, reference: JumpTestReference) {
        // References are unique per list and exact DATE string. Two spellings of the same instant
        // produce two rows.
        val existing = getJumpTestReference(jumpTestList.id.toLong(), reference.date)
        if (existing != null) {
            // An existing reference is overwritten only when the incoming one carries an ecosystem
            // id above zero. A device-side save for a date that already has a row leaves the
            // stored values as they are, but observers are still notified.
            if (reference.ecosystemId > 0) {
                existing.copy(reference)
                existing.save()
            }
        } else {
            reference.jumpTestList = jumpTestList
            reference.save()
        }
        // This runs on both branches, including the one where nothing was saved, so observers in
        // the date range always re-query.
        notifyJumpTestsUpdated(FormatUtils.formatISO8601ToLocalDate(reference.date))
    }

    private suspend fun getJumpTest(date: DateTime): JumpTest {
        val testList = withContext(Dispatchers.IO) {
            val params = arrayOf(SugarDaoCommon.getUser(user.userId).jumpTestList.id.toString(), date.toString())
            SugarRecord.find(JumpTest::class.java, "JUMP_TEST_LIST = ? AND DATE = ?", *params).toList()
        }
        // Both zero and several rows are rejected with IllegalArgumentException. The message
        // prints the user id, not the date that was searched for.
        require(testList.size == 1) {
            "Should find exactly 1 jump test with id: ${user.userId}, found: ${testList.size}"
        }
        return testList[0]
    }
    
    private suspend fun getJumpTestList(jumpTestListId: String, date: DateTime) =
        withContext(Dispatchers.IO) {
            val params = arrayOf(jumpTestListId, date.toString())
            SugarRecord.find(JumpTest::class.java, "JUMP_TEST_LIST = ? AND DATE = ?", *params).toList()
        }

    private fun getJumpTestReference(listId: Long, date: String): JumpTestReference? {
        val params = arrayOf(listId.toString(), date)
        val list = SugarRecord.find(JumpTestReference::class.java, "JUMP_TEST_LIST = ? AND DATE = ?", *params).toList()
        // When duplicates exist, the first row returned by the query wins, since no ORDER BY is
        // given.
        return if (list.isNotEmpty()) list[0] else null
    }

    private suspend fun getJumpTestsInRange(from: DateTime, to: DateTime) =
        withContext(Dispatchers.IO) {
            val params = arrayOf(SugarDaoCommon.getUser(user.userId).jumpTestList.id.toString(),
            from.toString(), to.toString())
            SugarRecord.find(JumpTest::class.java,
                    "JUMP_TEST_LIST = ? AND DATE BETWEEN ? AND ? ORDER BY DATE DESC",
                    *params).toList()
        }

    private fun notifyJumpTestsUpdated(date: LocalDate) {
        // Values are posted only while someone observes. Without an observer, the update is
        // dropped rather than queued for a later subscriber.
        if (jumpTestsUpdatedEvent.hasObservers()) {
            jumpTestsUpdatedEvent.postValue(date)
        }
    }

    override suspend fun deleteJumpTest(date: DateTime) {
        withContext(Dispatchers.IO) {
            val params = arrayOf(SugarDaoCommon.getUser(user.userId).jumpTestList.id.toString(), date.toString())
            // Only rows already flagged as deleted by setJumpTestDeleted are removed. Calling this
            // on a live test does nothing.
            SugarRecord.deleteAll(JumpTest::class.java, "JUMP_TEST_LIST = ? AND DATE = ? AND DELETED = 1", *params)
        }
    }

    override suspend fun deleteJumpTestsBefore(date: DateTime) {
        withContext(Dispatchers.IO) {
            val jumpTestList = SugarDaoCommon.getUser(user.userId).jumpTestList
            val listId = jumpTestList.id
            // Unlike the other queries, this filter splices the list id and the date's toString()
            // straight into the SQL text, so the date's string form must be directly comparable
            // with the stored DATE text.
            val where = "JUMP_TEST_LIST = $listId AND DATE < '$date'"
            // The extra statements run only when at least one row qualifies, which saves the
            // per-field delete loop on an empty range.
            val count = SugarRecord.count<JumpTest>(JumpTest::class.java, where, null)
            if (count > 0) {
                // Delete the proto rows referenced by the jump tests before the jump tests themselves
                val tableName = NamingHelper.toSQLNameDefault(JumpTest::class.java.simpleName)
                // Every field of JumpTest whose type is a ProtoEntity points at a row in that
                // entity's own table, and the column naming follows NamingHelper's default
                // mapping. Those rows are removed first because the subquery reads the ids from
                // the jump test rows that the next statement deletes.
                for (field in JumpTest::class.java.declaredFields) {
                    if (ProtoEntity::class.java.isAssignableFrom(field.type)) {
                        SugarRecord.executeQuery("DELETE FROM ${NamingHelper.toSQLNameDefault(field.type.simpleName)} WHERE ID IN (" +
                                "SELECT ${NamingHelper.toSQLNameDefault(field.name)} FROM $tableName " +
                                "WHERE JUMP_TEST_LIST = $listId AND DATE < '$date')")
                    }
                }
                SugarRecord.executeQuery("DELETE FROM $tableName WHERE JUMP_TEST_LIST = $listId AND DATE < '$date'")
            }
        }
    }

    override suspend fun getChangeLogLastSyncTime() = withContext(Dispatchers.IO) {
        SugarDaoCommon.getUser(user.userId).jumpTestList.changeLogLastSyncTime
    }

    override suspend fun getDeletedJumpTestsBefore(listTime: DateTime): List<JumpTestLocalReference> =
            withContext(Dispatchers.IO) {
                val params = arrayOf(SugarDaoCommon.getUser(user.userId).jumpTestList.id.toString(), listTime.toString())
                val jumpTests = SugarRecord.find(JumpTest::class.java,
                        "JUMP_TEST_LIST = ? AND DATE < ? AND DELETED = 1", *params).toList()
                constructLocalReferenceList(jumpTests)
            }

    override suspend fun getJumpTestIdentifierBytes(date: DateTime): ByteArray {
        return getJumpTest(date).identifier.protoBytes
    }

    override suspend fun getJumpTestListReference(date: DateTime): JumpTestLocalReference? {
        return withContext(Dispatchers.IO) {
            val listId = SugarDaoCommon.getUser(user.userId).jumpTestList.id
            val reference = getJumpTestReference(listId.toLong(), date.toString()) ?: return@withContext null
            constructTestReference(reference)
        }
    }

    override suspend fun getJumpTestListReferencesInRange(from: DateTime, to: DateTime): List<JumpTestLocalReference> =
            withContext(Dispatchers.IO) {
                val params = arrayOf(SugarDaoCommon.getUser(user.userId).jumpTestList.id.toString(),
                        from.toString(), to.toString())
                val references = SugarRecord.find(JumpTestReference::class.java,
                        "JUMP_TEST_LIST = ? AND DATE BETWEEN ? AND ? ORDER BY DATE DESC",
                        *params).toList()
                constructJumpTestReferenceList(references)
            }

    override suspend fun getJumpTestListReferencesSince(time: DateTime): List<JumpTestLocalReference> =
            withContext(Dispatchers.IO) {
                val params = arrayOf(SugarDaoCommon.getUser(user.userId).jumpTestList.id.toString(), time.toString())
                val references = SugarRecord.find(JumpTestReference::class.java,
                        "JUMP_TEST_LIST = ? AND DATE >= ?",
                        *params).toList()
                constructJumpTestReferenceList(references)
            }

    override suspend fun getJumpTestProtoBytes(date: DateTime): ByteArray {
        return getJumpTest(date).jtresProto.protoBytes
    }

    override fun getJumpTestReferenceFlowInRange(fromDate: LocalDate, toDate: LocalDate): Flow<List<JumpTestLocalReference>> {
        // The range runs from the start of fromDate to the end of toDate, so both end days are
        // included in full.
        val from = fromDate.toDateTimeAtStartOfDay()
        val to = DateTimeUtils.endOfDay(toDate)
        
        // Only updates whose LocalDate falls inside the inclusive range trigger a re-query. Each
        // update re-reads the entire range rather than merging in the change.
        return jumpTestsUpdatedEvent.asFlow()
                .filter { date -> date >= fromDate && date <= toDate }
                .map { getJumpTestListReferencesInRange(from, to) }
                .onStart {
                    // Emit the current references at subscription time to get an initial value
                    emit(getJumpTestListReferencesInRange(from, to))
                }
                .flowOn(Dispatchers.IO)
                .catch {
                    Timber.e(it, "Calling onError on getJumpTestReferenceFlowInRange")
                }
    }

    override suspend fun getJumpTestResult(date: DateTime): JumpTestResultData? {
        return withContext(Dispatchers.IO) {
            val jumpTestListId = SugarDaoCommon.getUser(user.userId).jumpTestList.id.toString()
            val jumpTestList = getJumpTestList(jumpTestListId, date)
            val jumpTest = when {
                // A missing row is not an error here. An unsaved empty JumpTest is built, its
                // proto is null, and so the result is null.
                jumpTestList.isEmpty() -> JumpTest(date.toString())
                jumpTestList.size == 1 -> jumpTestList[0]
                else -> throw IllegalStateException("Duplicate JumpTest with date: $date")
            }
            constructJumpTestData(jumpTest)
        }
    }

    override suspend fun getJumpTestResultsInRange(from: DateTime, to: DateTime): List<JumpTestResultData> {
        return constructJumpTestResultDataList(getJumpTestsInRange(from, to))
    }

    override suspend fun getLocalJumpTestsInRange(from: DateTime, to: DateTime): List<JumpTestLocalReference> {
        return constructLocalReferenceList(getJumpTestsInRange(from, to))
    }

    override suspend fun getLocalJumpTestsSince(time: DateTime): List<JumpTestLocalReference> =
            withContext(Dispatchers.IO) {
                val params = arrayOf(SugarDaoCommon.getUser(user.userId).jumpTestList.id.toString(), time.toString())
                constructLocalReferenceList(SugarRecord.find(JumpTest::class.java,
                        "JUMP_TEST_LIST = ? AND DATE >= ?",
                        *params).toList())
            }

    override suspend fun isDeviceSupported(): Boolean {
        // Whether jump tests can be written depends only on the currently connected device's
        // feature set.
        return currentDeviceProvider.get().features.supportsJumpTestWrite()
    }

    override suspend fun saveJumpTest(date: DateTime, jtResBytes: ByteArray, identifierBytes: ByteArray?) =
    withContext<JumpTestLocalReference>(Dispatchers.IO) {
        val jumpTestList = SugarDaoCommon.getUser(user.userId).jumpTestList
        val jumpTestListId = jumpTestList.id.toString()
        val jumpTestLocalList = getJumpTestList(jumpTestListId, date)
        val jumpTest = when {
            // When duplicates exist for the date, the first row is overwritten and the rest are
            // left untouched, whereas getJumpTestResult throws on duplicates.
            jumpTestLocalList.isNotEmpty() -> jumpTestLocalList[0]
            else -> JumpTest(date.toString())
        }.apply {
            setJtresProto(jtResBytes)
            // Passing null keeps whatever identifier the row already had.
            identifierBytes?.let { setIdentifier(it) }
            this.jumpTestList = jumpTestList
        }
        jumpTest.save()
        constructLocalReference(jumpTest)
    }

    override suspend fun setChangeLogLastSyncTime(time: Long) {
        withContext(Dispatchers.IO) {
            val jumpTestList = SugarDaoCommon.getUser(user.userId).jumpTestList
            jumpTestList.changeLogLastSyncTime = time
            jumpTestList.save()
        }
    }

    override suspend fun setJumpTestDeleted(date: DateTime): Boolean {
        return withContext(Dispatchers.IO) {
            val jumpTestList = SugarDaoCommon.getUser(user.userId).jumpTestList
            var deleted = false
            // A range from date to date matches only rows whose DATE string equals
            // date.toString(). Only the first match is flagged as deleted, while every reference
            // row for that date is removed.
            val jumpTests = getJumpTestsInRange(date, date)
            if (jumpTests.isNotEmpty()) {
                jumpTests[0].isDeleted = true
                jumpTests[0].save()
                val params = arrayOf(jumpTestList.id.toString(), date.toString())
                SugarRecord.deleteAll(JumpTestReference::class.java,
                        "JUMP_TEST_LIST = ? AND DATE = ?", *params)
                deleted = true
                val localDate = date.toLocalDate()
                notifyJumpTestsUpdated(localDate)
            }
            deleted
        }
    }

    override suspend fun updateJumpTest(testReference: JumpTestLocalReference, identifierBytes: ByteArray?) {
        withContext(Dispatchers.IO) {
            val user = SugarDaoCommon.getUser(user.userId)
            val jumpTestList = user.jumpTestList
            // The date is parsed without forcing UTC, so its toString() must match the stored DATE
            // text for getJumpTest to find exactly one row.
            val date = DateTime.parse(testReference.date)
            val jumpTest = getJumpTest(date)
            var reference = getJumpTestReference(jumpTestList.id.toLong(), testReference.date)
            if (reference == null) {
                // A newly created reference is saved only when identifier bytes are present.
                // Otherwise nothing is persisted at all.
                reference = createJumpTestReference(testReference)
            }
            if (identifierBytes != null) {
                jumpTest.setIdentifier(identifierBytes)
                // This assumes setIdentifier fills ecosystemId with a numeric string. A null or
                // non-numeric value throws here, before either save runs.
                reference.ecosystemId = jumpTest.ecosystemId.toLong()
                reference.save()
                jumpTest.save()
            }
        }
    }
}
