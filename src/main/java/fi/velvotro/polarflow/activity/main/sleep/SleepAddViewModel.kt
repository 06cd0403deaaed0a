/*
 * Holds the asleep and wake times for adding a sleep record on a given date, and publishes whether
 * the chosen pair is acceptable. On creation it loads sleep and training session data, then
 * applies default times through the same setters the screen uses. Each setter stores its time in
 * the base class state and recomputes validity against the other stored end.
 */
package fi.velvotro.polarflow.activity.main.sleep

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import network.NetworkConnectionStatusProvider
import fi.velvotro.polarflow.activity.main.sleep.sleepedit.BaseSleepEditViewModel
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class SleepAddViewModel(
    hypnogramRepository: HypnogramRepository,
    trainingSessionRepository: TrainingSessionRepository,
    private val sleepDate: LocalDate,
    connectionStatusProvider: NetworkConnectionStatusProvider,
    currentDeviceProvider: CurrentDeviceProvider
) : BaseSleepEditViewModel(hypnogramRepository, trainingSessionRepository, sleepDate, connectionStatusProvider, currentDeviceProvider) {
    private val validity: MutableLiveData<Boolean> = MutableLiveData()

    val getValidity: LiveData<Boolean> get() = validity

    init {
        // The three steps run in this order in one coroutine, so the defaults and their validity
        // check come after both loads.
        viewModelScope.launch {
            getDetailedSleepData()
            getTrainingSessionStartEndDateTimes()
            setDefaultTimes()
        }
    }

    fun setDefaultTimes() {
        // For sleep date D, asleep defaults to 22:00 on D minus one day and awake to 06:00 on D,
        // an eight-hour span.
        val asleep = sleepDate.minusDays(1).toDateTime(LocalTime(22, 0))
        setAsleepTime(asleep)
        val awake = sleepDate.toDateTime(LocalTime(6, 0))
        setWakeTime(awake)
    }

    fun setAsleepTime(dateTime: DateTime) {
        mutableAsleepTime.value = dateTime
        // Validity is true only when isValidSleep accepts the pair and overlapsTrainingSession
        // reports no overlap; with no wake time stored it is false, and setDefaultTimes then
        // recomputes it by setting the wake time second.
        awakeLiveData.value?.let {
            validity.value = isValidSleep(dateTime, it) && !overlapsTrainingSession(dateTime, it)
        } ?: run {
            validity.value = false
        }
    }

    fun setWakeTime(dateTime: DateTime) {
        mutableAwakeTime.value = dateTime
        asleepLiveData.value?.let {
            validity.value = isValidSleep(it, dateTime) && !overlapsTrainingSession(it, dateTime)
        } ?: run {
            validity.value = false
        }
    }
}
