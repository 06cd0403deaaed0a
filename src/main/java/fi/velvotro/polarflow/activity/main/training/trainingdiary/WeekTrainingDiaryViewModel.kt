/*
 * Holds the training load capability of the user's devices as LiveData for the weekly training
 * diary. Construction starts collecting the device flow in viewModelScope. Each emission reloads
 * the capability on the IO dispatcher and posts it. The two query methods read the latest posted
 * value, so both answer false until the first load finishes.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.models.device.TrainingLoadProCapability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeekTrainingDiaryViewModel(
  private val deviceDao: DeviceDao
) : ViewModel() {

  val trainingLoadProCapabilityData = MutableLiveData<TrainingLoadProCapability>()

  fun isTrainingLoadPro(): Boolean {
    // Only the pro capability matches here; the lite capability gives false.
    return (trainingLoadProCapabilityData.value == TrainingLoadProCapability.TRAINING_LOAD_PRO)
  }

  /** Cardio load comes with both the lite and the pro capability; false until the first value arrives. */
  fun isCardioLoadSupported(): Boolean {
    val capability = trainingLoadProCapabilityData.value
    return capability == TrainingLoadProCapability.CARDIO_LOAD_LITE || capability == TrainingLoadProCapability.TRAINING_LOAD_PRO
  }

  init {
    viewModelScope.launch {
      // Reload the capability whenever the device list changes
      deviceDao.getDevicesFlow().collect { loadTrainingLoadProCapability() }
    }
  }

  private fun loadTrainingLoadProCapability() {
    // postValue is needed because this runs off the main thread. Readers see the new value only
    // after the main thread handles the post.
    viewModelScope.launch(Dispatchers.IO) {
      trainingLoadProCapabilityData.postValue(deviceDao.getTrainingLoadProCapability())
    }
  }
}
