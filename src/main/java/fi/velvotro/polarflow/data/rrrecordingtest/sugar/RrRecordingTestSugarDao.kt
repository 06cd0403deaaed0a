/*
 * Stores and reads RR recording tests for the current user through Sugar ORM. Each public call
 * runs on the IO dispatcher. Tests are scoped to the user's RrRecordingTestList and found by their
 * exact date string. Reading samples, results or setting an identifier goes through
 * getOrCreateSugarRrRecordingTestByDate, so a lookup by an unknown date creates and saves a new
 * empty test row. Deletion first removes the proto entity rows that the tests point to, and then
 * removes the tests.
 */
package fi.velvotro.polarflow.data.rrrecordingtest.sugar

import com.orm.SugarRecord
import com.orm.util.NamingHelper
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDao
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestReference
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RrRecordingTestSugarDao constructor(private val user: CurrentUserProvider, private val device: CurrentDeviceProvider) : RrRecordingTestDao {

    override suspend fun isSupportedByCurrentDevice(): Boolean = withContext(Dispatchers.IO) {
        // Only the V800 device model reports support.
        device.get().deviceModel == DeviceModel.V800
    }

    override suspend fun setIdentifier(iso8601DateTime: String, identifierBytes: ByteArray?) {
        withContext(Dispatchers.IO) {
            val orthostaticTest = getOrCreateSugarRrRecordingTestByDate(iso8601DateTime)
            // With null bytes the row may still have been created by the lookup above, but nothing
            // else is written.
            identifierBytes?.let {
                orthostaticTest.setIdentifierProtoBytes(it)
                orthostaticTest.rrRecordingTestList = getSugarRrRecordingTestList()
                orthostaticTest.save()
            }
        }
    }

    override suspend fun deleteRrRecordingTestsBefore(iso8601DateTime: String) =
            withContext(Dispatchers.IO) {
                val testList = getSugarRrRecordingTestList()
                val testListId = testList.id
                // The list id is interpolated into the SQL while the date is bound. DATE < ?
                // compares text, so "2020-01-05T08:00:00" is older than "2020-02-01T08:00:00" only
                // while all dates share one format.
                if (SugarRecord.count<RrRecordingTest>(RrRecordingTest::class.java, "RR_RECORDING_TEST_LIST = $testListId AND DATE < ?", arrayOf(iso8601DateTime)) > 0L) {
                    val tableName = NamingHelper.toSQLNameDefault(RrRecordingTest::class.java.simpleName)
                    // Delete the proto entities referenced by the tests before the tests themselves
                    RrRecordingTest::class.java.declaredFields.forEach {
                        if (ProtoEntity::class.java.isAssignableFrom(it.type)) {
                            SugarRecord.executeQuery("DELETE FROM ${NamingHelper.toSQLNameDefault(it.type.simpleName)} WHERE ID IN (SELECT ${NamingHelper.toSQLNameDefault(it.name)} FROM $tableName WHERE RR_RECORDING_TEST_LIST = $testListId AND DATE < ?)", iso8601DateTime)
                        }
                    }
                    SugarRecord.executeQuery("DELETE FROM $tableName WHERE RR_RECORDING_TEST_LIST = $testListId AND DATE < ?", iso8601DateTime)
                }
            }

    override suspend fun getRrRecordingTests(): List<RrRecordingTestReference> =
            withContext(Dispatchers.IO) {
                constructReferenceList(getSugarRrRecordingTests())
            }

    override suspend fun getRrSamples(iso8601DateTime: String): ByteArray =
            withContext(Dispatchers.IO) {
                getOrCreateSugarRrRecordingTestByDate(iso8601DateTime).rrSamplesProto.protoBytes
            }

    override suspend fun getRrRecordingTestProtoBytes(iso8601DateTime: String): ByteArray =
            withContext(Dispatchers.IO) {
                getOrCreateSugarRrRecordingTestByDate(iso8601DateTime).rrrecresProto.protoBytes
            }

    private fun getSugarRrRecordingTestList(): RrRecordingTestList {
        return try {
            // The !! turns a missing list row into an NPE, which the first catch handles.
            SugarRecord.findById(RrRecordingTestList::class.java, SugarDaoCommon.getUser(user.getUserId()).rrTestList.id)!!
        } catch (npe: NullPointerException) {
            Logger.error(RrRecordingTestSugarDao::class.java.simpleName, "RrRecordingTestList by userId: ${user.getUserId()} doesn't exist: $npe")
            RrRecordingTestList()
        } catch (iae: IllegalArgumentException) {
            Logger.error(RrRecordingTestSugarDao::class.java.simpleName, "User id not found ${user.getUserId()}: $iae")
            RrRecordingTestList()
        } catch (e: Exception) {
            Logger.error(RrRecordingTestSugarDao::class.java.simpleName, "Error getting RrRecordingTestList: $e")
            RrRecordingTestList()
        }
    }

    private fun getSugarRrRecordingTests(): List<RrRecordingTest> {
        val testList = getSugarRrRecordingTestList()
        return SugarRecord.find(RrRecordingTest::class.java, "RR_RECORDING_TEST_LIST = ?", testList.id.toString())
    }

    override suspend fun saveRrRecordingTest(iso8601DateTime: String, rrRecordingTestResultBytes: ByteArray, rrSamplesBytes: ByteArray) {
        withContext(Dispatchers.IO) {
            val orthostaticTestList = getSugarRrRecordingTestList()
            // A new row is saved here by the constructor and saved again below once its list link
            // is set.
            val orthostaticTest = getOrCreateSugarRrRecordingTestByDate(iso8601DateTime)
            orthostaticTest.setRrRecordingTestResultProtoBytes(rrRecordingTestResultBytes)
            orthostaticTest.setRrSamplesProtoBytes(rrSamplesBytes)
            orthostaticTest.rrRecordingTestList = orthostaticTestList
            orthostaticTest.save()
        }
    }

    @Suppress("MagicNumber")
    private fun getOrCreateSugarRrRecordingTestByDate(date: String): RrRecordingTest {
        return try {
            // Indexing an empty result throws IndexOutOfBoundsException, which takes the create
            // branch. If several rows match, the first one returned is used.
            SugarRecord.find(RrRecordingTest::class.java, "RR_RECORDING_TEST_LIST = ? AND DATE = ?", getSugarRrRecordingTestList().id.toString(), date)[0]
        } catch (e: IndexOutOfBoundsException) {
            Logger.error(RrRecordingTestSugarDao::class.java.simpleName, "RrRecordingTest by date: $date doesn't exist in local db: $e")
            RrRecordingTest(date)
        }
    }

    private suspend fun constructReferenceList(testList: List<RrRecordingTest>): List<RrRecordingTestReference> =
            withContext(Dispatchers.Default) {
                testList.map { constructReference(it) }
            }

    /**
     * A null date becomes an empty string in the reference.
     */
    private fun constructReference(t: RrRecordingTest) = RrRecordingTestReference(t.ecosystemId, t.date ?: "")
}
