/*
 * Backs a sleep editing screen: it loads the night's detailed sleep and the previous night's end
 * time, loads training sessions inside the edit window, checks proposed asleep and awake times,
 * and saves them. The suspend loaders getDetailedSleepData and getTrainingSessionStartEndDateTimes
 * fill state that isValidSleep and overlapsTrainingSession read, so they should run before any
 * check. Until they run, the previous-night check is skipped and no session counts as overlapping.
 * Saving posts Loading and then a result to eventsLiveData, and on success it also starts a sleep
 * sync and queues a background alertness sync.
 */
package fi.velvotro.polarflow.activity.main.sleep.sleepedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.data.sleep.getSleepEndDateTime
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramCalculateData
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.sleep.isEdited
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.sync.LegacySyncManager
import fi.velvotro.polarflow.sync.syncsequence.SleepEditSyncSequence
import sync.SyncRequestFactory
import network.NetworkConnectionStatusProvider
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import sleeptime.SleepTimeWindow

abstract class BaseSleepEditViewModel(
    private val hypnogramRepository: HypnogramRepository,
    private val trainingSessionRepository: TrainingSessionRepository,
    private val sleepDate: LocalDate,
    private val connectionStatusProvider: NetworkConnectionStatusProvider,
    private val currentDeviceProvider: CurrentDeviceProvider
) : ViewModel() {

    /**
     * Captured once at construction, so "the past" in isValidSleep means before this view model
     * was created, not before the moment the check runs.
     */
    protected val now: DateTime = DateTime.now()
    val dayStart = SleepTimeWindow.dayStart(sleepDate)
    val windowStart = SleepTimeWindow.windowStart(sleepDate)
    val windowEnd = SleepTimeWindow.windowEnd(sleepDate)

    /**
     * Pairs of session start and end times, filled by getTrainingSessionStartEndDateTimes; while
     * it is empty, overlapsTrainingSession returns false.
     */
    private var trainingSessions = listOf<Pair<DateTime, DateTime>>()
    private val mutableSleepEndLiveData = MutableLiveData<DateTime?>()
    val sleepEndLiveData: LiveData<DateTime?> = mutableSleepEndLiveData

    private val mutableDetailedSleepLiveData = MutableLiveData<DetailedSleepData?>()
    val detailedSleepLiveData: LiveData<DetailedSleepData?> = mutableDetailedSleepLiveData

    private val mutableEditedLiveData = MutableLiveData<Boolean?>()
    val editedLiveData: LiveData<Boolean?> = mutableEditedLiveData

    /**
     * This and mutableAsleepTime are public and mutable so the screen can write the chosen times;
     * saveDetailedSleepData reads both back and sends them as strings.
     */
    val mutableAwakeTime = MutableLiveData<DateTime?>()
    val awakeLiveData: LiveData<DateTime?> = mutableAwakeTime

    val mutableAsleepTime = MutableLiveData<DateTime?>()
    val asleepLiveData: LiveData<DateTime?> = mutableAsleepTime

    protected val events = MutableLiveData<SleepEditState>()
    val eventsLiveData: LiveData<SleepEditState> = events

    suspend fun getTrainingSessionStartEndDateTimes() {
        val detailedTrainingSessions =
            trainingSessionRepository.getTrainingSessionsInProgress(windowStart.millis, windowEnd.millis)
                .map {
                    // Reads the session's instant as a UTC wall-clock time and then places those
                    // same fields in the default zone, so a session at 08:00 UTC becomes 08:00
                    // local time.
                    val dateTimeInUTC =
                        LocalDateTime(it.dateTime.millis, DateTimeZone.UTC)
                            .toDateTime()
                    val endDateTimeInUTC =
                        LocalDateTime(it.endDateTime.millis, DateTimeZone.UTC)
                            .toDateTime()
                    dateTimeInUTC to endDateTimeInUTC
                }
        trainingSessions = detailedTrainingSessions
    }

    protected fun isConnected(): Boolean {
        return connectionStatusProvider.isConnected()
    }

    fun overlapsTrainingSession(asleepDateTime: DateTime, awakeDateTime: DateTime): Boolean {
        // The first two clauses use strict comparisons, so a session only touching the asleep or
        // awake time is not an overlap; the third catches a session covering the whole sleep,
        // endpoints included.
        return trainingSessions.any { (start, end) ->
            (start.isAfter(asleepDateTime) && start.isBefore(awakeDateTime)) ||
                (end.isAfter(asleepDateTime) && end.isBefore(awakeDateTime)) ||
                (!start.isAfter(asleepDateTime) && !end.isBefore(awakeDateTime))
        }
    }

    // Sleep must last at least four hours but less than a day, start after the previous
    // night's sleep ended, stay inside the allowed window and lie in the past.
    fun isValidSleep(asleepDateTime: DateTime, awakeDateTime: DateTime): Boolean {
        // Integer division truncates, so asleep at 23:00 and awake at 02:59 gives 3 hours and
        // fails the four-hour minimum, while 23:00 to 06:30 gives 7 and passes.
        val sleepDurationHours = (awakeDateTime.millis - asleepDateTime.millis) / 3_600_000
        return sleepDurationHours >= MIN_SLEEP_DURATION_TO_EDIT_HOURS &&
            MS_IN_24H > awakeDateTime.millis - asleepDateTime.millis &&
            (mutableSleepEndLiveData.value == null || asleepDateTime.isAfter(mutableSleepEndLiveData.value)) &&
            asleepDateTime.isAfter(windowStart) &&
            awakeDateTime.isBefore(windowEnd) &&
            awakeDateTime.isAfter(dayStart) &&
            asleepDateTime.isBefore(now) &&
            awakeDateTime.isBefore(now)
    }

    fun requestSleepSync() {
        // First runs the sleep sync for the edited date, then queues a separate work request for
        // ALERTNESS covering only today, replacing any already queued one and delayed by
        // DELAY_WORKER_SECONDS.
        LegacySyncManager.launchSyncSingle(SleepEditSyncSequence(sleepDate, currentDeviceProvider), false, true)
        val today = org.joda.time.LocalDate.now()
        val workRequest =
            SyncRequestFactory.createSyncWorkRequest(
                listOf(
                    PolarFeatureType.ALERTNESS
                ),
                today,
                today,
                replaceExisting = true,
                delay = DELAY_WORKER_SECONDS
            )
        WorkManager.getInstance(BaseApplication.context).enqueue(workRequest)
    }

    fun saveDetailedSleepData() {
        viewModelScope.launch {
            // Loading is posted before the repository call, so the screen can show progress while
            // the suspend call runs.
            events.value = SleepEditState.Loading
            val requestData = HypnogramCalculateData(sleepDate.toString(), mutableAsleepTime.value.toString(), mutableAwakeTime.value.toString(), true)
            val result = hypnogramRepository.confirmChangedHypnogram(requestData)
            if (result) {
                requestSleepSync()
                events.value = SleepEditState.RecalculatedDataLoaded(result)
            } else {
                // A failed save is reported in one of two ways: online it posts
                // RecalculatedDataLoaded(false), offline it posts Empty.
                if (isConnected()) {
                    events.value = SleepEditState.RecalculatedDataLoaded(result)
                } else {
                    events.value = SleepEditState.Empty
                }
            }
        }
    }

    suspend fun getDetailedSleepData() {
        // Both nights come from one range call; the night before supplies only its end time, which
        // isValidSleep uses as the earliest allowed asleep time.
        val data =
            hypnogramRepository.getDetailedSleepDataInRange(sleepDate.minusDays(1), sleepDate)
        val detailedSleepDataNightBefore = data.firstOrNull { it.date == sleepDate.minusDays(1) }
        mutableSleepEndLiveData.value = detailedSleepDataNightBefore?.let {
            it.getSleepEndDateTime()
        }

        val detailedSleepData = data.firstOrNull { it.date == sleepDate }
        // When this night has no record, the detailed and edited LiveData keep whatever values
        // they held before.
        if (detailedSleepData != null) {
            mutableDetailedSleepLiveData.value = detailedSleepData
            mutableEditedLiveData.value = detailedSleepData.isEdited()
        }
    }
}

private const val MS_IN_24H = 86_400_000L
private const val DELAY_WORKER_SECONDS = 15000L
private const val MIN_SLEEP_DURATION_TO_EDIT_HOURS = 4L
