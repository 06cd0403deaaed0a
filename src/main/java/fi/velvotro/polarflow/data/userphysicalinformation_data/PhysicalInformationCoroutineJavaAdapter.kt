/*
 * Exposes the repository's suspending read and update calls as plain blocking functions; each
 * wraps its call in runBlocking, so a caller that cannot suspend waits on its own thread until the
 * call returns.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data

import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation

import kotlinx.coroutines.runBlocking

class PhysicalInformationCoroutineJavaAdapter(val repository: UserPhysicalInformationRepository) {

    fun getLocalPhysicalInformation(): PhysicalInformation = runBlocking {
        repository.getLocalPhysicalInformation()
    }

    fun getPhysicalInformationBytes(): ByteArray = runBlocking {
        repository.getPhysicalInformationBytes()
    }

    fun updateLocalPhysicalInformation(physicalInformation: PhysicalInformation): PhysicalInformation = runBlocking {
        repository.updateLocalPhysicalInformation(physicalInformation)
    }
}
