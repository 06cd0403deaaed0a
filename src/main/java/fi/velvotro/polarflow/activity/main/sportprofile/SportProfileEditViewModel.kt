/*
 * Exposes the locally stored physical information as LiveData, collecting the repository flow on
 * the io dispatcher.
 */
package fi.velvotro.polarflow.activity.main.sportprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository

class SportProfileEditViewModel(
    private val physInfoRepository: UserPhysicalInformationRepository,
    private val dispatchers: DispatcherSet
) : ViewModel() {

    /**
     * Each call builds a new LiveData. emitSource forwards every value from the flow-backed
     * LiveData, whose collection runs in viewModelScope's context plus dispatchers.io and so ends
     * when the ViewModel is cleared.
     */
    fun loadPhysicalInformation() = liveData {
        physInfoRepository.getLocalPhysicalInformationFlow().asLiveData(
            viewModelScope.coroutineContext + dispatchers.io
        ).also { emitSource(it) }
    }
}
