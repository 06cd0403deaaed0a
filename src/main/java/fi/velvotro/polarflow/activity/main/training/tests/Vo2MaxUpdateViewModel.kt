/*
 * Loads the user's stored VO2max for display and saves a training's VO2max as a user-set value.
 * Loading starts on construction and publishes once to vo2Max, which is not re-emitted after an
 * update. An update writes the local physical information, disables the update option for the
 * matching test and then syncs the user.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import fi.velvotro.polarflow.data.user.UserSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.remote.representation.protobuf.PhysData
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

class Vo2MaxUpdateViewModel(
    private val physInfoRepository: UserPhysicalInformationRepository,
    private val userSync: UserSync,
    private val fitnessTestRepository: FitnessTestRepository
) : ViewModel() {

    private val mutableVo2Max = MutableLiveData<Int>()
    val vo2Max: LiveData<Int> = mutableVo2Max

    init {
        loadPhysicalInformation()
    }

    private fun loadPhysicalInformation() {
        viewModelScope.launch {
            val info = physInfoRepository.getLocalPhysicalInformation()
            mutableVo2Max.setValue(info.vo2max.value)
        }
    }

    suspend fun updateVo2MaxValue(testKey: String, trainingVo2Max: Int) {
        val info = physInfoRepository.getLocalPhysicalInformation()
        info.vo2max.value = trainingVo2Max
        info.vo2max.source = PhysData.PbUserVo2Max.Vo2MaxSettingSource.SOURCE_USER

        // The local value is saved before the key is parsed, so it stays written even if parsing
        // throws.
        physInfoRepository.updateLocalPhysicalInformation(info)

        // testKey must be an ISO date-time, or Joda throws IllegalArgumentException. The parsed
        // time is converted to UTC before the test's update option is disabled.
        val dateTime = ISODateTimeFormat.dateTime()
            .parseDateTime(testKey)
            .withZone(DateTimeZone.UTC)
        fitnessTestRepository.setUpdateEnabledState(dateTime, false)
        // Syncs the user only after both local changes are made.
        userSync.syncCurrentUser()
    }
}
