/*
 * Serves fitness test data from the local DAO, fetches a missing test's payload from the remote
 * API when needed, and announces writes through a single-shot event. Reads of references and
 * result data go straight to the DAO, mapped to UI references where needed. When no local result
 * exists for a start time but a reference does, the reference's ecosystem id is used to download
 * and store the bytes, which are then re-read. The mutating methods write to the DAO first and
 * only then post the start time and a deleted flag to legacyFitnessTestChangeUpdates.
 */
package fi.velvotro.polarflow.data.fitnesstest

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestResultData
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestUIReference
import fi.velvotro.polarflow.models.fitnesstest.toUIReferences
import timeutil.ProtoTimeUtils
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class FitnessTestRepository(private val api: FitnessTestApi, private val dao: FitnessTestDao, private val user: CurrentUserProvider) {
    /**
     * Makes two API calls in sequence for the same user and ecosystem id; any exception they throw
     * goes to the caller.
     */
    private suspend fun getRemoteProtoAndIdentifier(ecosystemId: Long): Pair<ByteArray, ByteArray> {
        val ecoProto = api.getFitnessTest(user.getUserId(), ecosystemId).toByteArray()
        val identifier = api.getFitnessTestIdentifier(user.getUserId(), ecosystemId).toByteArray()
        return Pair(ecoProto, identifier)
    }

    /**
     * Carries the affected start time as a UTC ISO-8601 string, paired with a flag that is true
     * for deletions.
     */
    val legacyFitnessTestChangeUpdates = SingleLiveEvent<Pair<String, Boolean>>()

    private suspend fun notifyFitnessTestUpdated(time: DateTime, isDeleted: Boolean = false) {
        // Runs on the main dispatcher because the event's value is set there, after the preceding
        // DAO write has finished.
        withContext(Dispatchers.Main.immediate) {
            legacyFitnessTestChangeUpdates.value = Pair(time.toString(ISODateTimeFormat.dateTime().withZoneUTC()), isDeleted)
        }
    }

    suspend fun deleteFitnessTestsBefore(time: DateTime) {
        dao.deleteFitnessTestsBefore(time)
        notifyFitnessTestUpdated(time, isDeleted = true)
    }

    fun getFitnessTestReferenceFlowInRange(fromDate: LocalDate, toDate: LocalDate): Flow<List<FitnessTestUIReference>> {
        val fromDateNonNull = fromDate.toDateTimeAtStartOfDay()
        // The range covers both days in full: from the start of fromDate through the end of
        // toDate.
        val toDateNonNull = ProtoTimeUtils.localDateToDateTimeAtEndOfDay(toDate)
        return dao.getFitnessTestReferenceFlowInRange(fromDateNonNull, toDateNonNull).map {
            it.toUIReferences()
        }
    }

    suspend fun getFitnessTestReferences(count: Int): List<FitnessTestUIReference> {
        return dao.getFitnessTestReferences(count).toUIReferences()
    }

    suspend fun getFitnessTestReferencesBefore(count: Int, time: DateTime): List<FitnessTestUIReference> =
        dao.getFitnessTestReferencesBefore(count, time).toUIReferences()

    suspend fun getFitnessTestResultDataByStartTime(time: DateTime): FitnessTestResultData? {
        dao.getFitnessTestResultDataForDate(time)?.let {
            return it
        }

        val ref = dao.getFitnessTestReferenceByDate(time)
        // Without a local reference there is no ecosystem id to fetch by, so the result is null.
        ref ?: return null

        return try {
            val (ecoProto, identifier) = getRemoteProtoAndIdentifier(ref.ecosystemId)
            // The download is saved as not deleted and then re-read, so the caller gets what the
            // DAO stored. This path posts no update event.
            dao.saveFitnessTest(time, ecoProto, identifier, false)
            dao.getFitnessTestResultDataForDate(time)
        } catch (e: UnknownHostException) {
            Logger.warn("FitnessTestRepository", "Failed to load fitness test from remote", e)
            null
        }

    }

    suspend fun getFitnessTestResultDataInRange(startDate: LocalDate, endDate: LocalDate):
        List<FitnessTestResultData> {
        return dao.getFitnessTestResultsInRange(startDate, endDate)
    }

    suspend fun saveFitnessTest(startTime: DateTime, data: ByteArray, isDeleted: Boolean) {
        // Locally saved tests have no identifier, so null is stored in its place.
        dao.saveFitnessTest(startTime, data, null, isDeleted)
        notifyFitnessTestUpdated(startTime)
    }

    suspend fun setFitnessTestDeletedByStartTime(startTime: DateTime): Boolean {
        // The DAO result is a Boolean and is returned unchanged. The deletion event is posted
        // whether or not a row was affected.
        val numDeleted = dao.setFitnessTestDeleted(startTime)
        notifyFitnessTestUpdated(startTime, isDeleted = true)
        return numDeleted
    }

    suspend fun setUpdateEnabledState(ftStartTime: DateTime, enabled: Boolean) {
        dao.setUpdateEnabledState(ftStartTime, enabled)
        notifyFitnessTestUpdated(ftStartTime)
    }
}
