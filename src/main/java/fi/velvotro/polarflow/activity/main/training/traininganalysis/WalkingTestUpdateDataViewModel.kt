/*
 * Lets the user save a VO2max value after a walking test and records walking-test update state in
 * PerformanceTestData. vo2Max mirrors the stored physical information. saveStatus switches to
 * IN_PROGRESS while a save runs on the IO dispatcher and returns to READY afterwards.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.user.UserSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.db.PerformanceTestData
import fi.velvotro.remote.representation.protobuf.PhysData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalkingTestUpdateDataViewModel(
    physInfoRepository: UserPhysicalInformationRepository,
    private val performanceTestData: PerformanceTestData,
    private val userSync: UserSync
) : AbstractPerformanceTestUpdateDataViewModel(physInfoRepository) {

    enum class SaveStatus {
        READY,
        IN_PROGRESS,
    }

    /**
     * Emits whenever the physical information LiveData changes and holds no value before its first
     * emission.
     */
    val vo2Max: LiveData<Int> = getUserPhysicalInformation().map {
        it.vo2max.value
    }

    private val _saveStatus = MutableLiveData<SaveStatus>()
    val saveStatus: LiveData<SaveStatus>
        get() = _saveStatus

    fun updatePhysicalInformation(vo2Max: Int) {
        // Set synchronously with value, so this must be called on the main thread.
        _saveStatus.value = SaveStatus.IN_PROGRESS
        viewModelScope.launch(Dispatchers.IO) {
            val information = physInfoRepository.getLocalPhysicalInformation()
            // Zero or an unchanged value writes nothing and skips the sync, but status still
            // returns to READY. For example, saving 45 when 45 is stored only posts READY.
            if (vo2Max != 0 && vo2Max != information.vo2max.value) {
                information.vo2max.value = vo2Max
                information.vo2max.source = PhysData.PbUserVo2Max.Vo2MaxSettingSource.SOURCE_USER
                physInfoRepository.updateLocalPhysicalInformation(information)
                userSync.syncCurrentUser()
            }

            _saveStatus.postValue(SaveStatus.READY)
        }
    }

    override fun setSessionStartTimeFlag(sessionStartTimeFlag: Boolean) {
        performanceTestData.setWalkingFullyUpdated(sessionStartTimeFlag)
    }

    override fun setSessionStartMillis(sessionStartMillis: Long) {
        performanceTestData.setWalkingUpdateTime(sessionStartMillis)
    }
}
