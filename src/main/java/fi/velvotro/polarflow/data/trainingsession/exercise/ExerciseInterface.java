/*
 * Declares read access to one exercise as decoded protobuf messages: base data, automatic and
 * manual laps, samples, statistics, zones, route, swimming samples, phase repetitions and target
 * info, plus an id and a start time. Callers get message types directly, unlike the sugar Exercise
 * entity, whose similarly named getters return ProtoEntity wrappers.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import fi.velvotro.remote.representation.protobuf.ExerciseLap;
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats;
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo;
import fi.velvotro.remote.representation.protobuf.SwimmingSamples;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.Zones;

public interface ExerciseInterface {
    Training.PbExerciseBase getBaseProto();

    ExerciseLap.PbAutoLaps getAutoLapsProto();

    ExerciseLap.PbLaps getLapsProto();

    ExerciseSamples.PbExerciseSamples getSamplesProto();

    ExerciseStatistics.PbExerciseStatistics getStatsProto();

    Zones.PbRecordedZones getZonesProto();

    ExerciseRouteSamples.PbExerciseRouteSamples getRouteProto();

    SwimmingSamples.PbSwimmingSamples getSwimSamplesProto();

    ExercisePhaseStats.PbPhaseRepetitions getPhasesRepsProto();

    ExerciseTargetInfo.PbExerciseTargetInfo getTargetInfoProto();

    long getExerciseId();

    /**
     * The start time is a String, and this interface fixes no format or time zone for it.
     */
    String getStartTime();
}
