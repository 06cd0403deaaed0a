/*
 * Keeps the local adaptive training program in step with the backend repository. sync() first asks
 * getProgramSyncNeed() which case applies. It then runs a mix of the load, period and summary
 * syncs. When the program changed or is gone, it first clears the local program and cancels the
 * award notifications. Period history is fetched page by page, moving backwards along
 * previous-period uuid links, until the local chain has no gaps. A successful load also schedules
 * the next award notification and may re-translate the program. Archived program summaries are
 * back-filled the same way, starting from the first locally detected gap.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.notifications.NotificationScheduler
import fi.velvotro.polarflow.models.atp.Period
import fi.velvotro.polarflow.models.atp.ProgramSyncNeed
import fi.velvotro.polarflow.models.atp.ProgramType
import fi.velvotro.polarflow.models.atp.StartRequestParameters
import fi.velvotro.polarflow.models.atp.SummaryData
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import locale.PhoneLocaleProvider
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class AtpSync(
    private val dao: AtpDao,
    private val repository: AtpRepository,
    private val statusProvider: AtpStatusProvider,
    private val notificationScheduler: NotificationScheduler,
    private val phoneLocaleProvider: PhoneLocaleProvider,
    private val analytics: Analytics,
) {

    /**
     * Wraps sync() in a SyncTask whose call() blocks its thread with runBlocking. It returns
     * Skipped when isRemoteAvailable is false. Any exception is logged and turned into Failed
     * instead of propagating.
     */
    fun createActiveAdaptiveTrainingProgramSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName(): String {
                return "AtpSyncTask"
            }

            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        if (!isRemoteAvailable) {
                            return@runBlocking SyncTaskResult.Skipped
                        }
                        sync()
                    }
                } catch (e: Exception) {
                    Logger.warn(getName(), "Logging unexpected event from ATP sync.", e)
                    SyncTaskResult.Failed
                }
            }
        }
    }

    suspend fun sync(): SyncTaskResult {
        // A null need means a remote call failed while deciding. No data is synced and the UI is
        // not notified, but analytics is still sent and the result is Failed.
        val syncNeed = getProgramSyncNeed()
        var allSyncsSuccessful = true
        when (syncNeed) {
            ProgramSyncNeed.SyncProgramChanged -> {
                Logger.debug("AtpSync", "Program has changed! Syncing with load, periods & summary API.")
                dao.clearActiveAdaptiveTrainingProgram()
                cancelAllNotifications()
                // Kotlin's infix `and` does not short-circuit, so all three syncs run even if an
                // earlier one fails. syncPeriods(false, true) skips the incomplete-period check
                // and stops only once the history chain is complete.
                allSyncsSuccessful = syncWithLoadApi() and syncPeriods(false, true) and syncWithSummaryApi()
            }

            ProgramSyncNeed.NoProgram -> {
                Logger.debug("AtpSync", "No active program! Syncing with summary API.")
                dao.clearActiveAdaptiveTrainingProgram()
                cancelAllNotifications()
                allSyncsSuccessful = syncWithSummaryApi()
            }

            is ProgramSyncNeed.LoadProgram -> {
                Logger.debug("AtpSync", "Just loading program.")
                allSyncsSuccessful = syncWithLoadApi()
            }

            is ProgramSyncNeed.SyncPeriods -> {
                Logger.debug(
                    "AtpSync",
                    "Syncing periods. Program contains incomplete period: " +
                        "${syncNeed.programContainsIncompletePeriods}. " +
                        "Program history is incomplete: ${syncNeed.programHistoryIsIncomplete}",
                )
                // Both calls always run because `and` evaluates both sides.
                allSyncsSuccessful = syncWithLoadApi() and
                    syncPeriods(syncNeed.programContainsIncompletePeriods, syncNeed.programHistoryIsIncomplete)
            }

            null -> {
                allSyncsSuccessful = false
            }
        }
        if (syncNeed != null) {
            // Notify UI that data has been changed
            statusProvider.notifyActiveTrainingProgramUpdated()
        }
        // Runs after every outcome, including a failed or null need, so analytics reflects
        // whatever week the DAO now holds.
        sendCurrentWeekToAnalytics()
        return if (allSyncsSuccessful) {
            SyncTaskResult.Success(
                remoteSynced = true,
                deviceSynced = false,
                syncedFeatures = setOf(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM),
            )
        } else {
            SyncTaskResult.Failed
        }
    }

    private fun cancelAllNotifications() {
        notificationScheduler.cancelScheduledNotifications(
            listOf(
                NotificationType.ATP_WEEK_AWARD,
                NotificationType.ATP_PERIOD_AWARD,
            ),
        )
    }

    private suspend fun sendCurrentWeekToAnalytics() {
        val currentProgramWeek = dao.getCurrentProgramWeek()
        Logger.debug("AtpSync", "Sending current program week: $currentProgramWeek to analytics")
        analytics.setCurrentAtpProgramWeek(currentProgramWeek)
    }

    /**
     * Sync summaries of all programs with the summary API.
     */
    suspend fun syncWithSummaryApi(): Boolean {
        // A null list counts as failure and leaves the stored summaries untouched.
        val summaryList = repository.getProgramSummaryList() ?: return false
        dao.setProgramSummaryData(summaryList)
        return true
    }

    suspend fun syncWithLoadApi(): Boolean {
        val loadedProgram = repository.loadProgram() ?: return false

        dao.setAdaptiveTrainingProgram(loadedProgram)

        // Picks the first period whose start and end dates both include today, with both ends
        // inclusive. A period ending today still matches.
        val today = LocalDate.now()
        loadedProgram.periods.firstOrNull {
            today >= LocalDate(it.startDate) &&
                today <= LocalDate(it.endDate)
        }?.let { period ->
            scheduleNextNotification(period)
            // The return inside let exits syncWithLoadApi itself, so the result becomes the
            // language-change outcome. If no period covers today, the result is true.
            return changeLanguageIfNeeded(period.startParameters)
        }
        return true
    }

    private suspend fun getProgramSyncNeed(): ProgramSyncNeed? {
        // Returns null for any failed remote call or a missing current period. It returns
        // NoProgram when the active program is not of the ATP type.
        val programResponse = repository.getActiveProgram() ?: return null
        if (programResponse.programType != ProgramType.ATP) return ProgramSyncNeed.NoProgram
        val programStatusResponse = repository.getProgramStatus() ?: return null
        val currentPeriod = programStatusResponse.currentPeriod ?: return null

        // Check if local active program is different than in backend
        val firstPeriodUuidFromLoadApi = currentPeriod.links.firstPeriodUuid
        // The program counts as changed when the backend's first period uuid is not in the local
        // DB. A null uuid skips this check.
        if (firstPeriodUuidFromLoadApi != null &&
            !dao.programContainsPeriodUuid(firstPeriodUuidFromLoadApi)
        ) {
            return ProgramSyncNeed.SyncProgramChanged
        }

        val programContainsIncompletePeriod = dao.programContainsIncompletePeriods()
        val programContainsIncompletePeriodHistory =
            isProgramHistoryIncomplete(currentPeriod.uuid, null)

        if (programContainsIncompletePeriod || programContainsIncompletePeriodHistory) {
            return ProgramSyncNeed.SyncPeriods(
                programContainsIncompletePeriods = programContainsIncompletePeriod,
                programHistoryIsIncomplete = programContainsIncompletePeriodHistory,
            )
        }
        return ProgramSyncNeed.LoadProgram
    }

    /**
     * Checks that local periods form an unbroken chain, where each period's
     * previousPeriodIdentifier equals the identifier of the entry after it in the checked slice. A
     * non-null link with no next entry, or a mismatched one, means incomplete. A null link imposes
     * no requirement. Example: with limit 5, the period found at index 2 and 10 periods stored,
     * the checked slice is indices 2 to 6.
     */
    suspend fun isProgramHistoryIncomplete(
        periodIdentifier: String?,
        limitPeriodsToCheck: Int?,
    ): Boolean {
        val localPeriodsList = dao.getActiveAtpProgramPeriods()
        val currentPeriodIndex = localPeriodsList.indexOfFirst { it.periodIdentifier == periodIdentifier }
        // If the given period is not stored locally, the history is treated as incomplete.
        if (currentPeriodIndex == -1) return true

        val periodsToCheck = if (limitPeriodsToCheck != null) {
            localPeriodsList.subList(currentPeriodIndex, minOf(localPeriodsList.size, limitPeriodsToCheck + currentPeriodIndex))
        } else {
            // Without a limit the whole list is checked, not only the part from the found period
            // onwards.
            localPeriodsList
        }

        periodsToCheck.forEachIndexed { index, localPeriodListObject ->
            localPeriodListObject.previousPeriodIdentifier?.let {
                val previousPeriod = periodsToCheck.getOrNull(index + 1)
                if (it != previousPeriod?.periodIdentifier) {
                    return true
                }
            }
        }
        return false
    }

    private suspend fun syncPeriods(
        programContainsIncompletePeriods: Boolean,
        programHistoryIsIncomplete: Boolean,
    ): Boolean {
        // The first page starts from the newest period (null start). Each later page starts from
        // the previous-period uuid returned by the page before it.
        var previousPeriodId = fetchPeriodsFromRemote(startFromPeriodUuid = null)
        while (true) {
            when (previousPeriodId) {
                // Periods loading was successful.
                null -> return true

                // Failed to fetch periods information.
                "ERROR_PERIOD_LIST" -> return false

                else -> {
                    // If the caller did not flag incomplete periods, this is true without querying
                    // the DAO.
                    val allFetchedPeriodInfoIsInDb =
                        !programContainsIncompletePeriods || !dao.programContainsIncompletePeriods()

                    // Stops early once every flagged condition is satisfied locally. Example:
                    // flags (false, true) stop as soon as the chain from previousPeriodId has no
                    // gap.
                    if (allFetchedPeriodInfoIsInDb &&
                        (!programHistoryIsIncomplete || !isProgramHistoryIncomplete(previousPeriodId, null))
                    ) {
                        return true
                    }

                    previousPeriodId =
                        fetchPeriodsFromRemote(startFromPeriodUuid = previousPeriodId)
                }
            }
        }
    }

    suspend fun syncAndAddPeriodsToDb(startFromPeriodUuid: String?): String? =
        withContext(Dispatchers.IO) {
            // When the five periods from the start uuid are already chained locally, it returns
            // null without a remote call. Otherwise it fetches one page and returns
            // fetchPeriodsFromRemote's result.
            if (startFromPeriodUuid != null && !isProgramHistoryIncomplete(startFromPeriodUuid, 5)) {
                // Five previous periods are already found from local DB
                return@withContext null
            }
            fetchPeriodsFromRemote(startFromPeriodUuid = startFromPeriodUuid)
        }

    private suspend fun scheduleNextNotification(period: Period) {
        // Award notifications are timed at 08:00 local time.
        val notificationTimeAwardOnTime = LocalTime(8, 0)
        // Finds the first week whose start at 08:00 is still in the future, that is, the next week
        // to begin.
        val currentWeek = period.weeks.firstOrNull {
            LocalDate(it.startDate)
                .toDateTime(notificationTimeAwardOnTime).isAfter(DateTime.now())
        }
        if (currentWeek == null) {
            // All weeks of this period have already started.
            val node = NotificationData(
                NotificationType.ATP_PERIOD_AWARD,
                LocalDate(period.endDate).plusDays(1).toDateTime(
                    notificationTimeAwardOnTime,
                ),
                period.startDate,
                LocalDate(period.endDate).plusDays(4),
            )
            notificationScheduler.setScheduledNotification(node)
        } else {
            // Period has still weeks left

            // Schedule a week notification unless the week starts on the program start date
            val activeProgramStartDate = dao.getActiveProgramStartDate()
            // The comparison is on the string forms of the two dates.
            if (currentWeek.startDate != activeProgramStartDate.toString()) {
                // The week award is set for 08:00 on that week's start day, with an empty string
                // and the date one week after the start.
                val node = NotificationData(
                    NotificationType.ATP_WEEK_AWARD,
                    LocalDate(currentWeek.startDate).toDateTime(
                        notificationTimeAwardOnTime,
                    ),
                    "",
                    LocalDate(
                        currentWeek.startDate,
                    ).plusWeeks(1),
                )
                notificationScheduler.setScheduledNotification(node)
            }
        }
    }

    /**
     * This function changes the program's language in the backend if the phone's current language
     * has changed and returns:
     * True if the language didn't need to change or was successfully changed
     * False if there has been an error while trying to change the language.
     */
    private suspend fun changeLanguageIfNeeded(
        activeProgramStartRequestParameters: StartRequestParameters,
    ): Boolean {
        // When the stored language code equals the phone's, the backend is left as it is.
        if (activeProgramStartRequestParameters.languageCode == phoneLocaleProvider.getLanguageCode()) {
            return true
        }
        // If the locale language has changed, translate the program to the new language.
        Logger.debug("AtpSync", "Language has changed! Changing current language to the program.")
        // Requests a new suggestion with the same training preferences, then confirms it. The
        // result is true only when both the suggestion and the confirmation return non-null.
        return repository.getActivePeriodSuggestion(
            preferredTrainingDays = activeProgramStartRequestParameters.preferredTrainingDays,
            preferredRestDays = activeProgramStartRequestParameters.preferredRestDays,
            includeSupportiveTargets = activeProgramStartRequestParameters.includeSupportiveTargets,
        )?.let { repository.confirmActivePeriodEdit(it) } != null
    }

    /**
     * This function fetches periods from remote and stores them to database, returns :
     *  null if all periods from remote have been fetched to db
     *  "ERROR_PERIOD_LIST" if period fetching returned error
     *  else returns uuid of next period
     */
    suspend fun fetchPeriodsFromRemote(startFromPeriodUuid: String?): String? {
        // The repository call and the DAO writes run on the IO dispatcher. Periods are stored in
        // the order received.
        return withContext(Dispatchers.IO) {
            repository.getPeriodList(startFromPeriodUuid = startFromPeriodUuid)?.let { periodList ->
                for (period in periodList) {
                    this@AtpSync.dao.setPeriod(period)
                }
                periodList.lastOrNull()?.links?.previousPeriodUuid
            } ?: "ERROR_PERIOD_LIST"
        }
    }

    /**
     * Sync remaining archived program summary data to local db
     * by performing reverse iteration.
     */
    suspend fun syncRestOfArchivedPrograms() {
        // The first pass has no previous page, so it starts from getFromUuid(). If that is null,
        // summaryList stays null and the loop ends at once.
        withContext(Dispatchers.IO) {
            var summaryList: List<SummaryData>? = null
            while (true) {
                // The first page starts from the locally detected gap; later pages continue from
                // the last period uuid of the program preceding the previous page's last summary.
                val startUuid = summaryList?.lastOrNull()?.lastPeriodOfPreviousProgramUuid ?: getFromUuid()
                startUuid?.let {
                    summaryList = this@AtpSync.repository.getProgramSummaryList(
                        startFromLastPeriodUuid = it,
                    )
                    summaryList?.let { dao.setProgramSummaryData(it) }
                }
                // Ends when a page is missing, empty, or its last summary has no preceding
                // program, meaning the oldest program has been reached.
                if (summaryList?.lastOrNull()?.lastPeriodOfPreviousProgramUuid == null) break
            }
        }
    }

    /**
     * Get uuid from local db for calling getProgramSummaryList Api.
     * This is the uuid of the first archived program whose previous program is missing locally.
     */
    private suspend fun getFromUuid(): String? {
        // Walks the archived list expecting each entry's previousProgramUuid to match the next
        // entry's uuid. Example: for entries A(prev B) and B(prev C), A matches, but B has no next
        // entry, so B's uuid is returned. Entries with no previous program are skipped.
        val summaryList = dao.getArchivedProgramsSyncStatusData()
        summaryList.forEachIndexed { index, summaryData ->
            summaryData.previousProgramUuid?.let {
                when {
                    index + 1 !in summaryList.indices -> {
                        return summaryData.uuid
                    }
                    it != summaryList[index + 1].uuid -> {
                        return summaryData.uuid
                    }
                }
            }
        }
        return null
    }
}
