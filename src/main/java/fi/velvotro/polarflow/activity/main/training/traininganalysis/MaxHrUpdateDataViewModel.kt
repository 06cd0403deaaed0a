/*
 * Stores a user-chosen maximum heart rate by reading the local physical information, replacing its
 * maximum heart rate and writing the same object back.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import androidx.lifecycle.ViewModel
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.userphysicalinformation.HeartRate

class MaxHrUpdateDataViewModel(private val physInfoRepository: UserPhysicalInformationRepository) : ViewModel() {

    suspend fun updateMaxHr(newMaxHr: Int) {
        // The write reuses the object read here, so every other stored field keeps its current
        // value.
        val newPhysicalInfo = physInfoRepository.getLocalPhysicalInformation()
        newPhysicalInfo.maximumHeartRate = HeartRate(newMaxHr, true)
        physInfoRepository.updateLocalPhysicalInformation(newPhysicalInfo)
    }
}
