/*
 * Read access to a stored training session: its ecosystem id, start time string, exercises,
 * session and generic period protobufs, hills per exercise id, link sharing and max heart rate
 * dialog flags, physical information, target data, and cycling, running and walking performance
 * tests. The only mutator declared is updateTrainingSessionTargetProto, which takes serialized
 * target bytes. The whole type is marked deprecated.
 */
package fi.velvotro.polarflow.data.trainingsession;

import fi.velvotro.polarflow.data.trainingsession.exercise.ExerciseInterface;
import fi.velvotro.polarflow.data.trainingsession.perioddata.Hill;
import fi.velvotro.polarflow.data.userphysicalinformation.PhysicalInformation;
import fi.velvotro.remote.representation.protobuf.GenericPeriod;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;

import java.util.List;

@Deprecated
public interface TrainingSessionInterface {
    long getEcosystemId();

    boolean hasEcosystemId();

    String getDateTimeString();

    List<ExerciseInterface> getExercises();

    TrainingSession.PbTrainingSession getTrainingSessionProto();

    GenericPeriod.PbGenericPeriod getGenericPeriodProto();

    List<Hill> getHillsForExercise(String exerciseId);

    boolean isLinkShared();

    boolean isUpdateMaxHrDialogShown();

    PhysicalInformation getUserPhysicalInformation();

    boolean shouldContainTargetProto();

    TrainingSessionTarget.PbTrainingSessionTarget getTrainingSessionTarget();

    long getTrainingSessionTargetId();

    CyclingPerformanceTest getCyclingPerformanceTest();

    RunningPerformanceTest getRunningPerformanceTest();

    WalkingPerformanceTest getWalkingPerformanceTest();

    void updateTrainingSessionTargetProto(byte[] trainingSessionTagetProto);

    String getLastModified();

    boolean isTemporaryTrainingSession();

    boolean isDeleted();
}
