/*
 * Exposes sport translations from the repository as LiveData and holds a text filter that callers
 * set and observe.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.sports_data.SportRepository

class SportTranslationViewModel(private val sportRepository: SportRepository) : ViewModel() {

    private val _filter = MutableLiveData<String>()

    val filter: LiveData<String>
        get() = _filter

    /**
     * Each call builds a new LiveData from the repository flow, bound to viewModelScope's context.
     */
    fun getTranslations(sportId: Long) = sportRepository.getTranslationFlow(sportId).asLiveData(viewModelScope.coroutineContext)

    fun setFilter(filter: String) {
        // postValue allows calls from any thread, but rapid calls may deliver only the last value.
        _filter.postValue(filter)
    }
}
