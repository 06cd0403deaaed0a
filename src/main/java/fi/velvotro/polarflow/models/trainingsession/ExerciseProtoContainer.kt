/*
 * Gathers the protobuf messages that together describe one exercise into a single immutable value,
 * so they can be handed around as one object. Only the exercise base message is non-null; every
 * other message is nullable.
 */
package fi.velvotro.polarflow.models.trainingsession

import fi.velvotro.remote.representation.protobuf.ExerciseLap.PbAutoLaps
import fi.velvotro.remote.representation.protobuf.ExerciseLap.PbLaps
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats.PbPhaseRepetitions
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples.PbExerciseRRIntervals
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples.PbExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples.PbExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics.PbExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo.PbExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.SwimmingSamples.PbSwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase
import fi.velvotro.remote.representation.protobuf.Zones.PbRecordedZones

/**
 * The base, statistics, samples, route and zones arguments have no defaults and must always be
 * passed, even as null; the rest default to null and can be left out. The trans-prefixed fields
 * reuse the route, samples and RR interval message types as a second set.
 */
data class ExerciseProtoContainer(
    val exerciseBaseProto: PbExerciseBase,
    val statisticsProto: PbExerciseStatistics?,
    val exerciseSamplesProto: PbExerciseSamples?,
    val exerciseRouteProto: PbExerciseRouteSamples?,
    val zonesProto: PbRecordedZones?,
    val lapsProto: PbLaps? = null,
    val autoLapsProto: PbAutoLaps? = null,
    val rrSamplesProto: PbExerciseRRIntervals? = null,
    val phaseRepetitionsProto: PbPhaseRepetitions? = null,
    val swimSamplesProto: PbSwimmingSamples? = null,
    val targetInfoProto: PbExerciseTargetInfo? = null,
    val transRouteProto: PbExerciseRouteSamples? = null,
    val transSamplesProto: PbExerciseSamples? = null,
    val transRRSamplesProto: PbExerciseRRIntervals? = null,
)
