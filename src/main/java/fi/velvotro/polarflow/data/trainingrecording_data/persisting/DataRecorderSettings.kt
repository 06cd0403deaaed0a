/*
 * Bundles the persisting interval with a session storage and a training-record persister, exposing
 * both stores through read-only getters that return the instances given to the constructor.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.persisting

import fi.velvotro.polarflow.service.trainingrecording.persisting.TrainingRecordPersister

class DataRecorderSettings(
    val persistingIntervalMillis: Long,
    private val persistentTrainingSessionStorage: PersistentTrainingSessionStorage,
    private val persistentTrainingTargetStorage: TrainingRecordPersister
) {
    val trainingSessionStorage: PersistentTrainingSessionStorage
        get() = persistentTrainingSessionStorage

    val trainingTargetStorage: TrainingRecordPersister
        get() = persistentTrainingTargetStorage
}
