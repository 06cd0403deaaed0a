/*
 * Serves a user's jump tests by reading list references and results from the local DAO and filling
 * gaps from the remote API. getJumpTestResultByDate checks the local store first, then uses the
 * stored reference's ecosystemId to fetch the protobuf result, caches it and reads it back;
 * getJumpTestResultsInRange uses that path for each reference without a stored result. getData
 * turns references in a date range into MyDayData items as a flow.
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.remote.representation.protobuf.JumpTest
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.LocalDate

class JumpTestRepository(
    private val api: JumpTestApi,
    private val dao: JumpTestDao,
    private val user: CurrentUserProvider,
    private val statusProvider: JumpTestStatusProvider
) : MyDayDataProviderSingleTypeImplementation(MyDayDataType.JUMP_TEST) {

    suspend fun getJumpTestListReferences(limit: Int): List<JumpTestLocalReference> {
        return dao.getJumpTestListReferences(limit)
    }

    suspend fun getJumpTestListReferences(
        limit: Int,
        date: DateTime
    ): List<JumpTestLocalReference> {
        return dao.getJumpTestListReferences(date, limit)
    }

    suspend fun deleteJumpTestsBefore(date: DateTime) {
        dao.deleteJumpTestsBefore(date)
    }

    /**
     * Each DAO emission is remapped as a whole; the date and modified strings are parsed as
     * DateTime, with modified reduced to epoch millis, so an unparsable string throws inside the
     * flow.
     */
    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> {
        val data = dao.getJumpTestReferenceFlowInRange(fromDate, toDate)
        return data.map {
            it.map { record ->
                val date = DateTime.parse(record.date)
                MyDayData(
                    date.toLocalDate(),
                    date.toLocalTime(),
                    MyDayDataType.JUMP_TEST,
                    record,
                    DateTime.parse(record.modified).millis
                )
            }
        }
    }

    suspend fun getJumpTestListReferenceByDate(
        date: DateTime
    ): JumpTestLocalReference? = dao.getJumpTestListReference(date)

    suspend fun getJumpTestListReferencesInRange(
        from: DateTime,
        to: DateTime
    ): List<JumpTestLocalReference> = dao.getJumpTestListReferencesInRange(from, to)

    suspend fun getJumpTestResultByDate(date: DateTime): JumpTestResultData? {
        var resultFromDatabase = dao.getJumpTestResult(date)
        if (resultFromDatabase != null) {
            return resultFromDatabase
        }
        // Without a local list reference or its ecosystemId there is nothing to request remotely,
        // so the result is null.
        val listRef = dao.getJumpTestListReference(date) ?: return null
        val ecosystemId = listRef.ecosystemId ?: return null

        try {
            // Not stored locally yet: fetch from the server and cache it
            val jumpTestResult: JumpTest.PbJumpTest =
                api.getJumpTestResultProto(user.getUserId(), ecosystemId)
            // The proto is stored as bytes and then read back, so callers always get the DAO's
            // result type rather than the raw proto.
            dao.saveJumpTest(date, jumpTestResult.toByteArray(), null)
            resultFromDatabase = dao.getJumpTestResult(date)
        } catch (ex: UnknownHostException) {
            Logger.warn("JumpTestRepository", "Couldn't load jump test for date " + date)
            return null
        }

        return resultFromDatabase
    }

    suspend fun getJumpTestResultsInRange(
        from: DateTime,
        to: DateTime
    ): List<JumpTestResultData> {
        val references = dao.getJumpTestListReferencesInRange(from, to)
        val results = dao.getJumpTestResultsInRange(from, to)
        // A reference counts as present when its date equals a result's startTime; with references
        // at 10:00 and 12:00 and only 10:00 stored, just 12:00 is fetched, and mapNotNull drops
        // any fetch that yields null.
        val missingResults = references
            .filterNot { references ->
                results.any { references.date == it.startTime }
            }
            .mapNotNull { getJumpTestResultByDate(DateTime.parse(it.date)) }

        // Fetched and stored results are merged and sorted by startTime.
        return (missingResults + results)
            .sortedBy { it.startTime }
    }

    fun getStatusProvider() = statusProvider

    suspend fun setJumpTestDeletedByStartTime(startTime: DateTime): Boolean {
        Logger.verbose("JumpTestRepository", "Set local jump test $startTime deleted")
        // Listeners of the status provider are told only when the DAO reports that the row was
        // marked.
        val isSuccessful = dao.setJumpTestDeleted(startTime)
        if (isSuccessful) {
            statusProvider.notifyJumpTestDeleted(startTime)
            return true
        }
        return false
    }
}
