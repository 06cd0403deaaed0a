/*
 * Pairs a training session protobuf message with the containers for its exercises.
 */
package fi.velvotro.polarflow.models.trainingsession

import fi.velvotro.remote.representation.protobuf.TrainingSession

data class TrainingSessionProtoContainer(
    val trainingSessionProto: TrainingSession.PbTrainingSession,
    val exercises: List<ExerciseProtoContainer>
)
