/*
 * Wraps the repository for callers that cannot use coroutines: the setting flow is exposed as
 * LiveData, and the suspend calls run synchronously under runBlocking.
 */
package fi.velvotro.polarflow.data.inactivityalert

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.runBlocking

class InactivityAlertSettingsRepositoryJavaAdapter(private val repository: InactivityAlertSettingsRepository) {
    fun getInactivityAlertEnabled(uuid: DeviceUuid): LiveData<Boolean> =
        repository.getInactivityAlertEnabled(uuid).asLiveData()

    /**
     * Blocks the calling thread until the write has finished.
     */
    fun setInactivityAlertEnabled(uuid: DeviceUuid, enabled: Boolean) =
        runBlocking { repository.setInactivityAlertEnabled(uuid, enabled) }

    /**
     * Blocks until the device support flow emits its first value.
     */
    fun isSupportedDevice(uuid: DeviceUuid): Boolean = runBlocking { repository.isSupportedDevice(uuid) as Boolean }
}
