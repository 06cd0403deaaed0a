/*
 * Exposes the adaptive training program (ATP) features to the app by joining three sources: server
 * calls through AtpApi, local queries and flows from AtpDao, and background sync jobs. Server
 * methods send the current user id and local time, return null or false on any failure, and
 * rethrow coroutine cancellation. Program-changing calls (start, continue, stop, period edit) then
 * trigger a sync, so the local database catches up with the server. Read-only views come straight
 * from the dao as flows, and getData merges four of them into MyDay entries for the four ATP types
 * given to the parent class.
 */
package fi.velvotro.polarflow.data.atp

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.work.WorkManager
import app.repository.ProgramCardsSource
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramNPSQueryData
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import sync.SyncRequestFactory
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderMultiTypeImplementation
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.atp.ActivePeriodSuggestionRequest
import fi.velvotro.polarflow.models.atp.ActiveProgramResponse
import fi.velvotro.polarflow.models.atp.AlternativeTargetData
import fi.velvotro.polarflow.models.atp.ArchivedProgramCardData
import fi.velvotro.polarflow.models.atp.ArchivedProgramSummaryData
import fi.velvotro.polarflow.models.atp.Period
import fi.velvotro.polarflow.models.atp.PeriodReportData
import fi.velvotro.polarflow.models.atp.PeriodSuggestionRequest
import fi.velvotro.polarflow.models.atp.PrefilledTrainingHistoryQuestionnaire
import fi.velvotro.polarflow.models.atp.Program
import fi.velvotro.polarflow.models.atp.ProgramProgressCardData
import fi.velvotro.polarflow.models.atp.ProgramStatusResponse
import fi.velvotro.polarflow.models.atp.ProgramSummaryData
import fi.velvotro.polarflow.models.atp.ProgramType
import fi.velvotro.polarflow.models.atp.ProgramsSuggestionRequest
import fi.velvotro.polarflow.models.atp.StartParameters
import fi.velvotro.polarflow.models.atp.SuggestedPrograms
import fi.velvotro.polarflow.models.atp.SummaryData
import fi.velvotro.polarflow.models.atp.TargetCategoryData
import fi.velvotro.polarflow.models.atp.TrainingProgramWeekProgress
import fi.velvotro.polarflow.models.atp.TypicalTraining
import fi.velvotro.polarflow.models.atp.WeekDay
import fi.velvotro.polarflow.models.atp.WeekReportData
import fi.velvotro.polarflow.models.atp.WorkoutData
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import locale.PhoneLocaleProvider
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Log tag used by every Logger call in this class.
 */
private const val TAG = "AtpRepository"

/**
 * The four MyDayDataType values passed to the parent are the types getData can answer;
 * ProgramCardsSource is met by the two card-flow overrides below.
 */
class AtpRepository(
    private val api: AtpApi,
    private val dao: AtpDao,
    private val user: CurrentUserProvider,
    private val deviceRepository: DeviceRepository,
    val statusProvider: AtpStatusProvider,
    private val remoteSyncManager: RemoteSyncManager,
    private val workManager: WorkManager,
    private val phoneLocaleProvider: PhoneLocaleProvider,
) : MyDayDataProviderMultiTypeImplementation(
    MyDayDataType.ATP_WEEK_AWARD,
    MyDayDataType.ATP_PROGRAM_STATUS,
    MyDayDataType.ATP_START_COUNTDOWN_MESSAGE,
    MyDayDataType.ATP_STOPPED_PROGRAM
),
ProgramCardsSource {

    /**
     * Runs a remote sync of the ATP feature for today, then queues a target sync for the given
     * range. withContext(Dispatchers.IO) keeps the sync call off the caller's dispatcher. Both
     * strings must be ISO local dates; a malformed one makes LocalDate.parse throw, and the
     * calling method's catch turns that into null or false.
     */
    private suspend fun syncTrainingTargetsAndPrograms(startDate: String, endDate: String) {
        withContext(Dispatchers.IO) {
            remoteSyncManager.syncForToday(listOf(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM), true)
            val periodStart = LocalDate.parse(startDate)
            val periodEnd = LocalDate.parse(endDate)
            syncTrainingTargets(periodStart, periodEnd)
        }
    }

    suspend fun getProgramsSuggestion(
        training: TypicalTraining,
        preferredTrainingDays: List<WeekDay> = listOf(),
        preferredRestDays: List<WeekDay> = listOf(),
        startDate: LocalDate? = null,
        includeSupportiveTargets: Boolean = true,
        includeTargetsInPast: Boolean = false
    ): SuggestedPrograms? {
        // The phone language is sent so suggestions match the user's language settings.
        val programsSuggestionRequest = ProgramsSuggestionRequest(
            trainingHistoryQuestionnaireAnswers = training,
            languageCode = phoneLocaleProvider.getLanguageCode(),
            preferredTrainingDays = preferredTrainingDays,
            preferredRestDays = preferredRestDays,
            preferredProgramStartDate = startDate?.toString(),
            includeSupportiveTargets = includeSupportiveTargets,
            includeTargetsInPast = includeTargetsInPast
        )
        // Every server call in this class sends the current user id and LocalDateTime.now() as a
        // string, along with any request body.
        return try {
            val response = api.getProgramsSuggestion(
                user.getUserId(),
                LocalDateTime.now().toString(),
                programsSuggestionRequest,
            )

            // A non-2xx response is logged and gives null; a 2xx with no body throws on !!, which
            // the generic catch below also turns into null.
            return when {
                response.isSuccessful -> response.body()!!
                else -> {
                    Logger.warn(TAG, "Failed to get program suggestion! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch, so a cancelled coroutine stops
            // instead of being reported as a failed request.
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get program suggestion! ", e)
            null
        }
    }

    suspend fun getPeriodSuggestion(
        levels: List<Int>,
        preferredTrainingDays: List<WeekDay> = listOf(),
        preferredRestDays: List<WeekDay> = listOf(),
        includeSupportiveTargets: Boolean = true,
    ): List<Period>? {
        // Unlike the programs and active-period requests, this request carries no language code
        // and no start date; only levels and day preferences are sent.
        val periodSuggestionRequest = PeriodSuggestionRequest(
            levels = levels,
            preferredTrainingDays = preferredTrainingDays,
            preferredRestDays = preferredRestDays,
            includeSupportiveTargets = includeSupportiveTargets
        )
        return try {
            val response = api.getPeriodSuggestion(
                user.getUserId(),
                LocalDateTime.now().toString(),
                periodSuggestionRequest,
            )

            return when {
                response.isSuccessful -> response.body()!!
                else -> {
                    Logger.warn(TAG, "Failed to get period suggestion! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get period suggestion! ", e)
            null
        }
    }

    suspend fun getActivePeriodSuggestion(
        preferredTrainingDays: List<WeekDay> = emptyList(),
        preferredRestDays: List<WeekDay> = emptyList(),
        includeSupportiveTargets: Boolean = true,
    ): Period? {
        // Past targets are always excluded and no VO2 max starting value is sent; only the day
        // preferences and the supportive-targets flag come from the caller.
        val periodSuggestionRequest = ActivePeriodSuggestionRequest(
            preferredTrainingDays = preferredTrainingDays,
            preferredRestDays = preferredRestDays,
            includeSupportiveTargets = includeSupportiveTargets,
            includeTargetsInPast = false,
            vo2MaxAtStart = null,
            languageCode = phoneLocaleProvider.getLanguageCode(),
        )
        return try {
            val response = api.getActivePeriodSuggestion(
                user.getUserId(),
                LocalDateTime.now().toString(),
                periodSuggestionRequest
            )

            return when {
                response.isSuccessful -> response.body()!!
                else -> {
                    Logger.warn(TAG, "Failed to get active period suggestion! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get active period suggestion! ", e)
            null
        }
    }

    suspend fun loadProgram(): Program? {
        // Only fetches the program; nothing is stored locally and no sync is started, unlike the
        // program-changing methods below.
        return try {
            val response = api.loadProgram(user.getUserId(), LocalDateTime.now().toString())

            return when {
                response.isSuccessful -> response.body()!!
                else -> {
                    Logger.warn(TAG, "Failed to load program! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed load active program! ", e)
            null
        }
    }

    suspend fun confirmActivePeriodEdit(period: Period): Program? {
        return try {
            val response = api.confirmActivePeriodEdit(user.getUserId(), LocalDateTime.now().toString(), period)

            // On success the returned program is saved to the dao first, then targets are synced
            // from the edited period's start to the returned program's end. No remote program sync
            // runs here, unlike startProgram and continueProgram.
            when {
                response.isSuccessful -> {
                    response.body()!!.let { program ->
                        dao.setAdaptiveTrainingProgram(program)

                        val periodStart = LocalDate.parse(period.startDate)
                        val periodEnd = LocalDate.parse(program.endDate)
                        syncTrainingTargets(periodStart, periodEnd)

                        program
                    }
                }

                else -> {
                    Logger.warn(TAG, "Failed to confirm active period edit! $response")
                    // The explicit return leaves the method with null; failures still count as
                    // null, the same as in the other server calls.
                    return null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to confirm active period edit! ", e)
            null
        }
    }

    suspend fun startProgram(program: Program): Program? {
        return try {
            val response = api.startProgram(user.getUserId(), LocalDateTime.now().toString(), program)

            return when {
                // The lambda parameter shadows the argument, so the sync range comes from the
                // program the server returned, not the one that was sent.
                response.isSuccessful -> response.body()!!.let { program ->
                    syncTrainingTargetsAndPrograms(program.startDate, program.endDate)
                    program
                }

                else -> {
                    Logger.warn(TAG, "Failed to start program! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to start program! ", e)
            null
        }
    }

    suspend fun continueProgram(period: Period): Program? {
        return try {
            val response = api.continueProgram(user.getUserId(), LocalDateTime.now().toString(), period)

            return when {
                // The sync range mixes sources: the start date comes from the period passed in,
                // the end date from the program the server returned.
                response.isSuccessful -> response.body()!!.let { program ->
                    syncTrainingTargetsAndPrograms(period.startDate, program.endDate)
                    program
                }
                else -> {
                    Logger.warn(TAG, "Failed to continue program! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to continue program! ", e)
            null
        }
    }

    suspend fun getActiveProgram(): ActiveProgramResponse? {
        return try {
            val response = api.getActiveProgram(user.getUserId(), LocalDateTime.now().toString())

            return when {
                // 204 is checked before isSuccessful because 204 is also a success code and has no
                // body. It is mapped to a response with ProgramType.NONE, so "no program" is told
                // apart from a failed call, which gives null.
                response.code() == 204 -> ActiveProgramResponse("", ProgramType.NONE)
                // No !! here, so a success with an empty body gives null rather than throwing.
                response.isSuccessful -> response.body()
                else -> {
                    Logger.warn(TAG, "Failed to get active program! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get active program! ", e)
            null
        }
    }

    override fun getArchivedProgramsCardDataFlow(): Flow<List<ArchivedProgramCardData>> {
        return dao.getArchivedProgramsCardDataFlow()
    }

    override fun getProgramProgressCardDataFlow(): Flow<ProgramProgressCardData> {
        return dao.getProgramProgressCardDataFlow()
    }

    /**
     * When startFromLastPeriodUuid is null, the server returns the newest summaries; otherwise the
     * page starts from the program whose last period has that uuid.
     */
    suspend fun getProgramSummaryList(startFromLastPeriodUuid: String? = null): List<SummaryData>? {
        return try {
            val response = api.getProgramSummaryList(
                user.getUserId(),
                LocalDateTime.now().toString(),
                startFromLastPeriodUuid
            )

            return when {
                response.code() == 204 -> {
                    Logger.verbose(TAG, "User has no programs! $response")
                    emptyList()
                }
                // Only 200 is read as data; any other success code such as 201 falls to the else
                // branch and gives null.
                response.code() == 200 -> response.body()!!
                else -> {
                    Logger.warn(TAG, "Failed to get program summary list! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get program summary list! ", e)
            null
        }
    }

    /**
     * Paged like getProgramSummaryList: a null uuid sends no start point, 204 gives an empty list,
     * only 200 gives the body, and anything else gives null.
     */
    suspend fun getPeriodList(startFromPeriodUuid: String? = null): List<Period>? {
        return try {
            val response = api.getPeriodList(user.getUserId(), LocalDateTime.now().toString(), startFromPeriodUuid)

            return when {
                response.code() == 204 -> {
                    Logger.verbose(TAG, "Periods not found. $response")
                    emptyList()
                }
                response.code() == 200 -> response.body()!!
                else -> {
                    Logger.warn(TAG, "Failed to get period list! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get period list! ", e)
            null
        }
    }

    suspend fun getProgramStatus(): ProgramStatusResponse? {
        return try {
            val response = api.getProgramStatus(user.getUserId(), LocalDateTime.now().toString())

            return when {
                response.isSuccessful -> response.body()!!
                else -> {
                    Logger.warn(TAG, "Failed to get program status! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get program status! ", e)
            null
        }
    }

    suspend fun getPrefilledTrainingHistoryQuestionnaire(): PrefilledTrainingHistoryQuestionnaire? {
        return try {
            val response = api.getPrefilledTrainingHistoryQuestionnaire(
                user.getUserId(),
                LocalDateTime.now().toString()
            )

            return when {
                response.isSuccessful -> response.body()!!
                else -> {
                    Logger.warn(TAG, "Failed to get prefilled training history questionnaire! $response")
                    null
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get prefilled training history questionnaire! ", e)
            null
        }
    }

    /**
     * Returns true only when the server accepted the stop and the follow-up sync did not throw.
     * Any thrown exception other than cancellation, after a successful stop as well, is logged and
     * gives false.
     */
    suspend fun stopProgram(): Boolean {
        return try {
            val response = api.stopProgram(user.getUserId(), LocalDateTime.now().toString())

            return when {
                response.isSuccessful -> {
                    val startDate = LocalDate.now().toString()
                    // The sync window runs from today to the same day two months later; Joda's
                    // plusMonths moves a day that the target month lacks back to its last day,
                    // e.g. the 31st lands on the 30th or earlier.
                    val endDate = LocalDate.now().plusMonths(2).toString()
                    syncTrainingTargetsAndPrograms(startDate, endDate)
                    true
                }
                else -> {
                    Logger.warn(TAG, "Failed to stop program! $response")
                    false
                }
            }
        } catch (e: CancellationException) {
            throw(e)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to stop program! ", e)
            false
        }
    }

    suspend fun getAlternativeTargetData(recommendedTargetId: Long): AlternativeTargetData? {
        return dao.getAlternativeTargetData(recommendedTargetId)
    }

    suspend fun getAtpTargetCategoryData(targetId: Long): TargetCategoryData? {
        return dao.getAtpTargetCategoryData(targetId)
    }

    suspend fun getActiveProgramStartDate(): LocalDate? {
        return dao.getActiveProgramStartDate()
    }

    suspend fun hasActiveAdaptiveTrainingProgram(): Boolean {
        // A failed request (null) and a ProgramType.NONE answer both give false; only an ATP
        // program type gives true.
        return getActiveProgram()?.programType == ProgramType.ATP
    }

    /**
     * Emits again on every device-list change; an empty list emits false, and one device with the
     * unlock feature is enough for true.
     */
    fun userHasSupportedDevices(): Flow<Boolean> =
        deviceRepository.getDevicesFlow().map { devices ->
            devices.any { it.features.unlocksAdaptiveTrainingProgram() }
        }

    suspend fun getTrainingProgramWeekProgress(date: LocalDate): TrainingProgramWeekProgress? {
        return dao.getActiveAdaptiveTrainingProgramWeekProgress(date)
    }

    suspend fun getAdaptiveTrainingProgramNPSQueryData(): AdaptiveTrainingProgramNPSQueryData? {
        return dao.getATPrateData(user.getUserId())
    }

    suspend fun isTargetAtpTarget(targetId: Long): Boolean {
        return dao.isTargetAtpTarget(targetId)
    }

    /**
     * Builds a target-sync request for the inclusive date range and hands it to WorkManager. The
     * method returns once it is queued, without waiting for the sync, which is why it need not
     * suspend.
     */
    private fun syncTrainingTargets(startDate: LocalDate, endDate: LocalDate) {
        val request = SyncRequestFactory.createRequest(
            listOf(PolarFeatureType.TRAINING_SESSION_TARGETS), startDate, endDate, true
        )
        workManager.enqueue(request)
    }

    /**
     * The result is rebuilt each time any of the four source flows emits, but combine waits until
     * each of them has emitted at least once.
     */
    override fun getData(
        fromDate: LocalDate,
        toDate: LocalDate,
        dataTypes: List<MyDayDataType>
    ): Flow<List<MyDayData>> {
        val atpProgramStatusFlow = dao.getAtpDiaryDataFlow(fromDate, toDate)
        val atpWeekAwardFlow = dao.getAtpDiaryWeekAwardDataFlow(fromDate, toDate)
        val today = LocalDate.now()
        // The countdown is only queried when today lies inside fromDate..toDate, both ends
        // inclusive; otherwise a single null stands in, so combine still gets a value and no
        // countdown entry is produced.
        val atpMyDayCountdownFlow = when {
            today >= fromDate && today <= toDate -> dao.getAtpStartCountdownFlow()
            else -> flowOf(null)
        }
        val atpStoppedProgramsFlow = dao.getAtpDiaryStoppedProgramsDataFlow(fromDate, toDate)

        // Requested types not in myDayDataTypes are dropped first, so asking for unrelated types
        // gives an empty list, not an error.
        return combine(atpProgramStatusFlow, atpWeekAwardFlow, atpMyDayCountdownFlow, atpStoppedProgramsFlow) { programStatusList, weekAwardList, atpCountdown, stoppedProgramDiaryList ->
            dataTypes.filter { it in myDayDataTypes }.flatMap { type ->
                when (type) {
                    MyDayDataType.ATP_PROGRAM_STATUS ->
                        programStatusList.map { MyDayData(it.date, null, type, it) }
                    // A week award is dated the day after its week ends. For a week ending on a
                    // Sunday, the entry appears on the next Monday.
                    MyDayDataType.ATP_WEEK_AWARD ->
                        weekAwardList.map { MyDayData(it.weekEndDate.plusDays(1), null, type, it) }
                    MyDayDataType.ATP_START_COUNTDOWN_MESSAGE ->
                        atpCountdown?.let {
                            // The countdown entry is dated with the date at the moment the flow
                            // emits, not with a date from the dao row, and it is the only entry
                            // built with the extra 0L argument.
                            listOf(MyDayData(LocalDate.now(), null, MyDayDataType.ATP_START_COUNTDOWN_MESSAGE, it, 0L))
                        } ?: emptyList()
                    MyDayDataType.ATP_STOPPED_PROGRAM ->
                        stoppedProgramDiaryList.map {
                                // A stopped program appears on its end date.
                                MyDayData(it.endDate, null, type, it)
                            }
                    else -> emptyList()
                }
            }
        }
    }

    /**
     * The NPS flags below are all read and written for the current user id.
     */
    suspend fun isNpsAtpQueryCancelled(): Boolean {
        return dao.isNpsAtpQueryCancelled(user.getUserId())
    }

    suspend fun isNpsAtpLongQueryAnswered(): Boolean {
        return dao.isNpsAtpLongQueryAnswered(user.getUserId())
    }

    suspend fun isNpsAtpShortQueryAnswered(): Boolean {
        return dao.isNpsAtpShortQueryAnswered(user.getUserId())
    }

    suspend fun setNpsAtpQueryCancelled() {
        dao.setNpsAtpQueryCancelled(user.getUserId())
    }

    suspend fun setNpsAtpLongQueryAnswered() {
        dao.setNpsAtpLongQueryAnswered(user.getUserId())
    }

    suspend fun setNpsAtpShortQueryAnswered() {
        dao.setNpsAtpShortQueryAnswered(user.getUserId())
    }

    fun getShowPeriodAwardPopUpDate(): LiveData<LocalDate?> {
        // distinctUntilChanged drops repeated equal dates, so LiveData observers are not notified
        // again when the dao re-emits the same value.
        return dao.getPeriodAwardPopUpDateIfNeededToShow().distinctUntilChanged().asLiveData()
    }

    suspend fun getProgramSummaryFlow(): Flow<ProgramSummaryData?> {
        return dao.getProgramSummaryFlow()
    }

    /**
     * Delegates to the dao with no user id, unlike the other NPS methods.
     */
    suspend fun createDefaultNpsAtpRateData() {
        dao.createDefaultNpsAtpRateData()
    }

    fun getArchivedProgramSummaryDataFlow(uuid: String): Flow<ArchivedProgramSummaryData?> {
        return dao.getArchivedProgramSummaryDataFlow(uuid)
    }

    /**
     * Delegates to the dao's workout preview query for the current period.
     */
    fun getCurrentPeriodWorkoutData(): Flow<WorkoutData> {
        return dao.getCurrentPeriodWorkoutPreviewData()
    }

    fun getPeriodReportDataFlow(periodStartDate: LocalDate): Flow<PeriodReportData?> {
        return dao.getPeriodReportDataFlow(periodStartDate)
    }

    fun getWeekReportDataFlow(weekStartDate: LocalDate): Flow<WeekReportData?> {
        return dao.getWeekReportDataFlow(weekStartDate)
    }

    fun getCurrentStartParameters(): Flow<StartParameters?> {
        return dao.getCurrentStartParameters()
    }

    companion object {
        const val MAXIMUM_TRAINING_DAYS = 2
        const val MAXIMUM_REST_DAYS = 2
        const val WEEK_COUNT = 4
    }
}
