/*
 * A single suspending action that gives its caller a Boolean result.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording.utils

interface TrainingRecordingSuspendAction {
    suspend fun runSuspend(): Boolean
}
