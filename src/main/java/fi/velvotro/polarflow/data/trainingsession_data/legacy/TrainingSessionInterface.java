/*
 * Declares a deprecated read-only view of one training session: its session and generic period
 * protobufs, time strings, flags for auto-detection, link sharing and deletion, the three
 * performance tests, the session target, the user's physical information and its exercises as
 * ExerciseInterface views. Two methods go beyond plain reading: one looks up hills by device id,
 * and the other takes new session target bytes.
 */
package fi.velvotro.polarflow.data.trainingsession_data.legacy;

import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.Hill;
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTest;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.remote.representation.protobuf.GenericPeriod;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;

import java.util.List;

@Deprecated
public interface TrainingSessionInterface {
    TrainingSession.PbTrainingSession getTrainingSessionProto();

    GenericPeriod.PbGenericPeriod getGenericPeriodProto();

    String getLastModified();

    String getDateTimeString();

    /**
     * Check this before calling getEcosystemId, because its primitive long return cannot signal
     * that no id exists.
     */
    boolean hasEcosystemId();

    long getEcosystemId();

    boolean isAutoDetected();

    boolean isAutoDetectedAcknowledged();

    boolean isAutoDetectedSportChanged();

    boolean isLinkShared();

    CyclingPerformanceTest getCyclingPerformanceTest();

    RunningPerformanceTest getRunningPerformanceTest();

    WalkingPerformanceTest getWalkingPerformanceTest();

    TrainingSessionTarget.PbTrainingSessionTarget getTrainingSessionTarget();

    long getTrainingSessionTargetId();

    boolean isUpdateMaxHrDialogShown();

    boolean isDeleted();

    boolean isTemporaryTrainingSession();

    PhysicalInformation getUserPhysicalInformation();

    List<ExerciseInterface> getExercises();

    List<Hill> getHillsForExercise(String deviveId);

    void updateTrainingSessionTargetProto(byte[] bytes);

    boolean shouldContainTargetProto();
}
