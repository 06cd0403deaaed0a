/*
 * Groups the protobuf messages that describe one exercise into a single immutable value. Only the
 * base exercise message is required. Statistics, samples, route and zones may be null but must be
 * passed explicitly, while laps, auto laps, RR intervals, phase repetitions, swimming samples,
 * target info and the three trans fields default to null. Being a data class, it compares by field
 * values and supports copy with changed fields.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import fi.velvotro.remote.representation.protobuf.ExerciseLap
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.SwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.Zones

/**
 * A null field means that message is absent, so readers must check before use; the trans fields
 * reuse the route, sample and RR message types of the main fields.
 */
data class ExerciseProtoContainer(
    val exerciseBaseProto: Training.PbExerciseBase,
    val statisticsProto: ExerciseStatistics.PbExerciseStatistics?,
    val exerciseSamplesProto: ExerciseSamples.PbExerciseSamples?,
    val exerciseRouteProto: ExerciseRouteSamples.PbExerciseRouteSamples?,
    val zonesProto: Zones.PbRecordedZones?,
    val lapsProto: ExerciseLap.PbLaps? = null,
    val autoLapsProto: ExerciseLap.PbAutoLaps? = null,
    val rrSamplesProto: ExerciseRRSamples.PbExerciseRRIntervals? = null,
    val phaseRepetitionsProto: ExercisePhaseStats.PbPhaseRepetitions? = null,
    val swimSamplesProto: SwimmingSamples.PbSwimmingSamples? = null,
    val targetInfoProto: ExerciseTargetInfo.PbExerciseTargetInfo? = null,
    val transRouteProto: ExerciseRouteSamples.PbExerciseRouteSamples? = null,
    val transSamplesProto: ExerciseSamples.PbExerciseSamples? = null,
    val transRRSamplesProto: ExerciseRRSamples.PbExerciseRRIntervals? = null
)
