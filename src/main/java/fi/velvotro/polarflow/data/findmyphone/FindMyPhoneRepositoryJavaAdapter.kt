/*
 * Wraps FindMyPhoneRepository for Java callers. Flows are turned into LiveData with asLiveData,
 * and the suspending setter is called from a plain function.
 */
package fi.velvotro.polarflow.data.findmyphone

import androidx.lifecycle.asLiveData
import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.runBlocking

class FindMyPhoneRepositoryJavaAdapter(
    private val repository: FindMyPhoneRepository
) {

    fun getDeviceSupportsFindMyPhone(deviceUuid: DeviceUuid) =
        repository.getDeviceSupportsFindMyPhone(deviceUuid).asLiveData()

    val findMyPhoneEnabled
        get() = repository.findMyPhoneEnabled.asLiveData()

    fun setFindMyPhoneEnabled(enabled: Boolean) {
        // runBlocking blocks the calling thread until the settings write returns.
        runBlocking { repository.setFindMyPhoneEnabled((enabled)) }
    }
}
