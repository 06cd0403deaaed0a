/*
 * Wraps AtpRepository's suspending lookups so that blocking code can call them: each method runs
 * one repository call in runBlocking and returns that call's result as it is.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.models.atp.TargetCategoryData
import fi.velvotro.polarflow.models.atp.TrainingProgramWeekProgress
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class AtpRepositoryCoroutineJavaAdapter(val repository: AtpRepository) {
    /**
     * A null result from the repository is passed straight through to the caller.
     */
    fun getAtpTargetCategoryData(targetId: Long): TargetCategoryData? = runBlocking { repository.getAtpTargetCategoryData(targetId) }
    fun getTrainingProgramWeekProgress(localDate: LocalDate): TrainingProgramWeekProgress? = runBlocking { repository.getTrainingProgramWeekProgress(localDate) }
    fun isTargetAtpTarget(targetId: Long): Boolean = runBlocking { repository.isTargetAtpTarget(targetId) }
}
