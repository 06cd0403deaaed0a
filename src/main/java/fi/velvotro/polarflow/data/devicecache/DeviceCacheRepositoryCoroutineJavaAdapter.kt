/*
 * Lets Java callers get a cid by blocking the calling thread with runBlocking until the suspend
 * repository call returns.
 */
package fi.velvotro.polarflow.data.devicecache

import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.runBlocking

class DeviceCacheRepositoryCoroutineJavaAdapter(private val repository: DeviceCacheRepository) {
    fun getCid(deviceUuid: DeviceUuid): String = runBlocking { repository.getCid(deviceUuid) }
}
