/*
 * Declares a deprecated read-only view of one exercise: its numeric id, its start time as a
 * string, and the protobuf messages for its laps, automatic laps, base data, samples, route,
 * swimming samples, statistics, target info, phase repetitions and recorded zones. Sessions hand
 * these views out through TrainingSessionInterface.getExercises.
 */
package fi.velvotro.polarflow.data.trainingsession_data.legacy;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.remote.representation.protobuf.ExerciseLap;
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats;
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo;
import fi.velvotro.remote.representation.protobuf.SwimmingSamples;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.Zones;

@Deprecated
public interface ExerciseInterface {
    long getExerciseId();

    String getStartTime();

    ExerciseLap.PbLaps getLapsProto();

    ExerciseLap.PbAutoLaps getAutoLapsProto();

    Training.PbExerciseBase getBaseProto();

    ExerciseSamples.PbExerciseSamples getSamplesProto();

    ExerciseRouteSamples.PbExerciseRouteSamples getRouteProto();

    /**
     * The only getter here that declares InvalidProtocolBufferException, so callers must handle a
     * parse failure for swimming samples alone.
     */
    SwimmingSamples.PbSwimmingSamples getSwimSamplesProto() throws InvalidProtocolBufferException;

    ExerciseStatistics.PbExerciseStatistics getStatsProto();

    ExerciseTargetInfo.PbExerciseTargetInfo getTargetInfoProto();

    ExercisePhaseStats.PbPhaseRepetitions getPhasesRepsProto();

    Zones.PbRecordedZones getZonesProto();
}
