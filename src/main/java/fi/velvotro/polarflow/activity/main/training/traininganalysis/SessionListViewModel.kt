/*
 * Holds a text filter as LiveData for session list screens and exposes a sport translations flow
 * from the repository as LiveData.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import fi.velvotro.polarflow.data.sports_data.SportRepository

class SessionListViewModel(private val sportRepository: SportRepository) : ViewModel() {

    private val filter = MutableLiveData<String>()

    fun getFilter(): LiveData<String> {
        return filter
    }

    fun getTranslations(languageId: Long): LiveData<String?> {
        // The LiveData collects the flow only while observed, in the ViewModel's scope, so
        // collection stops when the ViewModel is cleared.
        return sportRepository.getTranslationFlow(languageId).asLiveData(viewModelScope.coroutineContext)
    }

    fun setFilter(newFilter: String) {
        // Set on the calling (main) thread, so observers see the new filter immediately.
        filter.value = newFilter
    }
}
