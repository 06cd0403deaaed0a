/*
 * Lets blocking callers such as Java code use UserPhysicalInformationRepository. Each method runs
 * the matching repository call inside runBlocking, so the calling thread waits until that
 * coroutine finishes. The call's result, or its exception, then comes back directly to the caller.
 * The adapter holds no state of its own besides the repository.
 */
package fi.velvotro.polarflow.data.userphysicalinformation

import kotlinx.coroutines.runBlocking
import fi.velvotro.polarflow.service.SettingsDataProvider.UserProfile
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformationRemoteReference

/**
 * Java adapter for [UserPhysicalInformationRepository] to use it from Java with existing coroutines
 */
class PhysicalInformationCoroutineJavaAdapter(
    val repository: UserPhysicalInformationRepository
) {
    fun getPhysicalInformationBytes(): ByteArray? = runBlocking { repository.getPhysicalInformationBytes() }

    fun getLocalPhysicalInformation(): PhysicalInformation = runBlocking { repository.getLocalPhysicalInformation() }

    @Throws(InterruptedException::class)
    fun getPhysicalInformationRemoteReference(): PhysicalInformationRemoteReference = runBlocking {
        repository.getPhysicalInformationRemoteReference()
    }

    fun updateLocalPhysicalInformation(physicalInformation: PhysicalInformation): PhysicalInformation = runBlocking {
        repository.updateLocalPhysicalInformation(physicalInformation)
    }

    @Throws(InterruptedException::class)
    fun writeUserPhysicalInformationToDevice(): Boolean = runBlocking { repository.writeUserPhysicalInformationToDevice() }

    @Throws(InterruptedException::class)
    fun initializeUserPhysicalInformation(registrationInfo: UserProfile): Boolean = runBlocking {
        repository.initializeUserPhysicalInformation(registrationInfo)
    }
}
