/*
 * Turns the profile's physical information into LiveData of a load status for the UI. Each value
 * from the use case's flow becomes Success. An upstream failure becomes a single Error, after
 * which the flow completes. Collection runs in the view model's scope on the io dispatcher.
 */
package fi.velvotro.polarflow.activity.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.activity.main.settings.GetProfilePhysicalInformationDataUseCase
import fi.velvotro.polarflow.models.userphysicalinformation.ProfilePhysicalInformationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class PhysicalReminderViewModel(
    private val getProfilePhysicalInformationDataUseCase: GetProfilePhysicalInformationDataUseCase,
    private val dispatcherProvider: DispatcherSet
) : ViewModel() {
    sealed class LoadStatus {
        data class Success(val data: ProfilePhysicalInformationData) : LoadStatus()
        data class Error(val error: Throwable) : LoadStatus()
    }

    /**
     * Being a getter, each read invokes the use case again and builds a separate LiveData.
     */
    val statusLiveData get() = getProfilePhysicalInformationDataUseCase().toPhysicalReminderDataLoadStatus().asLiveData(viewModelScope.coroutineContext + dispatcherProvider.io)

    // Errors are emitted to the outer flow collector as an Error status.
    private fun Flow<ProfilePhysicalInformationData>.toPhysicalReminderDataLoadStatus(): Flow<LoadStatus> = flow {
        emitAll(
            this@toPhysicalReminderDataLoadStatus
                .map<ProfilePhysicalInformationData, LoadStatus>(LoadStatus::Success)
                .catch { this@flow.emit(LoadStatus.Error(it)) }
        )
    }
}
