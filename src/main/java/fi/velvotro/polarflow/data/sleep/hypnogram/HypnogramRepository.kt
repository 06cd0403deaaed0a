/*
 * Keeps locally stored sleep hypnograms for the current user in step with a remote sleep-analysis
 * API. Recalculate, revert and delete requests go to the API first, through private wrappers that
 * log any exception and return null. Local rows change only after a successful response, and the
 * status provider is then told which date changed. Stored protobuf results are decoded together
 * with the user's birthday from the physical-information repository. Reads pass straight to the
 * DAO, and a nested adapter lets blocking callers run the suspend functions under runBlocking.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.SleepDeleteListener
import fi.velvotro.polarflow.data.sleep.room.SleepDao
import fi.velvotro.polarflow.data.sleep.utils.SleepDataUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult
import app.repository.SessionDeletionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import app.sync.ApiResponseChecker
import org.joda.time.DateTime
import org.joda.time.LocalDate
import retrofit2.Response

class HypnogramRepository(
    private val api: HypnogramApi,
    private val dao: SleepDao,
    private val user: CurrentUserProvider,
    val statusProvider: HypnogramStatusProvider,
    private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    private val remoteSyncManager: RemoteSyncManager,
    val healthConnectMediator: SessionDeletionHandler
) {

    /**
     * An exception yields null instead of propagating, so callers treat a transport failure like
     * an unsuccessful response. HTTP error statuses still return a Response, which the caller
     * checks.
     */
    private suspend fun deleteRequestToRemote(ecosystemId: Long): Response<Unit>? = try {
        api.deleteHypnogram(user.userId, ecosystemId)
    } catch (e: Exception) {
        Logger.debug("HypnogramRepository", "Error when getting deleting hypnogram from remote: $e")
        null
    }

    private suspend fun getHypnogramProtoData(date: LocalDate): ByteArray {
        return dao.getHypnogramProtoData(date)
    }

    private suspend fun launchHypnogramSyncTaskForDate(date: LocalDate) {
        remoteSyncManager.sync(listOf(PolarFeatureType.HYPNOGRAM), date, date, true)
    }

    private suspend fun recalculateRequestToRemote(calculateData: HypnogramCalculateData): Response<SleepanalysisResult.PbSleepAnalysisResult>? {
        return try {
            api.calculateHypnogram(user.userId, calculateData)
        } catch (e: Exception) {
            Logger.debug("HypnogramRepository", "Error when getting recalculated hypnogram from remote: $e")
            null
        }
    }

    private suspend fun revertRequestToRemote(ecosystemId: Long): Response<SleepanalysisResult.PbSleepAnalysisResult>? {
        return try {
            api.revertHypnogram(user.userId, ecosystemId)
        } catch (e: Exception) {
            Logger.debug("HypnogramRepository", "Error when getting reverted hypnogram from remote: $e")
            null
        }
    }

    /**
     * The birthday is read fresh on each call and passed with the protos and a true flag. The same
     * DAO flag is true in confirmChangedHypnogram and false in revertHypnogram.
     */
    private suspend fun updateSleepDataWithHypnogramProtos(protoList: List<ByteArray>) {
        val userBirthday = userPhysicalInformationRepository.getLocalPhysicalInformation().birthday
        dao.updateSleepDataWithHypnogramProtos(userBirthday, protoList, true)
    }

    /**
     * Order matters here. The rate is stored first, then the stored proto for that date is reread
     * and applied again, observers are notified, and finally a one-day remote sync is started,
     * since start and end are both the same date.
     */
    private suspend fun updateSleepQualityRate(rate: Int, date: LocalDate) {
        dao.updateSleepQualityRate(rate, date)
        val sleepProto = getHypnogramProtoData(date)
        updateSleepDataWithHypnogramProtos(listOf(sleepProto))
        statusProvider.notifySleepDataUpdated(date)
        launchHypnogramSyncTaskForDate(date)
    }

    /**
     * Only a preview: the recalculated result is decoded into a new DetailedSleepData with nothing
     * written to the DAO and no notification, unlike confirmChangedHypnogram.
     */
    suspend fun calculateHypnogram(calculateData: HypnogramCalculateData): DetailedSleepData? {
        val response = recalculateRequestToRemote(calculateData)
        if (response == null || !ApiResponseChecker.isSuccessful(response)) return null

        val result = DetailedSleepData()

        val userBirthday = userPhysicalInformationRepository.getLocalPhysicalInformation().birthday
        // The body is assumed non-null once the response has passed the success check.
        SleepDataUtils.updateSleepData(userBirthday, result, response.body()!!)
        return result
    }

    suspend fun confirmChangedHypnogram(calculateData: HypnogramCalculateData): Boolean {
        // Parsing happens before the request, so a malformed date string throws before anything is
        // sent.
        val sleepDate = LocalDate.parse(calculateData.sleepDate)
        val response = recalculateRequestToRemote(calculateData)

        if (response == null || !ApiResponseChecker.isSuccessful(response)) return false

        val userBirthday = userPhysicalInformationRepository.getLocalPhysicalInformation().birthday

        // The serialized protobuf bytes replace the stored hypnogram for the date.
        dao.updateHypnogramWithRecalculated(
            userBirthday,
            sleepDate,
            response.body()!!.toByteArray(),
            true
        )
        statusProvider.notifySleepDataUpdated(sleepDate)
        return true
    }

    /**
     * Local only: no remote request and no status notification.
     */
    suspend fun deleteAllSleepDataBefore(date: DateTime) {
        dao.deleteAllSleepDataBefore(date)
    }

    suspend fun deleteSleepByDate(date: LocalDate, deleteListener: SleepDeleteListener): Boolean {
        // If no ecosystem id is stored for the date, false is returned without any network call.
        val sleepData = dao.getHypnogramEcosystemId(date) ?: return false
        val response = deleteRequestToRemote(sleepData)

        // Uses Response.isSuccessful directly. Both a null response and a non-2xx status return
        // false and leave local data untouched.
        if (response?.isSuccessful != true) return false

        // Local cleanup runs only after the remote delete succeeds: the score, then the hypnogram,
        // then the session-deletion handler, the caller's listener and the status provider.
        dao.deleteSleepScoreByDate(date)
        dao.deleteHypnogramByDate(date)
        healthConnectMediator.onSleepDeleted(date)
        deleteListener.onSleepDeletedByDate(date)
        statusProvider.notifySleepDataUpdated(date)
        return true
    }

    suspend fun deviceSupportsSleepPlusStages(date: LocalDate) =
        dao.deviceSupportsSleepPlusStages(date)

    suspend fun getDetailedSleepDataByDate(date: LocalDate): DetailedSleepData? =
        dao.getDetailedSleepDataByDate(date)

    fun getDetailedSleepDataFlowInRange(fromDate: LocalDate, toDate: LocalDate): Flow<List<DetailedSleepData>> =
        dao.getDetailedSleepDataFlowInRange(fromDate, toDate)

    fun getDetailedSleepDataForDate(date: LocalDate): Flow<DetailedSleepData?> =
        dao.getDetailedSleepDataForDate(date)

    suspend fun getDetailedSleepDataInRange(fromDate: LocalDate, toDate: LocalDate): List<DetailedSleepData> =
        dao.getDetailedSleepDataInRange(fromDate, toDate)

    /**
     * Follows the same flow as deleteSleepByDate: look up the ecosystem id, send the remote
     * request, and stop with false on a missing id or a failed response.
     */
    suspend fun revertHypnogram(date: LocalDate): Boolean {
        val sleepData = dao.getHypnogramEcosystemId(date) ?: return false
        val response = revertRequestToRemote(sleepData)

        if (response == null || !ApiResponseChecker.isSuccessful(response)) return false

        val userBirthday = userPhysicalInformationRepository.getLocalPhysicalInformation().birthday
        // Passes false for the flag, where confirmChangedHypnogram passes true.
        dao.updateHypnogramWithRecalculated(
            userBirthday,
            date,
            response.body()!!.toByteArray(),
            false
        )
        statusProvider.notifySleepDataUpdated(date)
        return true
    }

    // region java facade
    class HypnogramRepositoryCoroutineJavaAdapter(val repository: HypnogramRepository) {

        /**
         * Each adapter method blocks the calling thread until the suspend call, including any
         * network request, has finished.
         */
        fun deleteSleepByDate(sleepDate: LocalDate, sleepDeleteListener: SleepDeleteListener): Boolean =
            runBlocking { repository.deleteSleepByDate(sleepDate, sleepDeleteListener) }

        fun getDetailedSleepDataByDate(date: LocalDate): DetailedSleepData? =
            runBlocking {
                repository.getDetailedSleepDataByDate(date)
            }

        fun getDetailedSleepDataInRange(from: LocalDate, to: LocalDate): List<DetailedSleepData> =
            runBlocking {
                repository.getDetailedSleepDataInRange(from, to)
            }

        /**
         * Reaches the outer class's private updateSleepQualityRate, which has no public suspend
         * counterpart.
         */
        fun updateSleepQualityRate(rate: Int, date: LocalDate) =
            runBlocking { repository.updateSleepQualityRate(rate, date) }
    }
}
