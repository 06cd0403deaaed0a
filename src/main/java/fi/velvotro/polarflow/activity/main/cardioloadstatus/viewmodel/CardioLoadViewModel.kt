/*
 * Turns cardio-load repository data for a date range into a list of daily statuses, paired with a
 * flag saying whether any valid training session in the range carries cardio load. loadData
 * collects the repository flow on the main dispatcher. On each emission it rebuilds the list and
 * runs the suspend check hasCardioLoad. Only after that check returns does it publish the pair to
 * cardioLoadLiveData.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.viewmodel

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

class CardioLoadViewModel(
    repository: CardioLoadRepository,
    trainingSessionRepository: TrainingSessionRepository
) : BaseCardioLoadViewModel(repository, trainingSessionRepository) {

    private var mutableCardioLoadLiveData = MutableLiveData<Pair<List<DailyCardioLoadStatus>, Boolean>>()
    val cardioLoadLiveData: LiveData<Pair<List<DailyCardioLoadStatus>, Boolean>> get() = mutableCardioLoadLiveData

    fun loadData(from: LocalDate, to: LocalDate) {
        viewModelScope.launch(Dispatchers.Main) {
            // Collection runs while the flow emits or until viewModelScope is cancelled; calling
            // loadData again starts another collector writing to the same LiveData.
            cardioLoadRepository.getData(from, to).collect {
                val cardioLoadList: MutableList<DailyCardioLoadStatus> = mutableListOf()
                for (myDayData in it) {
                    cardioLoadList.add(myDayData.data as DailyCardioLoadStatus)
                }
                // The session check starts one day after from, so for a range from day D to day E
                // it is given D+1 and E as bounds.
                mutableCardioLoadLiveData.value = Pair(cardioLoadList, hasCardioLoad(from.plusDays(1), to))
            }
        }
    }

    /**
     * Converts both dates to midnight UTC and returns true at the first snapshot whose cardioLoad
     * exceeds CL_EPSILON; an empty snapshot list gives false.
     */
    suspend fun hasCardioLoad(startTime: LocalDate, endTime: LocalDate): Boolean {
        return trainingSessionRepository.getValidTrainingSessionSnapshots(
                startTime.toDateTimeAtStartOfDay(DateTimeZone.UTC),
                endTime.toDateTimeAtStartOfDay(DateTimeZone.UTC))
                .find {
                    // Strict comparison: a load of exactly 0.5 does not count, while 0.51 does.
                    it.cardioLoad > CL_EPSILON
                } != null
    }

    companion object {
        // Cardio load must exceed this value for a session to count as having cardio load
        private const val CL_EPSILON = 0.5f
    }
}
