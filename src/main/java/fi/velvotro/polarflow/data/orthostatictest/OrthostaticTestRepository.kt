/*
 * Serves orthostatic test data for the My Day view, keeping stored test results and fetching
 * missing ones from the remote API. getData turns each stored reference in a date range into a
 * MyDayData entry, recomputing its recovery status from the 29 days of results ending on the
 * test's day. Result lookups check the DAO first. If a result is not stored, they use the
 * reference's ecosystemId to download it, save it, and read it back. The range query repeats that
 * lookup for each reference that has no stored result.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarflow.activity.main.training.tests.OrthostaticTestUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import java.net.UnknownHostException

class OrthostaticTestRepository(
    private val api: OrthostaticTestApi,
    private val dao: OrthostaticTestDao,
    private val user: CurrentUserProvider,
    val statusProvider: OrthostaticTestStatusProvider
) : MyDayDataProviderSingleTypeImplementation(MyDayDataType.ORTHOSTATIC_TEST) {

    /**
     * Each emission of the DAO flow is remapped, and every reference triggers its own suspending
     * range lookup, which can include network calls.
     */
    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> =
        dao.getOrthostaticTestReferencesFlowInRange(fromDate, toDate).map {
            it.map { reference ->
                val startTime = DateTime.parse(reference.date)
                // The window is built from the start of the test's UTC day, D. The window runs
                // from D minus 4 weeks to D plus 1 day, which is the 29 days that buildLast29Days
                // expects.
                val startOfDay = startTime.withZone(DateTimeZone.UTC).withTimeAtStartOfDay()

                val last4weeks = getOrthostaticTestResultsInRange(
                        startTime = startOfDay.minusWeeks(4),
                        endTime = startOfDay.plusDays(1)
                )

                val test = OrthostaticTestUtils.buildLast29Days(startOfDay.toLocalDate(), last4weeks)
                val recoveredStatus = OrthostaticTestUtils.feedbackFromTests(test)
                // A copy is made only when the stored status string differs from the recomputed
                // one. Otherwise the original reference instance is passed on.
                val newReference = if (recoveredStatus.toString() != reference.recoveredStatus) {
                    reference.copy(recoveredStatus = recoveredStatus.toString())
                } else {
                    reference
                }

                // Date and time come from startTime in its parsed offset, not the UTC day used for
                // the window. The last value is the reference's modified timestamp in millis.
                MyDayData(
                        startTime.toLocalDate(),
                        startTime.toLocalTime(),
                        MyDayDataType.ORTHOSTATIC_TEST,
                        newReference,
                        DateTime.parse(reference.modified).millis
                )
            }
        }

    suspend fun getOrthostaticTestListReferenceByDate(dateTime: DateTime): OrthostaticTestLocalReference? {
        return dao.getOrthostaticTestListReferenceByDate(dateTime)
    }

    suspend fun getOrthostaticTestListReferences(count: Int): List<OrthostaticTestLocalReference> =
        dao.getOrthostaticTestListReferences(count)

    suspend fun getOrthostaticTestListReferences(count: Int, from: DateTime): List<OrthostaticTestLocalReference> =
        dao.getOrthostaticTestListReferences(from, count)

    suspend fun getOrthostaticTestListReferencesInRange(startTime: DateTime, endTime: DateTime): List<OrthostaticTestLocalReference> =
        dao.getOrthostaticTestListReferencesInRange(startTime, endTime)

    /**
     * Returns null when there is no reference for the date, when the reference has no ecosystemId,
     * or when the host lookup fails. Other exceptions propagate to the caller.
     */
    suspend fun getOrthostaticTestResultByDate(dateTime: DateTime): OrthostaticTestResultData? {
        return dao.getOrthostaticTestResultByDate(dateTime) ?: run {
            dao.getOrthostaticTestListReferenceByDate(dateTime)?.let {
                if (it.ecosystemId != null) {
                    try {
                        val result = api.getOrthostaticTestResultProto(user.userId, it.ecosystemId.toLong())
                        // The fetched proto is stored as bytes and then re-read, so the caller
                        // gets the same type that a local hit returns.
                        dao.saveOrthostaticTest(dateTime, result.toByteArray(), null)
                        dao.getOrthostaticTestResultByDate(dateTime)
                    } catch (e: UnknownHostException) {
                        Logger.warn("OrthostaticTestRepository", "Failed to load Orthostatic test results from remote", e)
                        null
                    }
                } else {
                    null
                }
            }
        }
    }

    /**
     * A very naive implementation where one resource is accessed with network after the other
     */
    suspend fun getOrthostaticTestResultsInRange(
            startTime: DateTime,
            endTime: DateTime
    ): List<OrthostaticTestResultData> =
            getOrthostaticTestListReferencesInRange(startTime, endTime).let { references ->
                val localResults = dao.getOrthostaticTestResultsInRange(startTime, endTime)
                // A reference counts as missing when no local result has a startTime string equal
                // to its date. Each missing one is fetched in turn, and mapNotNull drops the
                // fetches that fail.
                val remoteResults = references.filter { remote ->
                    localResults.none { local ->
                        remote.date == local.startTime
                    }
                }.mapNotNull { result ->
                    getOrthostaticTestResultByDate(DateTime.parse(result.date))
                }

                (remoteResults + localResults).sortedBy { it.startTime }
            }

    /**
     * Delegates straight to the DAO, with the cutoff passed as given.
     */
    suspend fun deleteOrthostaticTestsBefore(to: DateTime) =
        dao.deleteOrthostaticTestsBefore(to)
}
