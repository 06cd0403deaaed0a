package fi.velvotro.polarflow.activity.main.favouriteslibrary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * One favourite training target: selectFavourite loads it by ecosystem id, after which it can be
 * deleted or put into the training calendar. Results arrive as one-shot events.
 */
class FavouriteTargetViewModel(
    private val favouriteRepository: FavouriteRepository,
    private val trainingSessionTargetRepository: TrainingSessionTargetRepository
) : ViewModel() {

    private val favouriteData = MutableLiveData<FavouriteTargetData?>()
    val favourite: LiveData<FavouriteTargetData?> = favouriteData

    /** true once the selected favourite has been deleted. */
    val deleted = SingleLiveEvent<Boolean>()

    /** true when the favourite was added to the calendar, false when that failed. */
    val calendarResult = SingleLiveEvent<Boolean>()

    private var selectedId: Long? = null

    fun selectFavourite(ecosystemId: Long) {
        selectedId = ecosystemId
        viewModelScope.launch {
            // null when no favourite has this id (for example it was deleted meanwhile).
            favouriteData.value = favouriteRepository.getFavouriteTargetData(ecosystemId)
        }
    }

    fun deleteFavourite() {
        val id = selectedId ?: return
        viewModelScope.launch {
            favouriteRepository.deleteFavourite(id)
            deleted.value = true
        }
    }

    fun addToCalendar(time: DateTime) {
        val id = selectedId ?: return
        viewModelScope.launch {
            calendarResult.value = favouriteRepository.createTargetFromFavourite(id, time, trainingSessionTargetRepository)
        }
    }
}
