/*
 * Answers training computer questions for the current user. The wrist-unit flow re-checks the
 * user's stored computers whenever the entity live data changes, and classifies each one through
 * the device catalogue. The Training Load Pro check reads the current training computer off the
 * main thread.
 */
package fi.velvotro.polarflow.data.trainingcomputer

import androidx.lifecycle.asFlow
import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * Training computer database access.
 */
class TrainingComputerSugarDao(private val deviceCatalogue: DeviceCatalogue) : TrainingComputerDao {
  /**
   * With no current user this is an empty list, so the wrist-unit check gives false.
   */
  val trainingComputers: List<TrainingComputer>
    get() {
      val user: User? = EntityManager.getCurrentUser()
      return if (user != null) {
        user.trainingComputerList.trainingComputers
      } else {
        emptyList()
      }
    }

  override val hasUserWristUnit: Flow<Boolean>
    get() {
      // Each live data emission only triggers a fresh read of the user's list, and flowOn runs
      // these reads on Dispatchers.Default.
      return EntityManager.getTrainingComputerEntityLiveData().asFlow()
          .map { hasUserWristUnit(trainingComputers) }
          // Emit the current state right away, before any entity change arrives
          .onStart { emit(hasUserWristUnit(trainingComputers)) }
          .flowOn(Dispatchers.Default)
    }

  fun hasUserWristUnit(trainingComputerList: List<TrainingComputer>): Boolean {
    for (trainingComputer in trainingComputerList) {
      val deviceFamily = deviceCatalogue.getDeviceFamily(trainingComputer.deviceType)
      // The first device whose family is not marked non-wrist returns true, so [non-wrist strap,
      // watch] stops at the watch.
      if (!deviceFamily.isNonWristDevice()) {
        return true
      }
    }
    return false
  }

  /**
   * The result comes from the current training computer, read on Dispatchers.Default.
   */
  override suspend fun isTrainingLoadProDataSupported(deviceType: String): Boolean {
    return withContext(Dispatchers.Default) {
      val trainingComputer = EntityManager.getCurrentTrainingComputer()
      trainingComputer.isTrainingLoadProDataSupported
    }
  }
}
