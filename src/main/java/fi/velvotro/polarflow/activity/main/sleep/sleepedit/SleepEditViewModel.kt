package fi.velvotro.polarflow.activity.main.sleep.sleepedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import network.NetworkConnectionStatusProvider
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramCalculateData
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.sleep.getSleepDataType
import fi.velvotro.polarflow.data.sleep.getSleepEndDateTime
import fi.velvotro.polarflow.data.sleep.getSleepStartDateTime
import fi.velvotro.polarflow.data.sleep.sleepwake.FilteredSleepWakeChange
import fi.velvotro.polarflow.data.sleep.sleepwake.FilteredSleepWakeChanges
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeChanges
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeInfo
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeRepository
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeState
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.IllegalInstantException
import org.joda.time.LocalDate
import timeutil.TimeFormatter

class SleepEditViewModel(
    private val sleepWakeRepository: SleepWakeRepository,
    private val hypnogramRepository: HypnogramRepository,
    private val userData: UserDataRepository,
    trainingSessionRepository: TrainingSessionRepository,
    private val sleepDate: LocalDate,
    connectionStatusProvider: NetworkConnectionStatusProvider,
    currentDeviceProvider: CurrentDeviceProvider
) : BaseSleepEditViewModel(
    hypnogramRepository,
    trainingSessionRepository,
    sleepDate,
    connectionStatusProvider,
    currentDeviceProvider
) {
    private val detailedSleepData: MutableLiveData<DetailedSleepData> = MutableLiveData()
    private val sleepDataTypeData: MutableLiveData<Any> = MutableLiveData()
    private val filteredChangesData: MutableLiveData<FilteredSleepWakeChanges> = MutableLiveData()
    private val sleepWakeInfoData: MutableLiveData<SleepWakeInfo?> = MutableLiveData()
    private val previewValidData: MutableLiveData<Boolean> = MutableLiveData()
    private val infoDialogShownData: MutableLiveData<Boolean?> = MutableLiveData()

    val detailedSleep: LiveData<DetailedSleepData> = detailedSleepData
    val sleepDataType: LiveData<Any> = sleepDataTypeData
    val infoDialogShown: LiveData<Boolean?> = infoDialogShownData
    val filteredChanges: LiveData<FilteredSleepWakeChanges> = filteredChangesData
    val sleepWakeInfo: LiveData<SleepWakeInfo?> = sleepWakeInfoData
    val previewValid: LiveData<Boolean> = previewValidData

    /**
     * Loading runs first so the info-dialog state is published after the initial data events.
     */
    init {
        viewModelScope.launch {
            loadData()
            checkSleepEditInfoDialog()
        }
    }

    fun checkSleepEditInfoDialog() {
        val infoDialogShown = userData.isSleepEditInfoDialogShown

        infoDialogShownData.value = infoDialogShown
        // The flag is persisted on first check, so the dialog is offered only once per user. The
        // current value is still emitted as false this time.
        if (!infoDialogShown) {
            userData.setSleepEditInfoDialogShown(true)
        }
    }

    private fun toFilteredChanges(changes: SleepWakeChanges): FilteredSleepWakeChanges {
        // Changes that fail to convert are dropped, so the filtered list can be shorter than the
        // source list or empty. An empty list makes selection find nothing.
        val fChanges = changes.changes.mapNotNull {
            try {
                FilteredSleepWakeChange(it.getDateTimeObject(), it.getSleepWakeState())
            } catch (err: IllegalInstantException) {
                // changes at a local time that does not exist are skipped
                null
            }
        }
        return FilteredSleepWakeChanges(changes.date, fChanges)
    }

    private suspend fun loadData() {
        events.value = SleepEditState.Loading
        val hasChanges = getSleepWakeChanges()
        getDetailedSleepData()
        getTrainingSessionStartEndDateTimes()

        events.value =
                if (!hasChanges && !isConnected()) {
                    SleepEditState.Empty
                } else {
                    SleepEditState.InitialDataLoaded(hasChanges)
                }
    }

    fun getPreviewDetailedSleepData() {
        viewModelScope.launch {
            // Both times must already be set; otherwise this throws inside the coroutine.
            val startTime = asleepLiveData.value!!
            val endTime = awakeLiveData.value!!

            // A sleep period overlapping a training session is not sent for calculation.
            // previewValid is set to true in that case.
            if (overlapsTrainingSession(startTime, endTime)) {
                previewValidData.value = true
            } else {
                previewValidData.value = false

                events.value = SleepEditState.Loading

                val created =
                        hypnogramRepository.calculateHypnogram(
                                HypnogramCalculateData(
                                        sleepDate.toString(),
                                        asleepLiveData.value.toString(),
                                        awakeLiveData.value.toString(),
                                        save = false
                                )
                        )

                if (created != null) {
                    detailedSleepData.value = created
                    sleepDataTypeData.value = created.getSleepDataType()
                    events.value = SleepEditState.PreviewDataLoaded(true)
                } else {
                    // A failed preview while offline is shown as Empty rather than as a failed
                    // preview.
                    events.value =
                            if (isConnected()) {
                                SleepEditState.PreviewDataLoaded(false)
                            } else {
                                SleepEditState.Empty
                            }
                }
            }
        }
    }

    suspend fun getSleepWakeChanges(): Boolean {
        // A null result means no data for the date. The previous filtered changes are then kept,
        // not cleared.
        val changes = sleepWakeRepository.getSleepWakeChangesForDate(sleepDate)
        if (changes != null) {
            filteredChangesData.value = toFilteredChanges(changes)
            return true
        }
        return false
    }

    fun selectSleepWakeChange(selectedSecond: Int, wakeSelected: Boolean) {
        val sleepWakeChanges = filteredChangesData.value
        // Nothing can be selected until the sleep/wake changes have loaded.
        if (sleepWakeChanges == null) {
            return
        }

        var sleepWakeChange: FilteredSleepWakeChange? = null
        var nextSleepWakeChangeTime: DateTime? = null

        var index = 0
        val selectedDateTime = TimeFormatter.toDateTime(selectedSecond, sleepDate)

        // find the change whose interval contains the selected time; the last one ends at now or at the window end
        for (currentChange in sleepWakeChanges.changes) {
            // Every change except the last is bounded by the next change's time. Both comparisons
            // are strict, so a selected time exactly on a change boundary matches no interval and
            // nothing is selected.
            if (index <= sleepWakeChanges.changes.size - 2) {
                nextSleepWakeChangeTime = sleepWakeChanges.changes[index + 1].dateTime

                if (currentChange.dateTime.isBefore(selectedDateTime) &&
                                nextSleepWakeChangeTime.isAfter(selectedDateTime)
                ) {
                    sleepWakeChange = currentChange
                    break
                }
            } else if (now.isBefore(windowEnd)) {
                nextSleepWakeChangeTime = now
                if (sleepWakeChanges.changes.last().dateTime.isBefore(selectedDateTime) &&
                                nextSleepWakeChangeTime.isAfter(selectedDateTime)
                ) {
                    sleepWakeChange = currentChange
                    break
                }
            } else {
                nextSleepWakeChangeTime = windowEnd

                if (currentChange.dateTime.isBefore(selectedDateTime) &&
                                nextSleepWakeChangeTime.isAfter(selectedDateTime)
                ) {
                    sleepWakeChange = currentChange
                    break
                }
            }
            index++
        }

        // sleepWakeInfo is updated only for an allowed selection; otherwise it keeps its previous
        // value.
        if (sleepWakeChange != null &&
                        nextSleepWakeChangeTime != null &&
                        isSleepChangeAllowed(
                                sleepWakeChange,
                                selectedDateTime,
                                wakeSelected
                        )
        ) {
            sleepWakeInfoData.value =
                    SleepWakeInfo(
                            sleepWakeChange.newState,
                            sleepWakeChange.dateTime,
                            nextSleepWakeChangeTime
                    )
        }
    }

    fun hasSleepTimeChanged(): Boolean {
        val originalSleepTimeChanged: Long
        val originalWakeTimeChanged: Long

        // After an earlier edit the times are compared with the original start and end, not the
        // edited ones, so the 15-minute rule measures the distance from the recorded sleep. All
        // these values must be non-null or this throws.
        if (editedLiveData.value!!) {
            originalSleepTimeChanged = Math.abs(
                            detailedSleepLiveData.value!!.originalStartTimeMs -
                                    asleepLiveData.value!!.millis
                    )
            originalWakeTimeChanged = Math.abs(
                            detailedSleepLiveData.value!!.originalEndTimeMs -
                                    awakeLiveData.value!!.millis
                    )
        } else {
            originalSleepTimeChanged = Math.abs(
                            detailedSleepLiveData.value!!.sleepStartTimeMs -
                                    asleepLiveData.value!!.millis
                    )
            originalWakeTimeChanged = Math.abs(detailedSleepLiveData.value!!.sleepEndTimeMs -
                    awakeLiveData.value!!.millis
            )
        }

        // Edits count as a change only past 15 minutes: 15 * 60 * 1000 = 900000 ms. Moving sleep
        // start by 10 minutes and wake by 20 gives true; moving both by exactly 15 minutes gives
        // false.
        return originalSleepTimeChanged > 15 * 60 * 1000 ||
                originalWakeTimeChanged > 15 * 60 * 1000
    }

    fun revertDetailedSleepData() {
        viewModelScope.launch {
            events.value = SleepEditState.Loading

            val success = hypnogramRepository.revertHypnogram(sleepDate)
            if (success) {
                // After a successful revert the sleep is synced and all data reloaded, so loadData
                // sets the final state instead of RevertedDataLoaded(true).
                requestSleepSync()
                loadData()
            } else {
                events.value =
                        if (isConnected()) {
                            SleepEditState.RevertedDataLoaded(success)
                        } else {
                            SleepEditState.Empty
                        }
            }
        }
    }

    fun updateAsleepTime(dateTime: DateTime): Boolean {
        // When the other end is not set yet, any time is accepted, because validity can only be
        // checked once both ends exist.
        if (awakeLiveData.value != null) {
            return if (isValidSleep(dateTime, awakeLiveData.value!!)) {
                mutableAsleepTime.value = dateTime
                true
            } else false
        }
        mutableAsleepTime.value = dateTime
        return true
    }

    fun updateAwakeTime(dateTime: DateTime): Boolean {
        if (asleepLiveData.value != null) {
            return if (isValidSleep(asleepLiveData.value!!, dateTime)) {
                mutableAwakeTime.value = dateTime
                true
            } else false
        }
        mutableAwakeTime.value = dateTime

        return true
    }

    fun isSleepChangeAllowed(change: FilteredSleepWakeChange, clickedDateTime: DateTime, wakeSelected: Boolean): Boolean {
        val sleepStart = detailedSleepLiveData.value?.getSleepStartDateTime()
        val sleepEnd = detailedSleepLiveData.value?.getSleepEndDateTime()

        // A wake state may be picked only when wakeSelected is set, and sleep or no-data states
        // only when it is not. The clicked time must also lie outside the current sleep period,
        // and no change is allowed until detailed sleep has loaded.
        return (detailedSleepLiveData.value != null &&
                ((wakeSelected && change.newState == SleepWakeState.WAKE) ||
                        (!wakeSelected && (change.newState == SleepWakeState.SLEEP || change.newState == SleepWakeState.NODATA)))
                && (clickedDateTime.isBefore(sleepStart)
                || clickedDateTime.isAfter(sleepEnd)))
    }
}
