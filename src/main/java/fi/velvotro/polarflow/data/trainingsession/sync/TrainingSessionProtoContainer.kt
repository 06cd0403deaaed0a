/*
 * Pairs a training session protobuf message with a list of exercise containers, so both can be
 * passed as one value.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.polarflow.models.trainingsession.ExerciseProtoContainer

data class TrainingSessionProtoContainer(
    val trainingSessionProto: TrainingSession.PbTrainingSession,
    val exercises: List<ExerciseProtoContainer>
)
