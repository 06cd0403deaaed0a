/*
 * Deletes a user's locally stored records that are older than a given number of years, across many
 * repositories and table-backed lists. `execute` checks the input and switches to the IO
 * dispatcher. It then emits `Started` on a shared flow, schedules the periodic WorkManager request
 * and runs `removeLocalData`. Whatever the outcome, it emits `Completed` with the elapsed time.
 * `removeLocalData` builds one cutoff in three forms (a Joda `DateTime`, a quoted string and epoch
 * millis), because different stores accept different forms. Observers use `activeStateFlow`, which
 * always starts with `None`.
 */
package fi.velvotro.polarflow.data.update.workertask

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.User
import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepository
import fi.velvotro.polarflow.data.awards.AwardRepository
import fi.velvotro.polarflow.data.balance.BalanceProgram
import fi.velvotro.polarflow.data.balance.CalendarWeight
import fi.velvotro.polarflow.data.balance.UserPhysicalInformationSnapshot
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository
import fi.velvotro.polarflow.data.nightlyrecharge.sugar.NightlyRecharge
import fi.velvotro.polarflow.data.nightlyrecharge.sugar.NightlyRechargeGraph
import fi.velvotro.polarflow.data.notifications.NotificationsRepository
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository
import fi.velvotro.polarflow.data.perceivedrecoverystatus.PerceivedRecoveryStatus
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestRepository
import fi.velvotro.polarflow.data.seasonplanning.SeasonPlanningItem
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget
import fi.velvotro.polarflow.data.update.task.CleanInternalStorageStartUpTaskFactory
import fi.velvotro.polarflow.models.sync.changelogsync.Alertness
import fi.velvotro.polarflow.models.sync.changelogsync.CircadianBedtime
import fi.velvotro.polarflow.models.sync.changelogsync.Ecg
import fi.velvotro.polarflow.models.sync.changelogsync.Spo2
import fi.velvotro.polarflow.util.SugarCleanup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import kotlin.time.measureTime

/**
 * Holds no state of its own apart from the `state` flow; every store it cleans is passed in
 * through the constructor.
 */
class LocalDataCleanUpTask(
    private val applicationContext: Context,
    private val workManager: WorkManager,
    private val fitnessRepository: FitnessTestRepository,
    private val orthostaticTestRepository: OrthostaticTestRepository,
    private val recordingRepository: RrRecordingTestRepository,
    private val jumpTestRepository: JumpTestRepository,
    private val awardRepository: AwardRepository,
    private val automaticSampleRepository: AutomaticSamplesRepository,
    private val trainingSessionRepository: TrainingSessionRepository,
    private val cardioLoadRepository: CardioLoadRepository,
    private val dailyActivityRepository: DailyActivityRepository,
    private val hypnogramRepository: HypnogramRepository,
    private val notificationsRepository: NotificationsRepository,
    private val changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    private val cleanInternalStorageStartUpTaskFactory: CleanInternalStorageStartUpTaskFactory,
    private val sugarUtil: SugarCleanup
) {

    /**
     * Returns the `Result` of `removeLocalData` on success, or a failure carrying any exception
     * thrown during scheduling or deletion.
     */
    suspend fun execute(input: Input): Result<Unit> {
        // A zero or negative value fails at once, before anything is emitted or scheduled, so
        // observers see neither `Started` nor `Completed`.
        if (input.yearsToKeep <= 0) {
            return Result.failure(IllegalArgumentException("Years to keep must be greater than zero"))
        }
        return withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            try {
                // With no replay and no extra buffer, `emit` waits for current collectors and is
                // dropped when there are none, so a collector that subscribes later never sees
                // `Started`.
                state.emit(Output.Started)
                // Scheduling happens before deleting, so the periodic request is enqueued even if
                // the cleanup then throws.
                LocalDataCleanUpWorkManagerTask.enqueue(
                    workManager,
                    LocalDataCleanUpWorkManagerTask.createPeriodicWorkRequest()
                )
                // The value of this try/catch becomes the value of `withContext`; the `finally`
                // block runs but does not change it.
                removeLocalData(input.user, input.yearsToKeep)
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to clean up data", e)
                Result.failure(e)
            } finally {
                // Runs after both success and failure. For example, a start at 1000 ms and an end
                // at 1350 ms emits `Completed(350)`, a span that includes the scheduling step.
                state.emit(Output.Completed(System.currentTimeMillis() - startTime))
            }
        }
    }

    /**
     * The progress states published through `activeStateFlow`.
     */
    sealed interface Output {
        data object Started : Output {
            override fun toString(): String {
                return "Started"
            }
        }

        data object None : Output {
            override fun toString(): String {
                return "None"
            }
        }
        /**
         * Wall-clock duration of one `execute` call, measured from just before `Started` was
         * emitted.
         */
        data class Completed(val timeInMillis: Long) : Output
    }

    private val state = MutableSharedFlow<Output>()
    /**
     * Each access builds a new flow that gives `None` first to its collector, then the live values
     * from `state`.
     */
    val activeStateFlow: Flow<Output>
        get() = state.onStart { emit(Output.None) }

    /**
     * `yearsToKeep` must be positive for `execute` to do any work.
     */
    data class Input(
        val user: User,
        val yearsToKeep: Int
    )

    companion object {
        private const val TAG = "LocalDataCleanUpTask"
    }

    /**
     * Removes all local data older than yearsToKeep from tables which use date, datetime or utc as index
     * if a new table is added you must add it here to this method.
     */
    private suspend fun removeLocalData(user: User, yearsToKeep: Int): Result<Unit> {
        return withContext(Dispatchers.IO) {
            Logger.debug(TAG, "Start cleaning")
            // The cutoff is today's date in the device's default zone minus `yearsToKeep` years.
            // With a value of 2, it is the local date two years back, taken at midnight UTC.
            val cleanTimeLocalDate = LocalDate.now().minusYears(yearsToKeep)
            val cleanTimeUtc = cleanTimeLocalDate.toDateTimeAtStartOfDay(DateTimeZone.UTC)
            // The quoted form is for calls that build an SQL literal from it; the text is Joda's
            // ISO-8601 rendering of the UTC `DateTime`.
            val cleanTimeUtcWithSingleQuotes = "'$cleanTimeUtc'"
            // Millisecond form of the same instant, used below for the physical information
            // snapshots and calendar weights.
            val cleanTimeUtcMillis = cleanTimeUtc.millis
            val startTimeOfTaskReal = System.currentTimeMillis()
            Logger.debug(TAG, "Clean data older than $cleanTimeLocalDate")
            val broadcastManager = LocalBroadcastManager.getInstance(applicationContext)
            // Sent before any deletion begins; this method sends no matching broadcast when it
            // finishes.
            broadcastManager.sendBroadcast(Intent("fi.velvotro.polarflow.data.ACTION_LOCAL_DATA_CLEANING_STARTED"))
            // Automatic samples take the local date, not the UTC `DateTime` that most later calls
            // use.
            automaticSampleRepository.deleteAutomaticSamplesBeforeDate(cleanTimeLocalDate)
            trainingSessionRepository.cleanTrainingSessionProtoData(cleanTimeUtc)
            // Timed on its own so its share of the total shows in the debug log.
            val trainingSessionTargetDuration = measureTime {
                val targetList = user.trainingSessionTargetList
                // A missing list or list id skips this step with a warning instead of throwing;
                // the later list lookups have no such check.
                if (targetList != null && targetList.id != null) {
                    sugarUtil.deleteOldEntities(
                        TrainingSessionTarget::class.java,
                        "TRAINING_SESSION_TARGET_LIST",
                        targetList.id.toString(),
                        cleanTimeUtcWithSingleQuotes
                    )
                } else {
                    Logger.warn(TAG, "Failed to delete training session targets because the target list or the list id was null.")
                }
            }

            // The four changelog-synced data types are cleared separately, each with the same UTC
            // cutoff.
            changelogSynchronizerDatabaseAccessor.clearAllDataBefore(cleanTimeUtc, Alertness)
            changelogSynchronizerDatabaseAccessor.clearAllDataBefore(cleanTimeUtc, CircadianBedtime)
            changelogSynchronizerDatabaseAccessor.clearAllDataBefore(cleanTimeUtc, Ecg)
            changelogSynchronizerDatabaseAccessor.clearAllDataBefore(cleanTimeUtc, Spo2)
            fitnessRepository.deleteFitnessTestsBefore(cleanTimeUtc)
            orthostaticTestRepository.deleteOrthostaticTestsBefore(cleanTimeUtc)
            jumpTestRepository.deleteJumpTestsBefore(cleanTimeUtc)
            // The RR recording, award and list-based deletions take the quoted string rather than
            // a `DateTime`.
            recordingRepository.deleteRrRecordingTestsBefore(cleanTimeUtcWithSingleQuotes)
            // Each `deleteOldEntities` call gets the entity class, the column that links rows to
            // the user's list, that list's id as text, and the cutoff value.
            sugarUtil.deleteOldEntities(
                NightlyRecharge::class.java,
                "NIGHTLY_RECHARGE_LIST",
                user.nightlyRechargeList.id.toString(),
                cleanTimeUtcWithSingleQuotes
            )
            sugarUtil.deleteOldEntities(
                NightlyRechargeGraph::class.java,
                "NIGHTLY_RECHARGE_GRAPH_LIST",
                user.nightlyRechargeGraphList.id.toString(),
                cleanTimeUtcWithSingleQuotes
            )

            sugarUtil.deleteOldEntities(
                BalanceProgram::class.java,
                "BALANCE_PROGRAM_LIST",
                user.balanceProgramList.id.toString(),
                cleanTimeUtcWithSingleQuotes
            )

            sugarUtil.deleteOldEntities(
                PerceivedRecoveryStatus::class.java,
                "PERCEIVED_RECOVERY_STATUS_LIST",
                user.perceivedRecoveryStatusList.id.toString(),
                cleanTimeUtcWithSingleQuotes
            )

            sugarUtil.deleteOldEntities(
                SeasonPlanningItem::class.java,
                "SEASON_PLANNING_LIST",
                user.seasonPlanningList.id.toString(),
                cleanTimeUtcWithSingleQuotes
            )
            cardioLoadRepository.deleteCardioLoadsBefore(cleanTimeUtc)
            dailyActivityRepository.deleteAllDailyActivityDataBefore(cleanTimeUtc)
            hypnogramRepository.deleteAllSleepDataBefore(cleanTimeUtc)
            notificationsRepository.deleteNotificationsBefore(cleanTimeUtc)
            awardRepository.deleteEventAwardsBefore(cleanTimeUtcWithSingleQuotes)
            awardRepository.deleteWeeklyAwardsBefore(cleanTimeUtcWithSingleQuotes)
            // These two lists take the cutoff as epoch millis text instead of a quoted date. They
            // are timed separately for the log.
            val physicalInformationDuration = measureTime {
                sugarUtil.deleteOldEntities(
                    UserPhysicalInformationSnapshot::class.java,
                    "PHYSDATA_SNAPSHOT_LIST",
                    user.physdataSnapshotList.id.toString(),
                    cleanTimeUtcMillis.toString()
                )
            }
            val calendarWeightDuration = measureTime {
                sugarUtil.deleteOldEntities(
                    CalendarWeight::class.java,
                    "CALENDAR_WEIGHT_LIST",
                    user.calendarWeightList.id.toString(),
                    cleanTimeUtcMillis.toString()
                )
            }
            // A new internal-storage task is made for each run. `run` is timed here, and `postRun`
            // is called only after all the timings have been logged.
            val cleanInternalStorageStartUpTask = cleanInternalStorageStartUpTaskFactory.create()
            val postCleanTasksDuration = measureTime {
                cleanInternalStorageStartUpTask.run()
            }
            // Measured from `startTimeOfTaskReal`, so it excludes scheduling but covers every
            // deletion and the post-clean run.
            val totalTimeSpentOnTask = System.currentTimeMillis() - startTimeOfTaskReal
            Logger.debug(TAG, "TrainingSessionTarget took ${trainingSessionTargetDuration.inWholeMilliseconds}ms")
            Logger.debug(TAG, "CalendarWeight took ${calendarWeightDuration.inWholeMilliseconds}ms")
            Logger.debug(TAG, "UserPhysicalInformationSnapshot took ${physicalInformationDuration.inWholeMilliseconds}ms")
            Logger.debug(TAG, "Post clean up tasks took ${postCleanTasksDuration.inWholeMilliseconds}ms")
            Logger.debug(TAG, "Total time spent $totalTimeSpentOnTask ms")
            cleanInternalStorageStartUpTask.postRun()
            // Reached only when no step threw; any exception goes up to `execute`, which turns it
            // into a failure.
            Result.success(Unit)
        }
    }
}
